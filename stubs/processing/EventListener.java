// Stand-in for the camera library's event listener interface.
package processing;

public interface EventListener {
    void onEvent(Object event);
}
