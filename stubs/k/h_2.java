// Stand-in for the capture session's state enum, stored as ordinal + 1 (0 meaning none).
package k;

public final class h_2 {
    private static final String[] NAMES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"};

    public static int j(int state) {
        return state - 1;
    }

    public static String l(int state) {
        return state == 0 ? "null" : NAMES[state - 1];
    }
}
