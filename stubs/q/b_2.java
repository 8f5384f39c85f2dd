// Stand-in for an outside holder of a pending completer.
package q;

public class b_2 {
    public a1.i_2 g;
}
