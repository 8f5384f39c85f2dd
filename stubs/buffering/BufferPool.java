// Stand-in for the camera library's buffer pool: four item lists and a count under one lock.
package buffering;

import java.util.ArrayList;
import java.util.List;

public class BufferPool {
    public final Object lock = new Object();
    public final List<Object> pendingItems = new ArrayList<>();
    public final List<Object> activeItems = new ArrayList<>();
    public final List<Object> finishedItems = new ArrayList<>();
    public final List<Object> releasedItems = new ArrayList<>();
    public int count;
}
