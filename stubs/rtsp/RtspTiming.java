// Stand-in for the media library's RTSP Range (npt) value.
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.MessageParseException;

public final class RtspTiming {
    public static final RtspTiming DEFAULT = new RtspTiming(0);
    private static final Pattern NPT = Pattern.compile("npt=(now|\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)?");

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
        return new RtspTiming(start.equals("now") ? 0 : Math.round(Double.parseDouble(start) * 1000));
    }
}
