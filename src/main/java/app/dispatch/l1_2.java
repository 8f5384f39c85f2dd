package app.dispatch;

/** A capture session: j is its state (k.h_2, stored as ordinal + 1), guarded by a_3. */
public final class l1_2 {
    /** Ordinal 7 (RELEASED) + 1. */
    static final int RELEASED = 8;

    public final Object a_3 = new Object();
    public final Opener d = new Opener();
    public int j;

    /** Finishes closing the session. */
    public void e() {
        synchronized (a_3) {
            j = RELEASED;
        }
    }

    /** Opens the session's capture session; p() stops an open in progress. */
    public static final class Opener {
        public boolean stopped;

        public void p() {
            stopped = true;
        }
    }
}
