// Stand-in for the media library's RTSP request.
package rtsp;

import android.net.Uri;

import java.util.List;

import collect.ReadOnlyListBuilder;
import collect.ReadOnlyMap;

public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String sessionId;
    /** The headers given beside CSeq, User-Agent, Session and Authorization. */
    public final ReadOnlyMap extraHeaders;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String sessionId, ReadOnlyMap extraHeaders) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.sessionId = sessionId;
        this.extraHeaders = extraHeaders;
    }

    /** The request line, one line per header value, a blank line and an empty body. */
    public List<Object> lines() {
        ReadOnlyListBuilder lines = new ReadOnlyListBuilder(8).add(RtspMessages.methodName(method) + " " + RtspMessages.withoutUserInfo(uri) + " RTSP/1.0");
        headers.values.map.forEach((name, values) -> ((List<?>) values).forEach(value -> lines.add(name + ": " + value)));
        return lines.add("").add("").build();
    }
}
