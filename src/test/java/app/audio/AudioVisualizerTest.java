/*
 * Runs AudioVisualizer under Robolectric against a recording sink and messenger. It feeds
 * synthetic 16-bit PCM in 512-frame blocks and reads the last band-level array the sink received
 * once the main looper drains. The cases cover channel registration, the one-window delay before
 * the first event, mirroring and smoothing, a single tone, cancellation and a switch to stereo.
 */
package app.audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloudwebrtc.webrtc.audio.LocalAudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.IntUnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.AudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioVisualizerTest {
    private final b6.f_2 messenger = new b6.f_2();
    private final b6.h_2 sink = new b6.h_2();

    /**
     * Subscribes the shared sink at once, so the very first feed can already lead to events.
     */
    private AudioVisualizer listening(int bands, boolean mirrored, boolean smoothing) {
        AudioVisualizer visualizer = new AudioVisualizer(bands, mirrored, smoothing, new l.u_2(1, new AudioTrack("t1")), messenger, "s");
        visualizer.onListen(null, sink);
        return visualizer;
    }

    /** 16-bit little-endian PCM: frames frames of channels samples, sample(i) on channel 0, its negation on the others. */
    static ByteBuffer pcm(int frames, int channels, IntUnaryOperator sample) {
        // Two bytes per sample per channel. flip() sets the limit to the bytes written and the
        // position to zero, so the reader sees the whole block. The cast keeps only the low 16
        // bits, so sample values must stay within the short range.
        ByteBuffer buffer = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                buffer.putShort((short) (c == 0 ? sample.applyAsInt(i) : -sample.applyAsInt(i)));
            }
        }
        buffer.flip();
        return buffer;
    }

    private static void feed(AudioVisualizer visualizer, int channels, IntUnaryOperator sample) {
        // Each call passes 512 frames, one FFT window, declared as 16-bit at 48000 Hz with the
        // given channel count.
        visualizer.onData(pcm(512, channels, sample), 16, 48000, channels, 512, 0L);
    }

    private float[] lastLevels() {
        // Events reach the sink through the main looper, so it is idled first; if no event was
        // sent, get(-1) throws IndexOutOfBoundsException.
        shadowOf(Looper.getMainLooper()).idle();
        return (float[]) sink.events.get(sink.events.size() - 1);
    }

    @Test
    public void streamsBandLevelsOfARemoteTrack() {
        AudioTrack track = new AudioTrack("t1");
        AudioVisualizer visualizer = new AudioVisualizer(4, false, false, new l.u_2(1, track), messenger, "s");
        String name = messenger.handlers.keySet().iterator().next();
        assertTrue(name, name.endsWith("eventChannel-t1-s"));
        assertSame(visualizer, messenger.handlers.get(name));
        assertSame(visualizer, track.sinks.get(0));

        visualizer.onListen(null, sink);
        feed(visualizer, 1, i -> 16384);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing before the first full window", sink.events.isEmpty());
        // A constant signal is expected to put its whole level, 1, in band 0 once the second block
        // arrives.
        feed(visualizer, 1, i -> 16384);
        assertArrayEquals(new float[]{1, 0, 0, 0}, lastLevels(), 1e-4f);
    }

    @Test
    public void localTrackWithoutIdGetsAnEmptyIdInTheChannelName() {
        LocalAudioTrack track = new LocalAudioTrack(null);
        AudioVisualizer visualizer = new AudioVisualizer(4, false, false, new l.u_2(6, track), messenger, "s");
        assertTrue(messenger.handlers.keySet().iterator().next().endsWith("eventChannel--s"));
        assertSame(visualizer, track.sinks.get(0));
    }

    @Test
    public void mirroringAndSmoothingReshapeTheLevels() {
        AudioVisualizer mirrored = listening(4, true, false);
        feed(mirrored, 1, i -> 16384);
        feed(mirrored, 1, i -> 16384);
        // Mirroring is expected to move the constant signal's full level from band 0 to band 2 of
        // four.
        assertArrayEquals(new float[]{0, 0, 1, 0}, lastLevels(), 1e-4f);

        AudioVisualizer smoothed = listening(4, false, true);
        feed(smoothed, 1, i -> 16384);
        feed(smoothed, 1, i -> 16384);
        // With smoothing on, the same input reaches only 0.108 in band 0 instead of 1.
        assertArrayEquals(new float[]{0.108f, 0, 0, 0}, lastLevels(), 1e-4f);
    }

    @Test
    public void aToneLightsItsBand() {
        AudioVisualizer visualizer = listening(4, false, false);
        // Bin 15 of a 512-point window lies in band 1 (pairs 10 to 19).
        IntUnaryOperator tone = i -> (int) Math.round(16384 * Math.cos(2 * Math.PI * 15 * i / 512));
        feed(visualizer, 1, tone);
        feed(visualizer, 1, tone);
        float[] levels = lastLevels();
        assertEquals(0, levels[0], 1e-3f);
        // The expected value works out as (128 / 20 − 0.1) / 7.9 = 6.3 / 7.9, about 0.797; bands 0
        // and 2 stay near zero.
        assertEquals((256 * 0.5f / 20 - 0.1f) / 7.9f, levels[1], 1e-3f);
        assertEquals(0, levels[2], 1e-3f);
    }

    @Test
    public void nothingIsSentAfterCancel() {
        AudioVisualizer visualizer = listening(4, false, false);
        // Cancelling before any data means the two blocks that would otherwise yield levels must
        // leave the sink empty.
        visualizer.onCancel(null);
        feed(visualizer, 1, i -> 16384);
        feed(visualizer, 1, i -> 16384);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sink.events.isEmpty());
    }

    @Test
    public void aStereoFormatReconfiguresAndKeepsChannelZero() {
        AudioVisualizer visualizer = listening(4, false, false);
        // pcm puts the negated samples on channel 1, so averaging the two channels would give
        // silence. The expected full level in band 0 is only reached if channel 0 alone is kept.
        feed(visualizer, 2, i -> 16384);
        // One second of samples after a waiting window.
        visualizer.onData(pcm(48000, 2, i -> 16384), 16, 48000, 2, 48000, 0L);
        assertEquals(2, visualizer.audioFormat.numberOfChannels);
        assertArrayEquals(new float[]{1, 0, 0, 0}, lastLevels(), 1e-4f);
    }
}
