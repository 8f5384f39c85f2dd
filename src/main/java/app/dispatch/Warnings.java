/*
 * Logs each message at warning level under the DispatchRunnable tag.
 */
package app.dispatch;

import android.util.Log;

/** Warnings of the dispatch actions. */
public final class Warnings {
    public static void warn(String message) {
        Log.w("DispatchRunnable", message);
    }
}
