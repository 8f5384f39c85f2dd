/*
 * Each session registers itself in its manager's openSessions, under the manager's lock, while it
 * is being constructed. Manager.onClosed appends to closed under the same lock. openSessions keeps
 * registration order, and since sessions do not override equality, each instance is a distinct
 * entry.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** A capture session whose surfaces are released when it closes, guarded by lock. */
public final class SurfaceSession {
    public final Object lock = new Object();
    public List surfaces;
    public final CaptureSession.Opener opener = new CaptureSession.Opener();
    public final Manager manager;

    public SurfaceSession(Manager manager, List surfaces) {
        this.manager = manager;
        this.surfaces = surfaces;
        synchronized (manager.lock) {
            manager.openSessions.add(this);
        }
    }

    /** Keeps the sessions that are open and those that have closed, under lock. */
    public static final class Manager {
        public final Object lock = new Object();
        public final LinkedHashSet<SurfaceSession> openSessions = new LinkedHashSet<>();
        public final List<SurfaceSession> closed = new ArrayList<>();

        /**
         * onClosed only appends, so calling it twice for one session lists it twice, and the
         * session stays in openSessions.
         */
        public void onClosed(SurfaceSession session) {
            synchronized (lock) {
                closed.add(session);
            }
        }
    }
}
