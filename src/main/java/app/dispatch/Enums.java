/*
 * Undoes the +1 storage: a stored 8 gives ordinal 7, and a stored 0 (none) gives -1.
 */
package app.dispatch;

/** States held as ints are stored as ordinal + 1, with 0 meaning none. */
public final class Enums {
    public static int ordinal(int state) {
        return state - 1;
    }
}
