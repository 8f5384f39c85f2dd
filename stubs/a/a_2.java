// Stand-in for an outside library's text helper.
package a;

import java.util.Locale;

public final class a_2 {
    /** Upper-cases a country code. */
    public static String W(String text) {
        return text.toUpperCase(Locale.US);
    }
}
