// Stand-in for the camera library's session event listener, handed in by its caller.
package camera2;

public interface SessionListener {
    void onSessionEvent(SessionEvent event);
}
