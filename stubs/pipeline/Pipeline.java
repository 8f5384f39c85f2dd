// Stand-in for the camera library's pipeline: its sink and the lock that guards it.
package pipeline;

public class Pipeline {
    public final Object sinkLock = new Object();
    public Object sink;
}
