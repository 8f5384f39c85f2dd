// Stand-in for the media library's request input.
package u1;

public class z_2 {
    public final Object b;

    public z_2(Object b) {
        this.b = b;
    }
}
