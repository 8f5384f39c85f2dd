// Stand-in for a serial task queue of an outside library: its executor, queue and running flag.
package s5;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class h_2 {
    public final Executor a;
    public final ConcurrentLinkedQueue<Runnable> b = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean c = new AtomicBoolean();

    public h_2(Executor a) {
        this.a = a;
    }
}
