// Stand-in for the Kotlin runtime's joinToString; bits 1, 2 and 4 of the mask take the default separator, prefix and postfix.
package collections;

public final class CollectionUtils {
    public static String joinToString(Iterable<?> items, Object separator, Object prefix, Object postfix, Object truncated, int mask) {
        StringBuilder text = new StringBuilder((mask & 2) != 0 ? "" : String.valueOf(prefix));
        String between = (mask & 1) != 0 ? ", " : String.valueOf(separator);
        String sep = "";
        for (Object item : items) {
            text.append(sep).append(item);
            sep = between;
        }
        return text.append((mask & 4) != 0 ? "" : String.valueOf(postfix)).toString();
    }
}
