// Stand-in for the media library's RTSP Range (npt) value.
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.MessageParseException;

public final class RtspTiming {
    public static final RtspTiming DEFAULT = new RtspTiming(0, -1);
    private static final Pattern NPT = Pattern.compile("npt=(now|\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)?");

    public final long startTimeMs;
    /** -1 when open-ended. */
    public final long endTimeMs;

    private RtspTiming(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public static RtspTiming parse(String range) {
        Matcher matcher = NPT.matcher(range.trim());
        if (!matcher.matches()) {
            throw MessageParseException.create("Invalid Range " + range, null);
        }
        String start = matcher.group(1);
        String end = matcher.group(2);
        return new RtspTiming(start.equals("now") ? 0 : toMs(start), end == null ? -1 : toMs(end));
    }

    private static long toMs(String seconds) {
        return Math.round(Double.parseDouble(seconds) * 1000);
    }
}
