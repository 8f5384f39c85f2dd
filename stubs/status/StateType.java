// Stand-in for the host API's kind of a camera state reply.
package status;

public enum StateType {
    CAMERA_STATE,
    ZOOM_STATE
}
