// Stand-in for the camera library's dispatcher: z() gives the future that setup retries wait on, d its executor.
package o0;

import java.util.concurrent.Executor;

public class f0_2 {
    public final a1.l_2 ready = new a1.l_2();
    public Executor d;

    public a1.l_2 z() {
        return ready;
    }
}
