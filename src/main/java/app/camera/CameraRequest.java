/*
 * Only the identical object counts as active; another request for the same controller does not.
 */
package app.camera;

/** A capture request issued by a controller; requests are compared by identity. */
public final class CameraRequest {
    public final CameraController controller;

    public CameraRequest(CameraController controller) {
        this.controller = controller;
    }
}
