package app.dispatch;

/** Requirement checks. */
public final class l0_2 {
    /** Reports a failed requirement. */
    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}
