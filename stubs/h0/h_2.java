// Stand-in for an outside holder of a completer.
package h0;

public class h_2 {
    public final Object l;

    public h_2(Object l) {
        this.l = l;
    }
}
