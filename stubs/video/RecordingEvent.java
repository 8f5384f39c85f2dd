// Stand-in for the camera library's recording event.
package video;

public class RecordingEvent {
}
