// Stand-in for an outside library component; a() only counts its calls.
package v0;

public class w_2 {
    public int calls;

    public void a() {
        calls++;
    }
}
