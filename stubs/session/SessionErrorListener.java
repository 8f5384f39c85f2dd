// Stand-in for the media library's listener of RTSP session failures, handed in by the player.
package session;

public interface SessionErrorListener {
    void onSessionError(String message, Throwable cause);
}
