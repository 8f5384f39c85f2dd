// Stand-in for the camera library's executor that runs tasks one at a time on its delegate.
package camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SequentialExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            delegate.execute(command);
        }
    }
}
