// Stand-in for the camera library's closeable session resource.
package camera2;

public class SessionResource {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
