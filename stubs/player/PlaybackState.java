// Stand-in for the media library's playback state and its lock.
package player;

public class PlaybackState {
    public final Object lock = new Object();
    public int invalidations;

    public void invalidate() {
        invalidations++;
    }
}
