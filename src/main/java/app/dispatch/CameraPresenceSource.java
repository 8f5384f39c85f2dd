/*
 * updateCameras replaces both fields in one synchronized step, so a reader locking on this object
 * never sees a new list beside an old error. The test passes a wrapped CameraManager and a null
 * statsCollector.
 */
package app.dispatch;

import java.util.List;

/** Publishes the cameras that are present, or why they could not be listed. */
public final class CameraPresenceSource {
    public final Object cameraManager;
    public final Object statsCollector;
    public List cameras;
    public Throwable error;

    public CameraPresenceSource(Object cameraManager, Object statsCollector) {
        this.cameraManager = cameraManager;
        this.statsCollector = statsCollector;
    }

    /** Publishes a new camera list (error null) or a failure (cameras null). */
    public synchronized void updateCameras(List cameras, camera2.CameraListException error) {
        this.cameras = cameras;
        this.error = error;
    }
}
