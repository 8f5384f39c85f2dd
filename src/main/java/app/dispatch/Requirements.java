/*
 * fail always throws IllegalArgumentException carrying the message, so a call never returns
 * normally.
 */
package app.dispatch;

/** Requirement checks. */
public final class Requirements {
    /** Reports a failed requirement. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
