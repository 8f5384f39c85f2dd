// Stand-in for the host-API reply callback that the Flutter side hands in.
package messaging;

public interface Callback {
    void complete(Object reply);
}
