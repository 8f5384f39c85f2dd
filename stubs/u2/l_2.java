// Stand-in for an outside receiver registration: the context p and the receiver q.
package u2;

public class l_2 {
    public final Object p;
    public final Object q;

    public l_2(Object p, Object q) {
        this.p = p;
        this.q = q;
    }
}
