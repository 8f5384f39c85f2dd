/*
 * Turns audio handed to this sink into a fixed number of band levels and streams them to a
 * listener on an event channel named after the track id and a suffix. Each onData call keeps the
 * first channel of every frame, appends it to the processor's sample buffer, and runs one FFT per
 * 512 samples gathered. It then turns the first 80 FFT values into bands, optionally mirrors and
 * eases them, and posts a kind-0 DispatchRunnable that sends smoothedBands. onListen sets
 * eventSink and onCancel clears it; while it is null the posted task sends nothing.
 */
package app.audio;

import android.os.Handler;

import com.cloudwebrtc.webrtc.audio.LocalAudioTrack;
import com.paramsen.noise.NoiseNativeBridge;

import g6.r_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.dispatch.Requirements;

import l.u_2;

import org.webrtc.AudioTrack;
import org.webrtc.AudioTrackSink;

public final class AudioVisualizer implements b6.i_2, AudioTrackSink {
    public final u_2 audioTrack;

    /**
     * Number of levels produced per update; every band array has this length, and mirroring splits
     * it around bandCount / 2.
     */
    public final int bandCount;

    /**
     * Only FFT values 0..79, that is 40 real/imaginary pairs, are read; the result must hold at
     * least 80 values or the range copy throws.
     */
    public final int binLimit;

    public final b6.j_2 eventChannel;

    /**
     * Set by onListen and nulled by onCancel, and read when the kind-0 DispatchRunnable runs, so
     * updates are dropped while nothing listens.
     */
    public b6.h_2 eventSink;

    public final FftProcessor fftProcessor;
    /**
     * Lazily builds the Handler that receives every posted update; the first onData call that gets
     * this far creates it.
     */
    public final Lazy handlerHolder;
    /**
     * Latest normalized levels in 0..1, mirrored when enabled; starts empty and is replaced as a
     * whole on each update.
     */
    public float[] bands;

    public final boolean mirrored;

    public final boolean smoothingEnabled;

    /**
     * The values actually sent to the listener; they start as bandCount zeros, so the first eased
     * step rises from zero.
     */
    public float[] smoothedBands;

    /**
     * Assumed 16-bit, 48 kHz mono until an onData call reports a different format.
     */
    public AudioFormat audioFormat = new AudioFormat(16, 48000, 1);

    public AudioVisualizer(int bandCount, boolean mirrored, boolean smoothingEnabled, u_2 audioTrack, b6.f_2 messenger, String suffix) {
        this.bandCount = bandCount;
        this.mirrored = mirrored;
        this.smoothingEnabled = smoothingEnabled;
        this.fftProcessor = new FftProcessor();
        this.binLimit = 80;
        this.handlerHolder = LazyKt.lazy(new r_2(6));
        // The wrapper's o field selects which cast applies to p; a null id becomes empty so the
        // channel name never contains "null".
        String trackId = audioTrack.o == 6
                ? ((LocalAudioTrack) audioTrack.p).id()
                : ((AudioTrack) audioTrack.p).id();
        if (trackId == null) {
            trackId = "";
        }
        this.eventChannel = new b6.j_2(messenger, "io.livekit.audio.visualizer/eventChannel-" + trackId + '-' + suffix);
        this.bands = new float[0];
        this.eventChannel.a(this);
        this.smoothedBands = new float[this.bandCount];
        // The processor gets the default format before the track is attached below, because onData
        // reads the processor's input format.
        this.fftProcessor.configure(this.audioFormat);
        this.audioTrack = audioTrack;
        // Hands this sink to the track; onData may run from here on, so every field above must
        // already be set.
        this.audioTrack.e(this);
    }

    @Override // b6.i_2
    public void onCancel(Object arguments) {
        this.eventSink = null;
    }

