// Stand-in for the media library's RTSP client: the session state that incoming messages (app.dispatch.DispatchRunnable opcode 5) update.
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayDeque;
import java.util.Queue;

import auth.AuthInfo;
import auth.Credentials;
import messaging.RequestSender;
import session.SessionErrorListener;

public final class RtspClient {
    public final RequestSender requestSender = new RequestSender();
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final SessionErrorListener errorListener;
    public final PlaybackListener playbackListener;
    public final RtspMessageWriter messageChannel;
    public final String userAgent;
    /** The track URIs still to SETUP, in order. */
    public final Queue<Uri> pendingSetups = new ArrayDeque<>();
    public String transport = "RTP/AVP/TCP;unicast;interleaved=0-1";
    /** -1 (sticky), 0 initial, 1 after SETUP, 2 after PLAY. */
    public int state;
    public Uri uri;
    public Credentials credentials;
    public String sessionId;
    public boolean authRequested;
    public AuthInfo authInfo;
    public KeepAliveTask keepAliveTask;
    public long sessionTimeoutMs = RtspMessages.DEFAULT_SESSION_TIMEOUT_MS;
    public long pendingSeekPositionUs = -9223372036854775807L;

    public RtspClient(Uri uri, String userAgent, SessionErrorListener errorListener, PlaybackListener playbackListener, RtspMessageWriter messageChannel) {
        this.uri = uri;
        this.credentials = RtspMessages.parseCredentials(uri);
        this.userAgent = userAgent;
        this.errorListener = errorListener;
        this.playbackListener = playbackListener;
        this.messageChannel = messageChannel;
        messageChannel.errorListener = errorListener;
        requestSender.data = this;
    }

    /** Sets up the next pending track, or starts playback once every track is set up. */
    public void continueSetup() {
        Uri track = pendingSetups.poll();
        if (track != null) {
            requestSender.send(requestSender.newRequest(10, sessionId, ImmutableMap.of("Transport", transport), track));
        } else {
            requestSender.send(requestSender.newRequest(6, sessionId, ImmutableMap.of("Range", "npt=0.000-"), uri));
        }
    }

    public static void dispatchError(RtspClient client, Throwable error) {
        client.errorListener.onSessionError(error.getMessage(), error);
    }

    /** The player's listener of a started playback. */
    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, ImmutableList<?> rtpInfos);
    }
}
