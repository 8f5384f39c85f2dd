// Stand-in for the camera library's capture session event.
package camera2;

public class SessionEvent {
}
