// Stand-in for the camera library's surface processor and its output.
package processing;

public class SurfaceProcessor {
    public final Object output;

    public SurfaceProcessor(Object output) {
        this.output = output;
    }
}
