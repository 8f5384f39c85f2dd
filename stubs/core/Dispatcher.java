// Stand-in for the host-API message dispatcher interface of the Flutter side.
package core;

public interface Dispatcher {
    void dispatch(Object payload, messaging.Callback callback);
}
