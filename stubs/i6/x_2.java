// Stand-in for the coroutines library's collector wrapper; kind 0 passes every value on.
package i6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class x_2 implements j7.e_2 {
    public final j7.e_2 downstream;
    public final int kind;

    public x_2(j7.e_2 downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}
