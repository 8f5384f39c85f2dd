// Stand-in for the camera library's logger, writing to android.util.Log.
package a0;

import android.util.Log;

public class n_2 {
    public static void z(String tag, String message) {
        Log.d(tag, message);
    }

    public static void f0(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g0(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
