// Stand-in for an outside library's status flags.
package w;

public class o_2 {
    public boolean g;
    public boolean h;
}
