// Stand-in for an outside library component; q() only counts its calls.
package r;

public class l1_2 {
    public int calls;

    public void q() {
        calls++;
    }
}
