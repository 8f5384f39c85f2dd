// Stand-in for the media library's time source starting at a given time.
package core;

public final class TimeSource {
    public final long startTimeUs;

    public TimeSource(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }
}
