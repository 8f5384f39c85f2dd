/*
 * Drives an RtspClient through scripted RTSP exchanges. Each test sends requests through the
 * client's request sender, feeds server replies as text lines through a DispatchRunnable to the
 * h_2 connection built on the same client, and then checks the written text, the client's fields
 * and what reached the listeners. The writer is given a main-looper Handler, so sent() idles that
 * looper before it reads the captured bytes. All callbacks of one test append to shared lists, so
 * an assertion on an index depends on how many entries earlier steps added.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtsp.RtspClient;

@RunWith(RobolectricTestRunner.class)
public class RtspMessageTest {
    /**
     * Collects everything the writer sends; sent() reads and resets it, so each read sees only the
     * text written since the previous read.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * The error listener appends to messages and errors together, so a message and its cause share
     * an index; lastError reads the newest message.
     */
    private final List<String> messages = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * The start listener appends the start time and then the RTP-Info list, so entries come in
     * pairs: 0 and 1 for the first PLAY reply, 2 and 3 for the next.
     */
    private final List<Object> started = new ArrayList<>();
    /**
     * Field initialisers run in order, so client exists before connection is built on it; a test
     * that replaces client and then receives must also rebuild connection, as the credentials test
     * does.
     */
    private RtspClient client = client("rtsp://h/s");
    /**
     * receive() hands messages to this h_2, which also records the described and paused results
     * that the tests check.
     */
    private io.flutter.plugin.editing.h_2 connection = new io.flutter.plugin.editing.h_2(null, client);

    /**
     * Wires the error listener to messages and errors, the start listener to started, and the
     * writer to output on the main looper, with user agent UA.
     */
    private RtspClient client(String uri) {
        return new RtspClient(Uri.parse(uri), "UA", (message, cause) -> {
            messages.add(message);
            errors.add(cause);
        },
                (startUs, rtpInfos) -> started.addAll(List.of(startUs, rtpInfos)), new rtsp.RtspMessageWriter(output, new Handler(Looper.getMainLooper())));
    }

    /** Sends a request of the method with the given extra headers; its CSeq is the sender's number before. */
    private void request(int method, Object... headers) {
        // Only the first header pair reaches Map.of; the request carries the client's current
        // session ID and URI.
        client.requestSender.send(client.requestSender.newRequest(method, client.sessionId,
                headers.length == 0 ? Map.of() : Map.of(headers[0], headers[1]), client.uri));
        // Flushes and discards the request text, so later sent() calls see only what the client
        // sends in answer to replies.
        sent();
    }

    private void receive(String... lines) {
        // Each call passes one whole message as its lines: the start line, headers, an empty line,
        // then any body lines; a message with no body ends in two empty strings.
        new DispatchRunnable(5, connection, com.google.common.collect.ImmutableList.copyOf(lines)).run();
    }

    private String sent() {
        // Runs the writes posted on the main looper so that they reach output before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String text = output.toString();
        output.reset();
        return text;
    }

    private String lastError() {
        // Throws IndexOutOfBoundsException if no error has been reported yet.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void optionsReplyLeadsToDescribeAndItsReplyIsHandedOn() {
        // Method 4 draws a reply with a Public list, which the client checks for DESCRIBE; it goes
        // out with CSeq 0.
        request(4);
        // Because Public lists DESCRIBE, the reply to CSeq 0 makes the client send DESCRIBE with
        // the next CSeq, 1, and keep it pending under that number.
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "");
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: UA\r\nAccept: application/sdp\r\n\r\n", sent());
        assertEquals(2, ((rtsp.RtspRequest) client.pendingRequests.get(1)).method);

        // The reply with a lower-case cseq header and an SDP body after the empty line still
        // yields a described record on connection: kind 18, the reply headers in p and the parsed
        // SessionDescription in q.
        receive("RTSP/1.0 200 OK", "cseq: 1", "Content-Type: application/sdp", "", "v=0", "s=Cam", "m=video 0 RTP/AVP 96 97", "a=control:trackID=1");
        rtsp.SessionDescription sdp = (rtsp.SessionDescription) connection.described.q;
        assertEquals(18, connection.described.kind);
        assertEquals("application/sdp", ((rtsp.RtspHeaders) connection.described.p).get("Content-Type"));
        assertEquals("trackID=1", sdp.media.get(0).attributes.get("control"));
        assertEquals("96 97", sdp.media.get(0).format);
        // A further reply for CSeq 1 leaves nothing pending and reports no error.
        receive("RTSP/1.0 200 OK", "CSeq: 1", "", "");
        assertEquals(0, client.pendingRequests.size());
        assertTrue(errors.isEmpty());

        // The next request takes CSeq 2; a Public list without DESCRIBE is reported as an error
        // and nothing further is sent.
        request(4);
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Public: OPTIONS, SETUP", "", "");
        assertEquals("DESCRIBE not supported.", lastError());
        assertEquals("", sent());
    }

    @Test
    public void setupAndPlayStartTheSession() {
        // A queued track URI: the first SETUP reply makes the client send SETUP for it next.
        client.pendingSetups.add(Uri.parse("rtsp://h/s/trackID=2"));
        request(10, "Transport", "RTP/AVP/TCP;interleaved=0-1");
        // timeout=20 in the Session header gives sessionTimeoutMs 20_000, and the part before the
        // semicolon becomes sessionId; state moves to 1.
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Session: abc;timeout=20", "Transport: RTP/AVP/TCP;interleaved=0-1", "", "");
        assertEquals(1, client.state);
        assertEquals("abc", client.sessionId);
        assertEquals(20_000, client.sessionTimeoutMs);
        // The follow-up SETUP goes to the queued track and carries the session ID just learnt.
        assertTrue(sent().startsWith("SETUP rtsp://h/s/trackID=2 RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: UA\r\nSession: abc\r\n"));
        // With the queued track set up, this reply leads to PLAY on the base URI with CSeq 2.
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP;interleaved=2-3", "", "");
        assertTrue(sent().startsWith("PLAY rtsp://h/s RTSP/1.0\r\nCSeq: 2"));

        receive("RTSP/1.0 200 OK", "CSeq: 2", "Range: npt=0:01:05.25-", "RTP-Info: url=trackID=2;seq=5;rtptime=100", "", "");
        assertEquals(2, client.state);
        assertEquals(65_250_000L, started.get(0));
        rtsp.RtpInfo info = (rtsp.RtpInfo) ((List<?>) started.get(1)).get(0);
        assertEquals("rtsp://h/s/trackID=2", info.uri.toString());
        assertEquals(5, info.sequenceNumber);
        // The interval is 15_000 ms although the last Session header said timeout=30; idling the
        // looper for 15 s makes the client send OPTIONS with the next CSeq, 3.
        assertEquals(15_000, client.keepAliveTask.intervalMs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(sent().startsWith("OPTIONS rtsp://h/s RTSP/1.0\r\nCSeq: 3"));

        // With no Range header the start time is 0, and the RTP-Info entry with seq=x is dropped,
        // leaving an empty list without reporting an error.
        request(6);
        receive("RTSP/1.0 200 OK", "CSeq: 4", "RTP-Info: url=trackID=2;seq=x", "", "");
        assertEquals(0L, started.get(2));
        assertTrue(((List<?>) started.get(3)).isEmpty());
        // The reply to method 5 makes connection count one pause.
        request(5);
        receive("RTSP/1.0 200 OK", "CSeq: 5", "", "");
        assertEquals(1, connection.paused);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void failedRepliesAreReported() {
        // A 404 reply is reported as the method name followed by the status code.
        request(2);
        receive("RTSP/1.0 404 Not Found", "CSeq: 0", "", "");
        assertEquals("DESCRIBE 404", lastError());

        // Status 461 to SETUP is reported with an RtspTransportException as its cause, the second
        // entry in errors.
        request(10, "Transport", "RTP/AVP;unicast");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "", "");
        assertTrue(errors.get(1) instanceof rtsp.RtspTransportException);
        // A 200 SETUP reply with no Session header is still reported as an error.
        request(10, "Transport", "RTP/AVP");
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Transport: RTP/AVP", "", "");
        assertTrue(lastError().contains("Missing mandatory session or transport header"));

        // A 301 reply without a Location header cannot be followed and is reported.
        request(2);
        receive("RTSP/1.0 301 Moved", "CSeq: 3", "", "");
        assertEquals("Redirection without new location.", lastError());
        // A 302 with Location makes the client resend DESCRIBE to the new URI without its user
        // info, using the next CSeq, 5, and keep the user name as credentials; no fifth error is
        // added.
        request(2);
        receive("RTSP/1.0 302 Moved", "CSeq: 4", "Location: rtsp://u:p@other/s", "", "");
        assertTrue(sent().startsWith("DESCRIBE rtsp://other/s RTSP/1.0\r\nCSeq: 5"));
        assertEquals(4, errors.size());
        assertEquals("u", client.credentials.username);
    }

    @Test
    public void unauthorizedRequestIsRetriedOnceWithCredentials() {
        // Both fields are replaced because connection holds the client it was built with.
        client = client("rtsp://user:pw@h/s");
        connection = new io.flutter.plugin.editing.h_2(null, client);
        request(2);
        // Given both challenges, the retry answers the Digest one even though its scheme arrives
        // in lower case, and the uri in the header lacks the client URI's user info.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: digest realm=\"r\", nonce=\"n\"", "", "");
        // MD5 of "user:r:pw", then of that with ":n:" and the MD5 of "DESCRIBE:rtsp://h/s".
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: UA\r\nAuthorization: Digest username=\"user\", realm=\"r\", nonce=\"n\", uri=\"rtsp://h/s\", response=\"c90b40df5442ec0a2920ce3f9a6a28a0\"\r\n\r\n", sent());
        assertTrue(client.authRequested);
        // Once authRequested is set, a second 401 is not retried and is reported as DESCRIBE 401.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "", "");
        assertEquals("DESCRIBE 401", lastError());
    }

    @Test
    public void serverRequestsAreRefused() {
        // The refusal echoes the server's CSeq, 7, with the client's user agent and session ID,
        // and moves the sender's number from 5 to one past it, 8.
        client.sessionId = "abc";
        client.requestSender.number = 5;
        receive("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 7", "", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: UA\r\nSession: abc\r\n\r\n", sent());
        assertEquals(8, client.requestSender.number);
    }

    @Test
    public void writeFailuresReachTheErrorListener() {
        // Every write fails with an IOException whose message is closed.
        OutputStream failing = new OutputStream() {
            public void write(int b) throws java.io.IOException {
                throw new java.io.IOException("closed");
            }
        };
        // No start listener is given; the failed write happens when request() idles the looper and
        // reaches the error listener as a cause with the message closed.
        client = new RtspClient(client.uri, "UA", (message, cause) -> errors.add(cause), null,
                new rtsp.RtspMessageWriter(failing, new Handler(Looper.getMainLooper())));
        request(4);
        assertEquals("closed", errors.get(0).getMessage());
    }
}
