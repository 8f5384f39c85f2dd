// Stand-in for the camera library's camera state update.
package camera2;

public class CameraUpdate {
}