    @Override // org.webrtc.AudioTrackSink
    public void onData(ByteBuffer audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames, long captureTimestamp) {
        AudioFormat audioFormat = this.audioFormat;
        // A change in rate, sample width or channel count rebuilds the format and reconfigures the
        // processor before these bytes are read.
        if (audioFormat.sampleRate != sampleRate || audioFormat.bitsPerSample != bitsPerSample || audioFormat.numberOfChannels != numberOfChannels) {
            AudioFormat newFormat = new AudioFormat(bitsPerSample, sampleRate, numberOfChannels);
            this.audioFormat = newFormat;
            this.fftProcessor.configure(newFormat);
        }
        FftProcessor processor = this.fftProcessor;
        // Without the processor's noise object no bytes are consumed and no FFT runs, but an
        // earlier fftResult is still turned into bands below.
        if (processor.noise != null) {
            int startInclusive = audioData.position();
            int endExclusive = audioData.limit();
            int byteCount = endExclusive - startInclusive;
            AudioFormat inputFormat = processor.inputAudioFormat;
            if (inputFormat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputAudioFormat");
                throw null;
            }
            // One 16-bit sample per frame: 960 stereo bytes give 960 / 4 = 240 frames, so 480
            // bytes; the stride is two bytes per channel whatever bitsPerSample says.
            int capacity = (byteCount / (inputFormat.numberOfChannels * 2)) * 2;
            // The output buffer is reused and only replaced, in native byte order, when it is too
            // small.
            if (processor.outputBuffer.capacity() < capacity) {
                processor.outputBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder());
            } else {
                ((Buffer) processor.outputBuffer).clear();
            }
            int position = startInclusive;
            while (position < endExclusive) {
                inputFormat = processor.inputAudioFormat;
                if (inputFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputAudioFormat");
                    throw null;
                }
                // Only the first channel's sample is kept for each frame
                short mixedSample = 0;
                int num = inputFormat.numberOfChannels;
                for (int channel = 0; channel < num; channel++) {
                    if (channel == 0) {
                        // Absolute read at the frame start, so the input position stays put until
                        // it is set after the loop.
                        short sample = audioData.getShort(position + (channel * 2));
                        mixedSample = (short) (sample + mixedSample);
                    }
                }
                processor.outputBuffer.putShort(mixedSample);
                inputFormat = processor.inputAudioFormat;
                if (inputFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputAudioFormat");
                    throw null;
                }
                position += inputFormat.numberOfChannels * 2;
            }
            ((Buffer) audioData).position(position);
            ByteBuffer outputBuffer = processor.outputBuffer;
            float[] realOutputArray = processor.floatSamples;
            short[] shortBuffer = processor.shortSamples;
            if (processor.noise != null) {
                ByteBuffer appendBuffer = processor.srcBuffer;
                if (appendBuffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                    throw null;
                }
                // Appends the output buffer's whole backing array, and srcBufferSize grows by that
                // array's full length.
                appendBuffer.put(outputBuffer.array());
                processor.srcBufferSize += outputBuffer.array().length;
                // Each pass takes exactly 1024 bytes (512 samples); the test is strictly greater,
                // so exactly 1024 waits for more. Three 480-byte calls make 1440: one FFT runs and
                // 416 bytes remain.
                while (processor.srcBufferSize > 1024) {
                    ByteBuffer rewindBuffer = processor.srcBuffer;
                    if (rewindBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                        throw null;
                    }
                    ((Buffer) rewindBuffer).position(0);
                    ByteBuffer readBuffer = processor.srcBuffer;
                    if (readBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                        throw null;
                    }
                    readBuffer.asShortBuffer().get(shortBuffer, 0, 512);
                    int index = 0;
                    for (short nix : shortBuffer) {
                        // Scales to about -1..1; -32768 lands just below -1.
                        realOutputArray[index] = (float) nix / 32767;
                        index++;
                    }
                    ByteBuffer skipBuffer = processor.srcBuffer;
                    if (skipBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                        throw null;
                    }
                    ((Buffer) skipBuffer).position(1024);
                    ByteBuffer compactBuffer = processor.srcBuffer;
                    if (compactBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                        throw null;
                    }
                    compactBuffer.compact();
                    processor.srcBufferSize -= 1024;
                    ByteBuffer resumeBuffer = processor.srcBuffer;
                    if (resumeBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srcBuffer");
                        throw null;
                    }
                    ((Buffer) resumeBuffer).position(processor.srcBufferSize);
                    float[] dstArray = new float[514];
                    i5.a_2 noise = processor.noise;
                    if (noise != null) {
                        // A 512-sample real FFT needs 514 output slots, 257 pairs; any other input
                        // length returns from the whole callback with nothing posted.
                        if (514 != realOutputArray.length + 2) {
                            Requirements.fail("Cannot compute FFT, dst length must equal src length + 2");
                            return;
                        }
                        NoiseNativeBridge.a.real(realOutputArray, dstArray, noise.o);
                    } else {
                        dstArray = null;
                    }
                    // Only the last FFT of this call survives; earlier ones in the same call are
                    // overwritten.
                    processor.fftResult = dstArray;
                }
            }
        }
        float[] floatArrayOrNull = processor.fftResult;
        // No FFT has completed yet, so nothing is posted.
        if (floatArrayOrNull == null) {
            return;
        }
        float[] rawBands = new float[this.bandCount];
        int binLimit = this.binLimit;
        IntRange fftIndexRange;
        if (binLimit <= Integer.MIN_VALUE) {
            fftIndexRange = IntRange.Companion.getEMPTY();
        } else {
            fftIndexRange = new IntRange(0, binLimit - 1);
        }
        List fftValues;
        if (fftIndexRange.isEmpty()) {
            fftValues = CollectionsKt.emptyList();
        } else {
            int start = fftIndexRange.getFirst();
            int end = fftIndexRange.getLast() + 1;
            ArraysKt.copyOfRangeToIndexCheck(end, floatArrayOrNull.length);
            float[] slice = Arrays.copyOfRange(floatArrayOrNull, start, end);
            fftValues = ArraysKt.asList(slice);
        }
        float[] normalizedBands = new float[this.bandCount];
        if (!fftValues.isEmpty()) {
            int nextBand;
            for (int bandIndex = 0; bandIndex < this.bandCount; bandIndex = nextBand) {
                float size = fftValues.size();
                float divisor = 2;
                float bandTotal = this.bandCount;
                // Band edges are picked on pair indices and doubled, so each band starts on a real
                // part. With 80 values and 7 bands: band 0 spans 0..12, band 1 spans 12..22, and
                // band 6 spans 68..80, clamped to 79.
                int startBin = RangesKt.coerceIn((int) Math.rint(size / divisor * bandIndex / bandTotal) * 2, 0, fftValues.size() - 1);
                float halfSize = fftValues.size() / divisor;
                nextBand = bandIndex + 1;
                int endBin = RangesKt.coerceIn((int) Math.rint(halfSize * nextBand / bandTotal) * 2, 0, fftValues.size() - 1);
                IntProgression binRange;
                if (endBin <= Integer.MIN_VALUE) {
                    binRange = IntRange.Companion.getEMPTY();
                } else {
                    // The end is exclusive; when start equals end, as with more bands than pairs,
                    // the range is empty and the band gets 0.
                    binRange = new IntRange(startBin, endBin - 1);
                }
                int progression = binRange.getFirst();
                int last = binRange.getLast();
                int step;
                if (binRange.getStep() > 0) {
                    step = 2;
                } else {
                    step = -2;
                }
                int end = IntProgression.Companion.fromClosedRange(progression, last, step).getLast();
                // Sum of magnitudes of the (real, imaginary) pairs in this band
                float magnitudeSum;
                if (step > 0 && progression <= end || step < 0 && end <= progression) {
                    magnitudeSum = 0.0f;
                    while (true) {
                        double pow = Math.pow(((Number) fftValues.get(progression)).floatValue(), 2.0);
                        // Adds the magnitude sqrt(re² + im²) of the pair that starts at this
                        // index.
                        magnitudeSum += (float) Math.sqrt(Math.pow(((Number) fftValues.get(progression + 1)).floatValue(), 2.0) + pow);
                        if (progression == end) {
                            break;
                        }
                        progression += step;
                    }
                } else {
                    magnitudeSum = 0.0f;
                }
                // The divisor counts array entries, two per pair, except where the clamp trimmed
                // one, so band 6 above divides by 11; an empty band yields 0.
                int binCount = endBin - startBin;
                float average = binCount != 0 ? magnitudeSum / binCount : 0.0f;
                float previous = rawBands[bandIndex];
                // rawBands is fresh and zeroed for this call, so previous is 0 and level equals
                // average.
                float level = average - previous / 1.0f + previous;
                rawBands[bandIndex] = level;
                // Clamped to 0.1..8, then mapped to 0..1: an average of 4.05 becomes (4.05 - 0.1)
                // / 7.9 = 0.5.
                if (level < 0.1f) {
                    level = 0.1f;
                } else if (level > 8.0f) {
                    level = 8.0f;
                }
                normalizedBands[bandIndex] = (level - 0.1f) / 7.9f;
            }
        }
        this.bands = normalizedBands;
        // A length mismatch restarts smoothing from the new levels, so the easing loop never reads
        // past bands.
        if (this.smoothedBands.length != normalizedBands.length) {
            this.smoothedBands = normalizedBands;
        }
        if (this.mirrored) {
            // Even bands go outward from the centre to the right, odd ones to the left
            float[] mirroredBands = new float[this.bandCount];
            int index = 0;
            // Both cursors start in the middle: with 5 bands, band 0 goes to slot 2, band 1 to 1,
            // band 2 to 3, band 3 to 0 and band 4 to 4, so low bands sit in the centre.
            int lower = this.bandCount / 2;
            int upper = lower;
            for (float value : normalizedBands) {
                if (index % 2 == 0) {
                    mirroredBands[upper] = value;
                    upper++;
                } else {
                    lower--;
                    mirroredBands[lower] = value;
                }
                index++;
            }
            this.bands = mirroredBands;
        }
        if (this.smoothingEnabled) {
            float[] previousBands = this.smoothedBands;
            ArrayList arrayList = new ArrayList(previousBands.length);
            int index = 0;
            float progress = 0.3f;
            for (float value : previousBands) {
                float target = this.bands[index];
                float delta = target - value;
                // With progress fixed at 0.3 the cubic gives 4 * 0.027 = 0.108, so each update
                // moves a band 10.8% of the way to its target: 0 heading to 1 becomes 0.108.
                float easeInOutCubic = progress < 0.5f ? 4 * progress * progress * progress : 1 - (((float) Math.pow((progress * 2) - 2, 3)) / 2);
                arrayList.add(Float.valueOf(value + delta * easeInOutCubic));
                index++;
            }
            float[] smoothed = new float[arrayList.size()];
            int count = arrayList.size();
            int outIndex = 0;
            int listIndex = 0;
            while (listIndex < count) {
                Object element = arrayList.get(listIndex);
                listIndex++;
                smoothed[outIndex] = ((Number) element).floatValue();
                outIndex++;
            }
            this.smoothedBands = smoothed;
        } else {
            // Without smoothing, the sent array is the same object as bands.
            this.smoothedBands = this.bands;
        }
        ((Handler) this.handlerHolder.getValue()).post(new DispatchRunnable(0, this));
    }

    @Override // b6.i_2
    public void onListen(Object arguments, b6.g_2 events) {
        // Updates reach this sink from the next posted task onward.
        this.eventSink = (b6.h_2) events;
    }

}
