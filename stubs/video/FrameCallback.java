// Stand-in for the camera library's frame callback.
package video;

public class FrameCallback {
}
