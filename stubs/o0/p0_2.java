// Stand-in for an outside camera library component; q() only counts its calls.
package o0;

public class p0_2 {
    public int calls;

    public void q() {
        calls++;
    }
}
