/*
 * Tests TaskDispatcher's entry points by kind. dispatch replies through a callback with either a
 * one-element result list or an error list; apply returns a value or a future; onEvent updates
 * camera state; createProcessors builds processors. The static helpers throw with composed
 * messages.
 */
package app.camera;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final List<Object> replies = new ArrayList<>();

    /**
     * Asserts that dispatch replied exactly once and returns that reply, leaving the list empty
     * for the next call.
     */
    private Object reply(int kind, Object... payload) {
        new TaskDispatcher(kind).dispatch(Arrays.asList(payload), replies::add);
        assertEquals(1, replies.size());
        return replies.remove(0);
    }

    @Test
    public void dispatchRepliesWithTheResultOfEachKind() {
        assertEquals(List.of("v"), reply(12, new frames.CameraFrame("v")));
        state.CameraState camera = new state.CameraState("OPEN", 2.0f);
        assertEquals(List.of(new status.StateResult("OPEN", status.StateType.CAMERA_STATE)), reply(13, camera));
        assertEquals(List.of(new status.StateResult(2.0f, status.StateType.ZOOM_STATE)), reply(14, camera));
        session.CameraSession cameraSession = new session.CameraSession();
        cameraSession.config.options.put(keys.KeyConverter.toOption(CaptureRequest.CONTROL_AE_LOCK), true);
        assertEquals(List.of(true), reply(15, cameraSession, CaptureRequest.CONTROL_AE_LOCK));
        frames.CaptureResultHolder holder = new frames.CaptureResultHolder("a", "b");
        assertEquals(List.of(List.of("a", "b")), reply(16, holder));
        assertEquals(Arrays.asList((Object) null), reply(17, holder));
        assertTrue(holder.closed);
        // The expected 10 matches (130 − 100) / 3, with the list's size as the divisor.
        assertEquals(List.of(10L), reply(18, 100L, 130L, List.of(1, 2, 3)));
        assertEquals(List.of(2.5), reply(19, new frames.ZoomValue(2.5f)));
        frames.ExposureMapper mapper = new frames.ExposureMapper(200, 100);
        // Point (100, 50) on a 200 by 100 mapper normalizes to (0.5, 0.5). Without a fourth value
        // 0.15 is used, and kind 21 passes its 0.3 through.
        assertEquals(List.of(List.of(0.5f, 0.5f, 0.15f)), reply(20, mapper, 100.0, 50.0));
        assertEquals(List.of(List.of(0.5f, 0.5f, 0.3f)), reply(21, mapper, 100.0, 50.0, 0.3));
        assertEquals(List.of("held"), reply(0, new values.ValueHolder("held")));
    }

    @Test
    public void failuresBecomeErrorReplies() {
        List<?> error = (List<?>) reply(21, new frames.ExposureMapper(200, 100), 300.0, 50.0, 0.3);
        // x of 300 lies beyond width 200, so the reply is an error list of code, message and the
        // point as floats.
        assertEquals(List.of("INVALID_POINT", "Point outside the view", List.of(300f, 50f)), error);

        // Other exceptions become their simple class name, their toString() and a
        // cause-and-stack-trace string; the empty list makes the divisor zero here.
        List<?> other = (List<?>) reply(18, 100L, 130L, List.of());
        assertEquals("ArithmeticException", other.get(0));
        assertEquals("java.lang.ArithmeticException: / by zero", other.get(1));
        assertTrue(((String) other.get(2)).startsWith("Cause: null, Stacktrace: java.lang.ArithmeticException"));
    }

    @Test
    public void aPayloadOfTheWrongShapeThrowsWithoutReplying() {
        TaskDispatcher dispatcher = new TaskDispatcher(18);
        assertThrows(ClassCastException.class, () -> dispatcher.dispatch(Arrays.asList(1, 2L, List.of()), replies::add));
        // A payload of the wrong type escapes as ClassCastException and no reply is sent, unlike
        // failures raised during the work itself.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void applyMapsByKind() throws Exception {
        assertEquals("x", ((Future<?>) new TaskDispatcher(3).apply(new wrappers.Wrapper("x"))).get());
        flow.Flow flow = new flow.Flow(new flow.Flow.Source(List.of(1, 2)));
        assertEquals(List.of(1, 2), ((Future<?>) new TaskDispatcher(25).apply(flow)).get());
        assertTrue(flow.started);
        // Kind 28 answers TRUE even for a null input; kind 4 gives null.
        assertEquals(Boolean.TRUE, new TaskDispatcher(28).apply(null));
        assertNull(new TaskDispatcher(4).apply("x"));
    }

    @Test
    public void onEventMarksOnlyTheActiveRequestDone() {
        CameraController controller = new CameraController();
        CameraRequest replaced = new CameraRequest(controller);
        controller.activeRequest = new CameraRequest(controller);
        new TaskDispatcher(0).onEvent(replaced);
        // The replaced request belongs to the same controller but is a different object, so it
        // does not count as active.
        assertFalse(controller.activeRequestDone);
        new TaskDispatcher(0).onEvent(controller.activeRequest);
        assertTrue(controller.activeRequestDone);
    }

    @Test
    public void onEventRequiresTheSinkOfAnAttachedPipeline() {
        TaskDispatcher dispatcher = new TaskDispatcher(1);
        CameraEvent.Source source = new CameraEvent.Source();
        dispatcher.onEvent(new CameraEvent(source));
        CameraSurface surface = new CameraSurface();
        source.reference = new util.SurfaceReference(surface);
        dispatcher.onEvent(new CameraEvent(source));
        surface.pipeline = new pipeline.Pipeline();
        // A missing reference or a missing pipeline is skipped quietly, but a pipeline without a
        // sink throws NullPointerException.
        assertThrows(NullPointerException.class, () -> dispatcher.onEvent(new CameraEvent(source)));
        surface.pipeline.sink = new Object();
        dispatcher.onEvent(new CameraEvent(source));
    }

    @Test
    public void createProcessorsGivesAFreshProcessorOfTheKind() {
        int[] kinds = {4, 5, 7, 8, 9, 10, 0};
        Class<?>[] types = {stream.StreamProcessor.class, chunk.ChunkProcessor.class, packet.PacketProcessor.class,
                packet.SegmentProcessor.class, packet.FlaggedProcessor.class, packet.RawProcessor.class, fallback.DefaultProcessor.class};
        // Every listed kind yields a one-element array holding exactly that processor class; kind
        // 0 maps to DefaultProcessor.
        for (int i = 0; i < kinds.length; i++) {
            processing.Processor[] processors = new TaskDispatcher(kinds[i]).createProcessors();
            assertEquals(1, processors.length);
            assertSame(types[i], processors[0].getClass());
        }
        TaskDispatcher multiplex = new TaskDispatcher(11);
        packet.MultiplexProcessor processor = (packet.MultiplexProcessor) multiplex.createProcessors()[0];
        // Kind 11 builds a new MultiplexProcessor on each call. Its time source starts at 0, and
        // it uses the default schedulers and the main thread.
        assertNotSame(processor, multiplex.createProcessors()[0]);
        assertEquals(0L, processor.timeSource.startTimeUs);
        assertSame(concurrent.DefaultSchedulers.INSTANCE, processor.config.schedulers);
        assertSame(threads.Threads.main, processor.scheduler);
    }

    @Test
    public void throwHelpersAppendTheirArguments() {
        // throwIllegalArgument takes the prefix first and appends its arguments; the other helpers
        // take the value first and the prefix second.
        assertEquals("bad: 1x", assertThrows(IllegalArgumentException.class,
                () -> TaskDispatcher.throwIllegalArgument("bad: ", 1, "x")).getMessage());
        assertEquals("state: cb", assertThrows(IllegalStateException.class,
                () -> TaskDispatcher.throwIllegalState("cb", "state: ")).getMessage());
        assertEquals("wrapped: e", assertThrows(IllegalStateException.class,
                () -> TaskDispatcher.throwIllegalStateWrapped("e", "wrapped: ")).getMessage());
        assertEquals("missing: f", assertThrows(java.io.FileNotFoundException.class,
                () -> TaskDispatcher.throwFileNotFound("f", "missing: ")).getMessage());
    }
}
