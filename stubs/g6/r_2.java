// Stand-in for a lazy initializer of the Kotlin code; kind 6 makes a Handler on the main looper.
package g6;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class r_2 implements Function0<Object> {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            return new Handler(Looper.getMainLooper());
        }
        throw new IllegalStateException("No initializer of kind " + kind);
    }
}
