/*
 * A mutable slot; the test swaps owners between runs, so each run acts on whichever owner is held
 * at that moment.
 */
package app.dispatch;

/** Holds the owner (a w.n_2, or null) that kind 16 of app.audio.DispatchRunnable acts on. */
public final class OwnerHolder {
    public Object owner;
}
