// Stand-in for the futures library's listenable future.
package a1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class l_2 extends CompletableFuture<Object> {
    /** Runs listener on executor once this future is done. */
    public void a(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
