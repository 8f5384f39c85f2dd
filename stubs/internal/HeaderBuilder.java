// Stand-in for the media library's RTSP header builder; names are kept in canonical form.
package internal;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

import rtsp.RtspHeaders;

public final class HeaderBuilder {
    public final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();

    public HeaderBuilder(int expectedSize) {
    }

    /** CSeq, User-Agent and, when there is one, Session. */
    public HeaderBuilder(int cSeq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderBuilder add(String name, String value) {
        headers.put(RtspHeaders.canonicalName(name.trim()), value.trim());
        return this;
    }

    /** Adds "Name: value" lines. */
    public HeaderBuilder addLines(List<?> lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            if (colon < 1) {
                throw new IllegalArgumentException("Malformed header line: " + text);
            }
            add(text.substring(0, colon), text.substring(colon + 1));
        }
        return this;
    }
}
