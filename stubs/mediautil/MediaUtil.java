// Stand-in for the media library's utilities.
package mediautil;

public final class MediaUtil {
    public static final String DESCRIPTION = "media";

    /** Milliseconds to microseconds. */
    public static long convertTime(long timeMs) {
        return timeMs * 1000;
    }
}
