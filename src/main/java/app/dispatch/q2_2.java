package app.dispatch;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** A capture session whose surfaces k are released when it closes, guarded by a_3. */
public final class q2_2 {
    public final Object a_3 = new Object();
    public List k;
    public final Opener u = new Opener();
    public final Manager b;

    public q2_2(Manager b, List surfaces) {
        this.b = b;
        this.k = surfaces;
        synchronized (b.b) {
            b.e_3.add(this);
        }
    }

    /** Opens the session; g() stops it. */
    public static final class Opener {
        public boolean stopped;

        public void g() {
            stopped = true;
        }
    }

    /** Keeps the sessions that are open (e_3) and those that have closed, under lock b. */
    public static final class Manager {
        public final Object b = new Object();
        public final LinkedHashSet<q2_2> e_3 = new LinkedHashSet<>();
        public final List<q2_2> closed = new ArrayList<>();

        public void f(q2_2 session) {
            synchronized (b) {
                closed.add(session);
            }
        }
    }
}
