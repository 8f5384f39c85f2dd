// Stand-in for the camera library's camera info: its camera and zoom states.
package state;

public class CameraState {
    private final Object cameraState;
    private final Object zoomState;

    public CameraState(Object cameraState, Object zoomState) {
        this.cameraState = cameraState;
        this.zoomState = zoomState;
    }

    public Object getCameraState() {
        return cameraState;
    }

    public Object getZoomState() {
        return zoomState;
    }
}
