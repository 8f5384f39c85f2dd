// Stand-in for an outside library component: K its lock, L a pending value that f() takes.
package r;

import java.util.ArrayList;
import java.util.List;

public class v0_2 {
    public final Object K = new Object();
    public Object M;
    public e1_2 L;
    public final List<e1_2> applied = new ArrayList<>();

    public void f(e1_2 pending) {
        applied.add(pending);
    }
}
