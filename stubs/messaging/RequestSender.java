// Stand-in for the media library's RTSP request sender: numbers requests, registers them as pending and writes them to the client's message channel.
package messaging;

import android.net.Uri;

import java.util.Map;

import internal.HeaderBuilder;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessages;
import rtsp.RtspRequest;

public final class RequestSender {
    /** The next CSeq; in a reply, the status code. */
    public int number;
    /** In a reply, its RtspHeaders. */
    public Object payload;
    /** The owning RtspClient; in a reply, the body. */
    public Object data;
    private RtspRequest last;

    /** A request numbered with the next CSeq, with Authorization once the server has asked for it. */
    public RtspRequest newRequest(int method, String sessionId, Map<?, ?> headers, Uri uri) {
        RtspClient client = (RtspClient) data;
        HeaderBuilder builder = new HeaderBuilder(number++, client.userAgent, sessionId);
        for (Map.Entry<?, ?> header : headers.entrySet()) {
            builder.add((String) header.getKey(), (String) header.getValue());
        }
        if (client.authInfo != null && client.credentials != null) {
            builder.add("Authorization", client.authInfo.authorization(client.credentials, RtspMessages.methodName(method), uri));
        }
        return new RtspRequest(uri, method, new RtspHeaders(builder), sessionId, headers);
    }

    public void send(RtspRequest request) {
        RtspClient client = (RtspClient) data;
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        client.messageChannel.send(request.lines());
        last = request;
    }

    /** Sends the last request again under a new CSeq, now with authorization. */
    public void retryLastRequest() {
        send(newRequest(last.method, last.sessionId, last.extraHeaders, last.uri));
    }
}
