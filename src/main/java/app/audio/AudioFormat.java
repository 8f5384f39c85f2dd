/*
 * Plain value of PCM block parameters; FftProcessor.configure reads its sampleRate to size the
 * sample buffer.
 */
package app.audio;

/** The PCM layout of the blocks that reach AudioVisualizer.onData. */
public final class AudioFormat {
    public final int bitsPerSample;
    public final int sampleRate;
    public final int numberOfChannels;

    public AudioFormat(int bitsPerSample, int sampleRate, int numberOfChannels) {
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.numberOfChannels = numberOfChannels;
    }
}
