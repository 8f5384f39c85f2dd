// Stand-in for the camera library's frame holding a value.
package frames;

public class CameraFrame {
    private final Object value;

    public CameraFrame(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
