// Stand-in for the camera library's closeable holder of capture result entries.
package frames;

public class CaptureResultHolder implements AutoCloseable {
    private final Object[] entries;
    public boolean closed;

    public CaptureResultHolder(Object... entries) {
        this.entries = entries;
    }

    public Object[] getEntries() {
        return entries;
    }

    @Override
    public void close() {
        closed = true;
    }
}
