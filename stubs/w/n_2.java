// Stand-in for an outside library's owner of a status.
package w;

public class n_2 {
    public final o_2 h = new o_2();
}
