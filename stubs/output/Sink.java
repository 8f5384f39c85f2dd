// Stand-in for the camera library's output sink interface.
package output;

public interface Sink {
    void onEvent(Object event);
}
