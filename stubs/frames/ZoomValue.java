// Stand-in for the camera library's zoom value.
package frames;

public class ZoomValue {
    public final float value;

    public ZoomValue(float value) {
        this.value = value;
    }
}
