// Stand-in for the camera library's reference to a surface.
package util;

public class SurfaceReference {
    public final Object target;

    public SurfaceReference(Object target) {
        this.target = target;
    }
}
