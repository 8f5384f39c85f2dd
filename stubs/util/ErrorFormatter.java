// Stand-in for the Kotlin runtime's string concatenation of an error reply's details.
package util;

public final class ErrorFormatter {
    public static String format(String a, Object cause, String b, String trace) {
        return a + cause + b + trace;
    }
}
