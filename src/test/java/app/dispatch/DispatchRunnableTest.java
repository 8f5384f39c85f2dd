/*
 * Exercises DispatchRunnable opcodes with a target and an argument under Robolectric. It checks
 * camera list refreshes, audio source control, camera runtime shutdown, resource closing, and many
 * deliveries to callbacks, executors and registries. Results reached through a ResultCompleter are
 * read with outcome, which turns a failed future into its cause, so success and failure can be
 * compared alike.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Makes getCameraIdList fail with CAMERA_DISABLED, so the refresh takes its error path.
     */
    @Implements(CameraManager.class)
    public static class FailingCameraManager extends ShadowCameraManager {
        @Implementation
        protected String[] getCameraIdList() throws CameraAccessException {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
        }
    }

    /**
     * Runs the opcode synchronously on the test thread with a new runnable each time.
     */
    private static void run(int opcode, Object target, Object argument) {
        new DispatchRunnable(opcode, target, argument).run();
    }

    private static Object outcome(futures.ResultCompleter completer) throws InterruptedException {
        // Returns the completed value, or the cause of a failed future, so errors can be compared
        // by identity; an unfinished future would block here.
        try {
            return completer.future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    private static CameraPresenceSource refreshCameras(futures.ResultCompleter completer) {
        // Uses the Robolectric camera service, so cameras added through its shadow, or a failing
        // shadow, shape the result; statsCollector stays null.
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraPresenceSource source = new CameraPresenceSource(new internal.CameraManagerWrapper(manager), null);
        run(0, source, completer);
        return source;
    }

    @Test
    public void cameraListIsRefreshed() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        futures.ResultCompleter completer = new futures.ResultCompleter();
        CameraPresenceSource source = refreshCameras(completer);
        // Each camera id becomes an identifier holding a one-element id list and null; the source
        // and the completer must both carry the same list.
        List<camera2.CameraIdentifier> expected = List.of(new camera2.CameraIdentifier(List.of("0"), null), new camera2.CameraIdentifier(List.of("1"), null));
        assertEquals(expected, source.cameras);
        assertEquals(expected, outcome(completer));
    }

    @Test
    @Config(shadows = FailingCameraManager.class)
    public void aFailingCameraListIsPublishedAsAnError() throws Exception {
        futures.ResultCompleter completer = new futures.ResultCompleter();
        CameraPresenceSource source = refreshCameras(completer);
        assertNull(source.cameras);
        // On failure cameras stay null and the published error wraps a CameraAccessError; the
        // completer fails with that same error object.
        assertTrue(source.error.getCause() instanceof internal.CameraAccessError);
        assertSame(source.error, outcome(completer));
    }

    @Test
    public void audioSourceProviderReleaseAmplitudeAndErrors() throws Exception {
        List<Runnable> posted = new ArrayList<>();
        audio.AudioSource source = new audio.AudioSource(new audio.AudioStreamWorker(posted::add));
        recording.BufferProvider provider = new recording.BufferProvider();
        source.state = 2;
        // Opcode 21 stores the provider while state is 2 and ignores it when state is 3.
        run(21, source, provider);
        assertSame(provider, source.bufferProvider);
        source.state = 3;
        run(21, source, new recording.BufferProvider());
        assertSame(provider, source.bufferProvider);

        source.state = 1;
        futures.ResultCompleter released = new futures.ResultCompleter();
        run(22, source, released);
        source.state = 2;
        // Two release calls, in state 1 and then 2, together post one task to the worker, leave
        // the provider null and stop the stream; the first completer finishes with null.
        run(22, source, new futures.ResultCompleter());
        assertNull(outcome(released));
        assertNull(source.bufferProvider);
        assertTrue(source.stream.stopped.get());
        assertEquals(1, posted.size());
        posted.get(0).run();
        // Running the posted task records 3 in the worker's tasksRun, ends reading and moves state
        // to 3.
        assertEquals(List.of(3), source.worker.tasksRun);
        assertFalse(source.reading);
        assertEquals(3, source.state);

        audio.AudioSource rejecting = new audio.AudioSource(new audio.AudioStreamWorker(task -> {
            throw new RejectedExecutionException();
        }));
        rejecting.state = 1;
        futures.ResultCompleter failed = new futures.ResultCompleter();
        // A worker that rejects the task makes the completer fail with RejectedExecutionException,
        // instead of the exception escaping run.
        run(22, rejecting, failed);
        assertTrue(outcome(failed) instanceof RejectedExecutionException);

        video.VideoRecorder recorder = new video.VideoRecorder();
        source.audioAmplitude = 0.25;
        run(23, source, new io.flutter.plugin.editing.h_2(null, recorder));
        // Opcode 23 copies the source's amplitude, 0.25, to the recorder passed as the second
        // argument of h_2.
        assertEquals(0.25, recorder.audioAmplitude, 0);

        consumers.ErrorConsumer consumer = new consumers.ErrorConsumer();
        io.flutter.plugin.editing.h_2 recording = new io.flutter.plugin.editing.h_2(consumer, null);
        audio.AudioSourceError error = new audio.AudioSourceError("mic");
        run(24, recording, error);
        run(24, recording, new IllegalStateException());
        // Only the AudioSourceError reaches the consumer; the IllegalStateException is not passed
        // on.
        assertEquals(List.of(error), consumer.accepted);
    }

    @Test
    public void cameraRuntimeShutsDownAndResourcesClose() throws Exception {
        CaptureEngine engine = new CaptureEngine();
        engine.bufferPool.pendingItems.add(1);
        engine.bufferPool.releasedItems.add(2);
        engine.bufferPool.count = 2;
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        camera2.SequentialExecutor executor = new camera2.SequentialExecutor();
        futures.ResultCompleter completer = new futures.ResultCompleter();
        // Opcode 17 empties both pool lists and the count, resets the scheduler once, shuts down
        // the executor's delegate, ends the handler thread and completes with null.
        run(17, new camera2.CameraRuntime(engine, thread, executor), completer);
        assertTrue(engine.bufferPool.pendingItems.isEmpty() && engine.bufferPool.releasedItems.isEmpty());
        assertEquals(0, engine.bufferPool.count);
        assertEquals(1, engine.scheduler.resets);
        assertTrue(executor.delegate.isShutdown());
        // join waits at most 5 seconds, so a thread that fails to quit makes the next assertion
        // fail instead of hanging the test.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(outcome(completer));

        camera2.SessionResource resource = new camera2.SessionResource();
        java.util.concurrent.atomic.AtomicBoolean flag = new java.util.concurrent.atomic.AtomicBoolean(true);
        // Opcode 1 closes the resource and clears the AtomicBoolean carried as the pair's second
        // element.
        run(1, resource, new android.util.Pair(null, flag));
        assertTrue(resource.closed);
        assertFalse(flag.get());
        camera2.SessionResource previous = new camera2.SessionResource();
        run(18, new camera2.SessionResource(), previous);
        // Opcode 18 closes the previous resource given as the argument; a null argument is
        // expected not to throw.
        run(18, new camera2.SessionResource(), null);
        assertTrue(previous.closed);
    }

    @Test
    public void deliveries() throws Exception {
        player.PlaybackState state = new player.PlaybackState();
        io.flutter.plugin.platform.f_2 player = new io.flutter.plugin.platform.f_2(new player.PlaybackLooper(Looper.getMainLooper()), state);
        // A player whose looper is the main looper records one invalidation; a null looper makes
        // opcode 2 throw IllegalStateException.
        run(2, player, new DispatchRunnable(99, new recording.RecordingRegistry(), null));
        assertEquals(1, state.invalidations);
        assertThrows(IllegalStateException.class, () -> run(2, new io.flutter.plugin.platform.f_2(new player.PlaybackLooper(null), state), null));

        player.PlayerCore core = new player.PlayerCore();
        run(3, core, new source.SourceEvent("evaluated"));
        // Opcode 3 completes the core's result with the event's value.
        assertEquals("evaluated", outcome(core.result));

        platform.ResultHandler result = new platform.ResultHandler();
        run(7, result, new ArrayList<>(List.of(1)));
        reply.ReplyHandler reply = new reply.ReplyHandler();
        run(8, reply, new java.util.LinkedHashMap<>());
        assertEquals(List.of(List.of(1)), result.result.events);
        assertEquals(1, reply.events.size());

        plugin.ProgressStreamHandler progress = new plugin.ProgressStreamHandler();
        // With no event sink the 0.5 progress is dropped without error; only 0.75, sent after a
        // sink is set, is emitted.
        run(9, progress, new plugin.ProgressEvent(0.5));
        progress.eventSink = new events.EventEmitter();
        run(9, progress, new plugin.ProgressEvent(0.75));
        assertEquals(List.of(0.75), progress.eventSink.emitted);

        calls.CallResult call = new calls.CallResult();
        run(10, call, new IllegalStateException("busy"));
        // Opcode 10 sets error to stopLocalRecording, the exception message and null.
        assertEquals(java.util.Arrays.asList("stopLocalRecording", "busy", null), java.util.Arrays.asList(call.error));

        List<Object> seen = new ArrayList<>();
        run(11, (java.util.concurrent.Executor) Runnable::run, (Runnable) () -> seen.add("executed"));
        video.RecordingEvent event = new video.RecordingEvent();
        run(12, new video.RecordingEventSource(seen::add), event);
        camera2.CameraUpdate update = new camera2.CameraUpdate();
        timeline.TimelineUpdate timeline = new timeline.TimelineUpdate();
        run(19, update, (cameraimpl.DataObserver) seen::add);
        run(16, timeline, (cameraimpl.DataObserver) seen::add);
        camera2.SessionEvent sessionEvent = new camera2.SessionEvent();
        run(20, (camera2.SessionListener) seen::add, sessionEvent);
        // The order in seen shows that each delivery runs synchronously within run, including the
        // executor one, since Runnable::run executes in place.
        assertEquals(List.of("executed", event, update, timeline, sessionEvent), seen);

        video.VideoOutputController output = new video.VideoOutputController();
        cameraimpl.InputSurfaceHandle active = new cameraimpl.InputSurfaceHandle();
        output.activeSurface = active;
        run(13, output, new cameraimpl.InputSurfaceHandle());
        run(13, output, active);
        // Only the handle identical to activeSurface causes a reset; a different handle leaves
        // resets unchanged.
        assertEquals(1, output.resets);

        video.FrameCallback callback = new video.FrameCallback();
        cameraimpl.SessionConfigBuilder builder = new cameraimpl.SessionConfigBuilder();
        builder.captureConfig.captureCallbacks.add(callback);
        builder.sessionCallbacks.add(callback);
        run(14, callback, builder);
        // Opcode 14 removes the callback from both the capture callbacks and the session
        // callbacks.
        assertTrue(builder.captureConfig.captureCallbacks.isEmpty() && builder.sessionCallbacks.isEmpty());

        video.SurfaceReceiver receiver = new video.SurfaceReceiver();
        Surface surface = new Surface(new android.graphics.SurfaceTexture(0));
        run(15, new processing.SurfaceProcessor(receiver), surface);
        assertSame(surface, receiver.surface);

        mediautil.ValueConsumer values = new mediautil.ValueConsumer();
        run(25, values, "v");
        channel.ResponseHandler responses = new channel.ResponseHandler();
        message.Response response = new message.Response();
        run(26, responses, response);
        assertEquals(List.of("v"), values.accepted);
        assertEquals(List.of(response), responses.handled);

        recording.RecordingCallback recordingCallback = new recording.RecordingCallback();
        List<Runnable> queued = new ArrayList<>();
        run(27, (java.util.concurrent.Executor) queued::add, recordingCallback);
        queued.get(0).run();
        assertEquals(1, recordingCallback.runs);
        // Opcode 27 only queues on the executor, and the callback runs when the queued task does;
        // a null callback makes run throw NullPointerException.
        assertThrows(NullPointerException.class, () -> run(27, (java.util.concurrent.Executor) queued::add, null));

        recording.RecordingRegistry registry = new recording.RecordingRegistry();
        futures.ResultCompleter completer = new futures.ResultCompleter();
        recording.RecordingListener listener = new recording.RecordingListener();
        registry.completers.add(completer);
        registry.listeners.add(listener);
        run(28, registry, completer);
        run(-1, registry, listener);
        // Opcode 28 removes the completer and opcode -1 removes the listener from the registry.
        assertTrue(registry.completers.isEmpty() && registry.listeners.isEmpty());
    }
}
