// Stand-in for the camera library's audio stream worker and its executor.
package audio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStreamWorker {
    public final AtomicBoolean released = new AtomicBoolean();
    public final Executor executor;
    /** The kinds of the stream tasks that have run. */
    public final List<Integer> tasksRun = new ArrayList<>();

    public AudioStreamWorker(Executor executor) {
        this.executor = executor;
    }
}
