// Stand-in for the camera library's surface: its lock and the pipeline it feeds.
package surface;

public class BaseSurface {
    public final Object lock = new Object();
    public pipeline.Pipeline pipeline;
}
