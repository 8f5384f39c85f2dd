/*
 * configure must run before any samples are appended. It keeps the format, creates the 512-sample
 * arrays and a fresh srcBuffer, and zeroes srcBufferSize, so calling it again for a new format
 * drops any samples still waiting. outputBuffer starts empty, in native byte order.
 */
package app.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The buffers that AudioVisualizer.onData fills: down-mixed 16-bit samples are appended to
 * srcBuffer and taken out in 512-sample windows for a 512-point real FFT.
 */
public final class FftProcessor {
    public i5.a_2 noise;
    public AudioFormat inputAudioFormat;
    public ByteBuffer outputBuffer = ByteBuffer.allocate(0).order(ByteOrder.nativeOrder());
    public ByteBuffer srcBuffer;
    public int srcBufferSize;
    public float[] floatSamples;
    public short[] shortSamples;
    public float[] fftResult;

    public void configure(AudioFormat format) {
        inputAudioFormat = format;
        noise = new i5.a_2(512);
        floatSamples = new float[512];
        shortSamples = new short[512];
        // Room for one waiting window plus the largest block a single call appends (up to one
        // second of mono samples); same byte order as outputBuffer, whose bytes are copied in.
        srcBuffer = ByteBuffer.allocate(Math.max(4096, 2 * format.sampleRate + 1024)).order(ByteOrder.nativeOrder());
        // At 48000 Hz the capacity is max(4096, 97024) = 97024 bytes: 96000 for one second plus
        // 1024 for a waiting window. Below 1536 Hz the 4096 floor wins.
        srcBufferSize = 0;
    }
}
