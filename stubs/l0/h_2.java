// Stand-in for an outside holder; b is an app.dispatch.OwnerHolder.
package l0;

public class h_2 {
    public final Object b;

    public h_2(Object b) {
        this.b = b;
    }
}
