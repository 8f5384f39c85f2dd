// Stand-in for the media library's assertions and logging.
package support;

import android.util.Log;

/**
 * Failed checks throw exceptions with no message, and warnings go straight to Android's log.
 */
public final class Diagnostics {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
