/*
 * Immutable value of an audio format's bit width, sample rate, channel count and common-format
 * name, compared and hashed on all four fields.
 */
package app.audio;

public final class RendererAudioFormat {
    public final int bitsPerSample;
    public final String commonFormat;
    public final int numberOfChannels;
    public final int sampleRate;

    public RendererAudioFormat(String commonFormat, int bitsPerSample, int sampleRate, int numberOfChannels) {
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.numberOfChannels = numberOfChannels;
        this.commonFormat = commonFormat;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // commonFormat must not be null, because equals and hashCode call methods on it.
        if (!(obj instanceof RendererAudioFormat) || this.bitsPerSample != ((RendererAudioFormat) obj).bitsPerSample || this.sampleRate != ((RendererAudioFormat) obj).sampleRate || this.numberOfChannels != ((RendererAudioFormat) obj).numberOfChannels || !this.commonFormat.equals(((RendererAudioFormat) obj).commonFormat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are combined in order with multiplier 31: 16 bits, 48000 Hz and 1 channel give
        // ((16*31 + 48000)*31 + 1)*31 = 46604687, plus commonFormat's hash.
        int result = Integer.hashCode(this.bitsPerSample) * 31;
        result = (Integer.hashCode(this.sampleRate) + result) * 31;
        result = (Integer.hashCode(this.numberOfChannels) + result) * 31;
        return this.commonFormat.hashCode() + result;
    }

    public final String toString() {
        return "RendererAudioFormat(bitsPerSample=" + this.bitsPerSample + ", sampleRate=" + this.sampleRate + ", numberOfChannels=" + this.numberOfChannels + ", commonFormat=" + this.commonFormat + ')';
    }
}
