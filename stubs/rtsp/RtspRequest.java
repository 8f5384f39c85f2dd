// Stand-in for the media library's RTSP request.
package rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;

public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String sessionId;
    /** The headers given beside CSeq, User-Agent, Session and Authorization. */
    public final Map<?, ?> extraHeaders;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String sessionId, Map<?, ?> extraHeaders) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.sessionId = sessionId;
        this.extraHeaders = extraHeaders;
    }

    /** The request line, one line per header value, a blank line and an empty body. */
    public List<Object> lines() {
        ImmutableList.Builder<Object> lines = ImmutableList.builderWithExpectedSize(8).add(RtspMessages.methodName(method) + " " + RtspMessages.withoutUserInfo(uri) + " RTSP/1.0");
        headers.values.forEach((name, value) -> lines.add(name + ": " + value));
        return lines.add("").add("").build();
    }
}
