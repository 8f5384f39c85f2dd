// Stand-in for the camera library's recording listener.
package recording;

public class RecordingListener {
}
