// Stand-in for the camera library's surface owner: d() detaches the surface, k completes once it is cleaned up.
package r;

public class w1_2 {
    public final a1.i_2 k = new a1.i_2();
    public boolean detached;

    public void d() {
        detached = true;
    }
}
