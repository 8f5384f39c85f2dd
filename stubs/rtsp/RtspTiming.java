// Stand-in for the media library's RTSP Range (npt) value.
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.MessageParseException;

public final class RtspTiming {
    public static final RtspTiming DEFAULT = new RtspTiming(0);
    /** Seconds, or hours:minutes:seconds, either with an optional fraction (RFC 2326 3.6). */
    private static final String TIME = "\\d+(?::\\d{1,2}:\\d{1,2})?(?:\\.\\d*)?";
    private static final Pattern NPT = Pattern.compile("npt=(now|" + TIME + ")-(" + TIME + ")?");

    public final long startTimeMs;

    private RtspTiming(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static RtspTiming parse(String range) {
        Matcher matcher = NPT.matcher(range.trim());
        if (!matcher.matches()) {
            throw MessageParseException.create("Invalid Range " + range, null);
        }
        String start = matcher.group(1);
        double seconds = 0;
        if (!start.equals("now")) {
            for (String part : start.split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        }
        // The stop time is matched but dropped in this stub; the library's class also keeps it,
        // which gives the duration.
        return new RtspTiming(Math.round(seconds * 1000));
    }
}
