// Stand-in for the media library's scheduler of a thread.
package scheduling;

public final class Scheduler {
    public final String name;

    public Scheduler(String name) {
        this.name = name;
    }
}
