// Stand-in for the media library's track group.
package u1;

public class s0 {
    public final String id;

    public s0(String id) {
        this.id = id;
    }
}
