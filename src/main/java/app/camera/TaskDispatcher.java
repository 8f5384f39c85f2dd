/*
 * A single class whose integer kind, fixed at construction, picks what each of its five interface
 * methods does. dispatch unpacks a list payload, computes one value and always answers the
 * callback with either a wrapped result or an error list. apply turns an input into a future or a
 * constant, and onEvent reacts to a camera request or surface event. createProcessors returns a
 * new one-element processor array. The static helpers build an exception message from a prefix and
 * the given objects, then throw; no state besides kind is kept, so calls may come in any order.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import chunk.ChunkProcessor;
import concurrent.DefaultSchedulers;
import concurrent.Flows;
import concurrent.Futures;
import core.Dispatcher;
import core.TimeSource;
import fallback.DefaultProcessor;
import flow.Flow;
import frames.CameraFrame;
import frames.CaptureResultHolder;
import frames.ExposureMapper;
import frames.ZoomValue;
import keys.KeyConverter;
import mapping.Mapper;
import messaging.Callback;
import output.Sink;
import packet.FlaggedProcessor;
import packet.MultiplexProcessor;
import packet.PacketProcessor;
import packet.RawProcessor;
import packet.ReaderConfig;
import packet.SegmentProcessor;
import pipeline.Pipeline;
import processing.EventListener;
import processing.Processor;
import results.ResultWrapper;
import scheduling.Scheduler;
import session.CameraSession;
import source.ProcessorSource;
import state.CameraState;
import state.CaptureKeyValue;
import status.ErrorInfo;
import status.StateResult;
import status.StateType;
import stream.StreamProcessor;
import surface.BaseSurface;
import threads.Threads;
import timing.FrameTimeCalculator;
import transform.Transform;
import util.ErrorFormatter;
import util.SurfaceReference;
import values.ValueHolder;
import wrappers.Wrapper;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

// One class serving several behaviours; the kind picks which one runs.
public final class TaskDispatcher
  implements Dispatcher, Mapper, EventListener, Sink, ProcessorSource
{

    /**
     * Final, so every branch an instance takes is fixed for its lifetime; a value that no case
     * lists falls through to each switch's default, which differs per method.
     */
    public final int kind;

    public TaskDispatcher(int kind)
    {
        this.kind = kind;
    }

    /**
     * The second argument is ignored and only kind is stored, so objects built by either
     * constructor with the same kind behave identically.
     */
    public TaskDispatcher(int kind, Object param)
    {
        this.kind = kind;
    }

    /**
     * Always throws; the message is the prefix followed by the error's string form, e.g. "Missing:
     * " and "a.txt" give "Missing: a.txt".
     */
    public static void throwFileNotFound(Object error, String message)
            throws FileNotFoundException
    {
        throw new FileNotFoundException(new StringBuilder(message).append(error).toString());
    }

    /**
     * Both arguments are appended with no separator, e.g. "Bad: ", 3 and "x" give "Bad: 3x";
     * StringBuilder.append writes "null" for a null argument.
     */
    public static void throwIllegalArgument(String message, Object arg1, Object arg2) {
        throw new IllegalArgumentException(
                new StringBuilder(message)
                        .append(arg1)
                        .append(arg2)
                        .toString()
        );
    }

    /**
     * Always throws IllegalStateException with the callback's string form appended directly after
     * the message.
     */
    public static void throwIllegalState(Object callback, String message) {
        throw new IllegalStateException(
                new StringBuilder(message)
                        .append(callback)
                        .toString()
        );
    }

    /**
     * Builds its message the same way as the previous helper, prefix then the failure's string
     * form, and always throws.
     */
    public static void throwIllegalStateWrapped(Object failure, String message) {
        throw new IllegalStateException(
                new StringBuilder(message)
                        .append(failure)
                        .toString()
        );
    }

    // Replies with [result] on success, or with [code, message, details] on failure.
    @Override
    public void dispatch(Object payload, Callback callback) {
        // Every case reads its inputs from payload as a List, element 0 first; these casts and
        // unboxings run before the try, so a wrong type or a null number throws to the caller
        // instead of becoming an error reply.
        switch (kind) {
            case 12: {
                CameraFrame frame = (CameraFrame) ((List) payload).get(0);
                List reply;
                try {
                    reply = ResultWrapper.wrap(frame.getValue());
                } catch (Throwable e) {
                    // An ErrorInfo supplies its own code, message and details as the three-element
                    // reply; any other throwable gives its simple class name, its toString and a
                    // text holding the cause and the full stack trace.
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                // Reached on both paths, so the callback is completed exactly once per dispatch,
                // with either the wrapped value or the error list.
                callback.complete(reply);
                return;
            }

            case 13: {
                CameraState cameraState = (CameraState) ((List) payload).get(0);
                List reply;
                try {
                    // Tagging the state with StateType lets the receiver tell this camera-state
                    // reply apart from the zoom-state reply of kind 14, which has the same shape.
                    reply = ResultWrapper.wrap(new StateResult(cameraState.getCameraState(), StateType.CAMERA_STATE));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 14: {
                CameraState cameraState = (CameraState) ((List) payload).get(0);
                List reply;
                try {
                    // Same as kind 13 but reads the zoom state and tags it ZOOM_STATE.
                    reply = ResultWrapper.wrap(new StateResult(cameraState.getZoomState(), StateType.ZOOM_STATE));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 15: {
                List args = (List) payload;
                CameraSession session = (CameraSession) args.get(0);
                CaptureRequest.Key key = (CaptureRequest.Key) args.get(1);
                List reply;
                try {
                    // The key conversion sits inside the try, so a key it cannot convert is
                    // reported through the error reply rather than thrown.
                    CaptureKeyValue option = KeyConverter.toOption(key);
                    reply = ResultWrapper.wrap(session.config.retrieveOption(option, null));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 16: {
                CaptureResultHolder holder = (CaptureResultHolder) ((List) payload).get(0);
                List reply;
                try {
                    // Arrays.asList gives a fixed-size list view over the returned array before it
                    // is wrapped.
                    reply = ResultWrapper.wrap(Arrays.asList(holder.getEntries()));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 17: {
                // The holder is used only as an AutoCloseable; close runs inside the try, so a
                // failing close becomes an error reply, and success replies with a wrapped null.
                AutoCloseable closeable = (CaptureResultHolder) ((List) payload).get(0);
                List reply;
                try {
                    closeable.close();
                    reply = ResultWrapper.wrap(null);
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 18: {
                List args = (List) payload;
                // The first two elements must be Long objects; a null element throws
                // NullPointerException on unboxing, outside the try.
                long first = (Long) args.get(0);
                long second = (Long) args.get(1);
                List values = (List) args.get(2);
                List reply;
                try {
                    reply = ResultWrapper.wrap(FrameTimeCalculator.calculate(first, second, values));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 19: {
                ZoomValue zoom = (ZoomValue) ((List) payload).get(0);
                List reply;
                try {
                    // The field is widened to double for the reply, e.g. 2.5f becomes 2.5.
                    reply = ResultWrapper.wrap((double) zoom.value);
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 20: {
                List args = (List) payload;
                ExposureMapper mapper = (ExposureMapper) args.get(0);
                double x = (Double) args.get(1);
                double y = (Double) args.get(2);
                // The doubles are narrowed to float before mapping, so precision is lost, e.g. 0.1
                // becomes about 0.100000001.
                float xValue = (float) x;
                float yValue = (float) y;
                List reply;
                try {
                    // The third argument is fixed at 0.15 here, while kind 21 reads it from the
                    // payload's fourth element.
                    reply = ResultWrapper.wrap(mapper.map(xValue, yValue, 0.15F));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            case 21: {
                List args = (List) payload;
                ExposureMapper mapper = (ExposureMapper) args.get(0);
                double x = (Double) args.get(1);
                double y = (Double) args.get(2);
                double size = (Double) args.get(3);
                float xValue = (float) x;
                float yValue = (float) y;
                // Narrowed like the coordinates; the size comes from the fourth list element, so
                // this case needs a four-element payload.
                float sizeValue = (float) size;
                List reply;
                try {
                    reply = ResultWrapper.wrap(mapper.map(xValue, yValue, sizeValue));
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }

            default: {
                // Taken for every kind outside 12 to 21, so the payload's first element must then
                // be a ValueHolder.
                ValueHolder holder = (ValueHolder) ((List) payload).get(0);
                List reply;
                try {
                    reply = ResultWrapper.wrap(holder.value);
                } catch (Throwable e) {
                    if (e instanceof ErrorInfo) {
                        ErrorInfo error = (ErrorInfo) e;
                        reply = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        reply = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                ErrorFormatter.format("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                    }
                }
                callback.complete(reply);
                return;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 3:
                // Kind 3 unwraps the Wrapper and hands its value to Futures.just.
                return Futures.just(((Wrapper) input).value);
            case 25: {
                Flow flowObject = (Flow) input;
                // The flow is started before its source stream is read and mapped with
                // Transform(29), and the mapped stream is returned through Futures.immediate.
                flowObject.start();
                return Futures.immediate(Flows.map(flowObject.source.stream, new Transform(29)));
            }
            case 28:
                // Kind 28 ignores its input and always answers true.
                return Boolean.TRUE;
            default:
                // Every other kind returns null whatever the input.
                return null;
        }
    }

    @Override
    public void onEvent(Object event) {
        switch (this.kind) {
            case 0: {
                CameraRequest cameraRequest = (CameraRequest) event;
                CameraController controller = cameraRequest.controller;
                // Kind 0 sets the done flag only when the event's request equals the controller's
                // current active request, so an event for a request that is no longer active
                // leaves the flag unchanged.
                if (cameraRequest.equals(controller.activeRequest)) {
                    controller.activeRequestDone = true;
                }
                return;
            }

            default: {
                // Every other kind follows the event source's reference to its surface; a null
                // reference means nothing is done.
                SurfaceReference reference = ((CameraEvent) event).source.reference;
                if (reference != null) {
                    BaseSurface surface = (CameraSurface) reference.target;
                    Pipeline pipeline;
                    // The pipeline is read under the surface lock, which is released before the
                    // sink lock is taken, so the two locks are never held together.
                    synchronized (surface.lock) {
                        pipeline = surface.pipeline;
                    }
                    if (pipeline != null) {
                        synchronized (pipeline.sinkLock) {
                            // Only checks that the sink is set while holding the sink lock,
                            // throwing NullPointerException when it is null; nothing is sent to
                            // the sink.
                            Objects.requireNonNull(pipeline.sink);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public Processor[] createProcessors() {
        // Each call builds new processor instances, so arrays from separate calls share no
        // processor.
        switch (kind) {
            case 4:
                return new Processor[]{new StreamProcessor()};
            case 5:
                return new Processor[]{new ChunkProcessor()};
            case 7:
                return new Processor[]{new PacketProcessor()};
            case 8:
                return new Processor[]{new SegmentProcessor()};
            case 9:
                return new Processor[]{new FlaggedProcessor(0)};
            case 10:
                return new Processor[]{new RawProcessor()};
            case 11: {
                // Kind 11 builds a MultiplexProcessor from a TimeSource created with 0, a
                // ReaderConfig using the default schedulers, and the main-thread scheduler.
                TimeSource timeSource = new TimeSource(0L);
                DefaultSchedulers schedulers = DefaultSchedulers.INSTANCE;
                ReaderConfig config = new ReaderConfig(0, schedulers);
                Scheduler scheduler = Threads.main;
                return new Processor[]{new MultiplexProcessor(1, 1, scheduler, timeSource, config)};
            }
            default:
                // Every kind not listed above gets a DefaultProcessor.
                return new Processor[]{new DefaultProcessor()};
        }
    }
}
