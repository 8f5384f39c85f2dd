// Stand-in for an outside library's value of a kind.
package u0;

public class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
