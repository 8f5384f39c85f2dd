// Stand-in for an outside library's counter.
package x2;

public class r_2 {
    public int m;
}
