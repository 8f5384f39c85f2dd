// Stand-in for the media library's RTSP headers: values by canonical name, in the order given.
package rtsp;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

import internal.HeaderBuilder;

public final class RtspHeaders {
    private static final String[] NAMES = {"Accept", "Authorization", "Content-Base", "Content-Length", "Content-Type",
            "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> values;

    public RtspHeaders(HeaderBuilder builder) {
        values = builder.headers.build();
    }

    /** The known spelling of a header name, matched case-insensitively; other names as given. */
    public static String canonicalName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The first value of the header, or null. */
    public String get(String name) {
        List<String> found = values.get(canonicalName(name));
        return found.isEmpty() ? null : found.get(0);
    }
}
