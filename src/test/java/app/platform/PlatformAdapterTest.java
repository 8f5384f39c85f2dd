/*
 * Exercises PlatformAdapter, whose constructors take an integer tag and a target and whose methods
 * act on that target according to the tag. Each test builds one adapter per behaviour: rebuilding
 * a period's tracks, running a flow block through a collector, queuing codec input and answering
 * seek queries, setting profile-install results, adapting an event sink, completing a future per
 * tag, and closing capture or surface sessions. Config installs RecordingCodec for the whole
 * class, so codec calls that reach native code are kept in its static fields, which keep their
 * values across tests.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.dispatch.CaptureSession;
import app.dispatch.SurfaceSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformAdapterTest.RecordingCodec.class)
public class PlatformAdapterTest {
    /** Also records what ShadowMediaCodec leaves to native code. */
    @Implements(MediaCodec.class)
    public static class RecordingCodec extends ShadowMediaCodec {
        /**
         * Arguments of the last secure queue call, in the order index, crypto info, time and
         * flags; the offset is not kept.
         */
        static Object[] secureInput;
        /**
         * Keys of the last setParameters call, with values dropped.
         */
        static String[] parameterKeys;

        @Implementation
        protected void native_queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long timeUs, int flags) {
            secureInput = new Object[]{index, info, timeUs, flags};
        }

        @Implementation
        protected void setParameters(String[] keys, Object[] values) {
            parameterKeys = keys;
        }
    }

    @Test
    public void tracksAreRebuiltWhenTheLastChildIsPrepared() {
        // F counts the children still to prepare; each rebuildTracks call lowers it, and only the
        // call that brings it to zero joins the children's tracks, two then three, into G in
        // order.
        h2.l_2 period = new h2.l_2();
        u1.s0[] tracks = {new u1.s0("a"), new u1.s0("b"), new u1.s0("c"), new u1.s0("d"), new u1.s0("e")};
        period.H = new h2.l_2.Child[]{new h2.l_2.Child(), new h2.l_2.Child()};
        period.H[0].W = new r2.j1_2(tracks[0], tracks[1]);
        period.H[1].W = new r2.j1_2(tracks[2], tracks[3], tracks[4]);
        period.F = 2;
        List<String> calls = new ArrayList<>();
        period.E = new h2.l_2.Callback() {
            // c records the track count of G when the period reports itself prepared.
            public void c(h2.l_2 p) {
                calls.add("prepared " + p.G.a);
            }

            public void e(h2.l_2 p) {
                calls.add("continue");
            }
        };
        PlatformAdapter adapter = new PlatformAdapter(0, period);
        adapter.rebuildTracks();
        // After the first call one child is still pending, so no callback has run yet.
        assertEquals(1, period.F);
        assertTrue(calls.isEmpty());
        adapter.rebuildTracks();
        for (int i = 0; i < 5; i++) {
            assertSame(tracks[i], period.G.a(i));
        }
        adapter.e(null);
        assertEquals(List.of("prepared 5", "continue"), calls);
    }

    /** A flow block emitting 1 and 2, then failing when told to. */
    static final class Block extends t6.g_2 implements z6.p_2 {
        RuntimeException failure;
        k7.j_2 collector;

        @Override
        @SuppressWarnings("unchecked")
        public Object g(Object collector, Object continuation) {
            // Kept so the test can check after collection that the collector handed to the block
            // was released.
            this.collector = (k7.j_2) collector;
            this.collector.emit(1, (Continuation<? super Unit>) continuation);
            this.collector.emit(2, (Continuation<? super Unit>) continuation);
            if (failure != null) {
                throw failure;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts flow.R as a coroutine with an empty context and reads outcome right after
     * startCoroutine returns, which holds the Result only if nothing suspended; the collector
     * below never suspends.
     */
    private static Object collect(PlatformAdapter flow, List<Object> into) {
        Object[] outcome = new Object[1];
        // ArrayList.add always returns true, so this collector always answers Unit.INSTANCE.
        j7.e_2 collector = (value, continuation) -> into.add(value) ? Unit.INSTANCE : null;
        ContinuationKt.startCoroutine((Function1<Continuation<? super Unit>, Object>) c -> flow.R(collector, c), new Continuation<Unit>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                outcome[0] = result;
            }
        });
        return outcome[0];
    }

    @Test
    public void aFlowBlockEmitsThroughAReleasedSafeCollector() {
        Block block = new Block();
        List<Object> values = new ArrayList<>();
        // Tag 17 wraps a second adapter around the block; collecting through the outer one
        // delivers both values and leaves the block's collector released.
        collect(new PlatformAdapter(17, new PlatformAdapter(block)), values);
        assertEquals(List.of(1, 2), values);
        assertTrue(block.collector.released);

        // With failure set, the throw from g comes back as a failed Result rather than escaping
        // collect, and the collector is released even so.
        block.failure = new IllegalStateException("boom");
        Object outcome = collect(new PlatformAdapter(block), new ArrayList<>());
        assertSame(block.failure, assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(outcome)));
        assertTrue(block.collector.released);
    }

    @Test
    public void codecInputIsQueuedOnTheCodec() throws Exception {
        // The registered decoder copies each input buffer straight to output, with 64-byte input
        // and output buffers.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createDecoderByType("audio/raw");
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 48000, 1), null, null, 0);
        codec.start();
        PlatformAdapter adapter = new PlatformAdapter(0, codec);
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffer(index).put(new byte[]{1, 2, 3, 4});
        // f passes index, 4, 77 and 0 to the codec, and the second dequeued output carries size 4
        // and time 77.
        adapter.f(index, 4, 77L, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        codec.dequeueOutputBuffer(info, 0);
        codec.dequeueOutputBuffer(info, 0);
        assertEquals(77L, info.presentationTimeUs);
        assertEquals(4, info.size);

        a2.c_2 crypto = new a2.c_2();
        // a goes to the secure queue, recorded as index 3, crypto's CryptoInfo, time 88 and flags
        // 1.
        adapter.a(3, crypto, 88L, 1);
        assertEquals(List.of(3, crypto.i, 88L, 1), List.of(RecordingCodec.secureInput));
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        // The Bundle reaches the codec as parallel key and value arrays.
        adapter.setParameters(params);
        assertEquals(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, RecordingCodec.parameterKeys[0]);

        f2.j_2 seekMap = new f2.j_2();
        // With a seek-map target and these inputs, g returns its second argument, 6, the other
        // queries give the constants asserted, q is true and n returns the seek map itself.
        PlatformAdapter answers = new PlatformAdapter(0, seekMap);
        assertEquals(List.of(0L, 0L, 0L, 0L, 6L, 1L, 1L, -9223372036854775807L), List.of(answers.b(5), answers.d(5, 6),
                answers.i(5, 6), answers.s(), answers.g(5, 6), answers.w(5), answers.x(5, 6), answers.m(5, 6)));
        assertTrue(answers.q());
        assertSame(seekMap, answers.n(5));
    }

    @Test
    public void profileInstallerResultsAreLoggedAndSet() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // setResultCode writes into the receiver's pending result, so one is attached first,
        // created as ordered so a result may be set.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        PlatformAdapter adapter = new PlatformAdapter(0, receiver);
        // k sets the code on the receiver and logs under tag ProfileInstaller: 1 logs
        // RESULT_INSTALL_SUCCESS, and 7 logs RESULT_IO_EXCEPTION at error level with the given
        // cause.
        adapter.k(1, null);
        assertEquals(1, receiver.getResultCode());
        IllegalStateException cause = new IllegalStateException();
        adapter.k(7, cause);
        assertEquals(7, receiver.getResultCode());
        adapter.j();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(cause, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void eventStreamHandsThePluginASinkAdapter() {
        // onListen hands holder.a an adapter with tag 20 around the sink; onCancel clears
        // holder.a.p and refreshes again with null, two refreshes in all.
        j6.a0_2 holder = new j6.a0_2();
        PlatformAdapter handler = new PlatformAdapter(0, holder);
        b6.h_2 sink = new b6.h_2();
        handler.onListen(null, sink);
        PlatformAdapter adapter = (PlatformAdapter) holder.a.refreshedWith;
        assertEquals(20, adapter.tag);
        assertSame(sink, adapter.target);
        handler.onCancel(null);
        assertNull(holder.a.p);
        assertEquals(2, holder.a.refreshes);
        assertNull(holder.a.refreshedWith);
    }

    /**
     * Completes a new g6.l0_2 through an adapter of the given tag, by v on success and t on
     * failure, and returns the value or, if the future failed, its cause.
     */
    private static Object completion(int tag, boolean success, Object value) throws Exception {
        g6.l0_2 result = new g6.l0_2();
        if (success) {
            new PlatformAdapter(tag, result).v(value);
        } else {
            new PlatformAdapter(tag, result).t((Throwable) value);
        }
        try {
            return result.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void futureCallbacksCompleteTheResultPerTag() throws Exception {
        // Tag 5 completes with null whatever the value, 8 passes the value on, and 10 given 3
        // completes with the Long 3; on failure 6 and 8 pass the error on, while 7 given an r.n_2
        // yields null.
        r.g0_2 value = new r.g0_2();
        assertNull(completion(5, true, value));
        assertSame(value, completion(8, true, value));
        assertEquals(3L, completion(10, true, 3));
        RuntimeException error = new RuntimeException();
        assertSame(error, completion(6, false, error));
        assertSame(error, completion(8, false, error));
        assertNull(completion(7, false, new r.n_2("cancelled")));
    }

    @Test
    public void aFailedOpenClosesTheCaptureSessionOnlyInItsClosingStates() {
        // In state 5 a failed open with a RuntimeException stops the opener and moves the session
        // to the state that k.h_2.l names RELEASED.
        CaptureSession opening = new CaptureSession();
        opening.state = 5;
        new PlatformAdapter(22, opening).t(new RuntimeException());
        assertTrue(opening.opener.stopped);
        assertEquals("RELEASED", k.h_2.l(opening.state));

        CaptureSession cancelled = new CaptureSession();
        cancelled.state = 5;
        // A CancellationException, or a session in state 2, leaves the state unchanged.
        new PlatformAdapter(22, cancelled).t(new CancellationException());
        CaptureSession open = new CaptureSession();
        open.state = 2;
        new PlatformAdapter(22, open).t(new RuntimeException());
        assertEquals(5, cancelled.state);
        assertEquals(2, open.state);
    }

    @Test
    public void otherTagsReleaseTheSessionOnce() {
        SurfaceSession.Manager manager = new SurfaceSession.Manager();
        x.x0_2 surface = new x.x0_2();
        SurfaceSession session = new SurfaceSession(manager, new ArrayList<>(List.of(surface)));
        PlatformAdapter adapter = new PlatformAdapter(0, session);
        // Tag 0 releases the session's surfaces, stops its opener and moves it from openSessions
        // to closed; the second t call does not release again, so the surface counts one release.
        adapter.t(null);
        adapter.t(null);
        assertEquals(1, surface.releases);
        assertTrue(session.opener.stopped);
        assertSame(session, manager.closed.get(0));
        assertTrue(manager.openSessions.isEmpty());
    }

    @Test
    public void surfaceCleanupConstructorsAndRequests() throws Exception {
        r.w1_2 owner = new r.w1_2();
        // onSurfaceCleanup marks the owner detached and completes the future at owner.k.a.
        new PlatformAdapter(0, owner).onSurfaceCleanup();
        assertTrue(owner.detached && owner.k.a.isDone());

        // The tag-only constructor creates the target itself: tag 3 a plain Object, 14 an h2.d_2,
        // 16 a SparseArray.
        assertEquals(Object.class, new PlatformAdapter(3).target.getClass());
        assertEquals(h2.d_2.class, new PlatformAdapter(14).target.getClass());
        assertEquals(SparseArray.class, new PlatformAdapter(16).target.getClass());
        IncorrectJpegMetadataQuirk quirk = new IncorrectJpegMetadataQuirk();
        // From a t2.d_2 the target is the quirk passed second, or null when the t2.d_2 was built
        // without arguments.
        assertSame(quirk, new PlatformAdapter(new t2.d_2(new Object(), quirk)).target);
        assertNull(new PlatformAdapter(new t2.d_2()).target);
        CameraCaptureSession captureSession = (CameraCaptureSession) Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl");
        // The camera constructors wrap the session in an l.g_2 or the device in an l.l_2, exposed
        // as wrapped; the session form gets tag 27.
        PlatformAdapter sessionAdapter = new PlatformAdapter(captureSession, new Handler(Looper.getMainLooper()));
        assertEquals(27, sessionAdapter.tag);
        assertSame(captureSession, ((l.g_2) sessionAdapter.target).wrapped);
        CameraDevice device = (CameraDevice) Shadow.newInstanceOf("android.hardware.camera2.impl.CameraDeviceImpl");
        assertSame(device, ((l.l_2) new PlatformAdapter(device, new Handler(Looper.getMainLooper())).target).wrapped);

        // createRequest returns the shared g2.i_2.a for a u1.z_2 with text and throws
        // NullPointerException when the text is null.
        assertSame(g2.i_2.a, new PlatformAdapter(0).createRequest(new u1.z_2("in")));
        assertThrows(NullPointerException.class, () -> new PlatformAdapter(0).createRequest(new u1.z_2(null)));
        // Digits, '#' and '*' are dial keys; '/' sits just before '0' in ASCII, so it checks the
        // lower edge of the digit range.
        assertTrue(PlatformAdapter.isDialKey('0') && PlatformAdapter.isDialKey('9') && PlatformAdapter.isDialKey('#') && PlatformAdapter.isDialKey('*'));
        assertFalse(PlatformAdapter.isDialKey('a') || PlatformAdapter.isDialKey('/'));
    }
}
