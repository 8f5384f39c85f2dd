// Stand-in for the coroutines library's FlowCollector; emit is a suspend function seen from Java.
package j7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface e_2 {
    Object emit(Object value, Continuation<? super Unit> continuation);
}
