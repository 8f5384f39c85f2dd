package app.dispatch;

/** States held as ints are stored as ordinal + 1, with 0 meaning none. */
public final class h_2 {
    public static int j(int state) {
        return state - 1;
    }
}
