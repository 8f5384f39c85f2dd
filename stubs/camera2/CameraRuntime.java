// Stand-in for the camera library's runtime: its capture engine, camera thread and executor.
package camera2;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

import app.dispatch.CaptureEngine;

public class CameraRuntime {
    public final CaptureEngine engine;
    public final HandlerThread handlerThread;
    public final Executor executor;

    public CameraRuntime(CaptureEngine engine, HandlerThread handlerThread, Executor executor) {
        this.engine = engine;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
