/*
 * finishClose writes state as 8 under lock, so Enums.ordinal turns it back into 7. Any code
 * reading or writing state should hold the same lock to see a consistent value.
 */
package app.dispatch;

/** A capture session: state is stored as a k.h_2 ordinal + 1, guarded by lock. */
public final class CaptureSession {
    /** Ordinal 7 (RELEASED) + 1. */
    static final int RELEASED = 8;

    public final Object lock = new Object();
    public final Opener opener = new Opener();
    public int state;

    /** Finishes closing the session. */
    public void finishClose() {
        synchronized (lock) {
            state = RELEASED;
        }
    }

    /** Opens a session (this one or a SurfaceSession); stop() stops an open in progress. */
    public static final class Opener {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}
