// Stand-in for an outside library component; y() only counts its calls.
package p2;

public class c_2 {
    public int calls;

    public void y() {
        calls++;
    }
}
