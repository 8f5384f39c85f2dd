/*
 * TaskDispatcher kind 0 sets activeRequestDone only for the very request held in activeRequest.
 */
package app.camera;

/** Tracks the request in flight and whether it has completed. */
public final class CameraController {
    public Object activeRequest;
    public boolean activeRequestDone;
}
