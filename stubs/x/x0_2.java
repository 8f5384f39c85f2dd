// Stand-in for the camera library's deferred surface; b() releases it.
package x;

public class x0_2 {
    public int releases;

    public void b() {
        releases++;
    }
}
