// Stand-in for the coroutines library's SafeCollector: passes values on until m() releases it.
package k7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class j_2 implements j7.e_2 {
    public final j7.e_2 collector;
    public final CoroutineContext collectContext;
    public boolean released;

    public j_2(j7.e_2 collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // collectContext is never checked here, unlike kotlinx.coroutines' SafeCollector, which
        // throws when emit runs in a different coroutine context.
        if (released) {
            throw new IllegalStateException("Flow collector was released");
        }
        return collector.emit(value, continuation);
    }

    public void m() {
        released = true;
    }
}
