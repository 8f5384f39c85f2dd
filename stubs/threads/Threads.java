// Stand-in for the media library's thread schedulers.
package threads;

import scheduling.Scheduler;

public final class Threads {
    public static final Scheduler main = new Scheduler("main");
}
