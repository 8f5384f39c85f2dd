// Stand-in for the media library's bandwidth meter: network type n, country o, estimate l and the counters of the current window.
package v2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public int n;
    public boolean e;
    public String o;
    public Context a;
    public long l;
    public int g;
    public long h;
    public long i;
    public long k;
    public long j;
    public final r_2 f = new r_2();
    /** Initial bitrate estimate per network type. */
    public final Map<Integer, Long> estimates = new HashMap<>();
    public long reportedBytes = -1;
    public int reportedElapsedMs = -1;
    public long reportedBitrate = -1;

    public long a(int networkType) {
        return estimates.getOrDefault(networkType, 0L);
    }

    /** Reports a finished window to the meter's listeners. */
    public void b(long bytes, int elapsedMs, long bitrate) {
        // Only stores the three values, unlike the media library's meter, which passes each
        // bandwidth sample on to its registered listeners.
        reportedBytes = bytes;
        reportedElapsedMs = elapsedMs;
        reportedBitrate = bitrate;
    }
}
