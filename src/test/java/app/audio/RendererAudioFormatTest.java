/*
 * Checks value equality of RendererAudioFormat: each not-equal case changes exactly one of the
 * four fields, and equal instances must share a hash code.
 */
package app.audio;

import static org.junit.Assert.*;

import org.junit.Test;

public class RendererAudioFormatTest {
    @Test
    public void comparesAllFourFields() {
        RendererAudioFormat format = new RendererAudioFormat("pcm16", 16, 48000, 2);
        assertEquals(format, new RendererAudioFormat("pcm16", 16, 48000, 2));
        assertEquals(format.hashCode(), new RendererAudioFormat("pcm16", 16, 48000, 2).hashCode());
        assertNotEquals(format, new RendererAudioFormat("float", 16, 48000, 2));
        assertNotEquals(format, new RendererAudioFormat("pcm16", 8, 48000, 2));
        assertNotEquals(format, new RendererAudioFormat("pcm16", 16, 44100, 2));
        assertNotEquals(format, new RendererAudioFormat("pcm16", 16, 48000, 1));
        // toString lists commonFormat last, although the constructor takes it first.
        assertEquals("RendererAudioFormat(bitsPerSample=16, sampleRate=48000, numberOfChannels=2, commonFormat=pcm16)", format.toString());
    }
}
