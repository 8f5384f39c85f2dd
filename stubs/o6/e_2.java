// Stand-in for the Kotlin runtime's synchronized lazy value.
package o6;

import java.util.function.Supplier;

public final class e_2 {
    private Supplier<?> initializer;
    private Object value;

    public e_2(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    /** Computes the value on first use, then returns the cached one. */
    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
