// Stand-in for the media library's playback looper check.
package player;

import android.os.Looper;

public class PlaybackLooper {
    public final Looper looper;

    public PlaybackLooper(Looper looper) {
        this.looper = looper;
    }

    /** Throws unless called on the playback looper's thread. */
    public void checkThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }
}
