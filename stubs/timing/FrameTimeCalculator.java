// Stand-in for the camera library's frame timing: the mean time per frame between start and end.
package timing;

import java.util.List;

public final class FrameTimeCalculator {
    public static Object calculate(long start, long end, List<?> frames) {
        return (end - start) / frames.size();
    }
}
