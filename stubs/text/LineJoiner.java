// Stand-in for the text library's joiner, handed on to Guava's.
package text;

import com.google.common.base.Joiner;

public final class LineJoiner {
    private final Joiner joiner;

    public LineJoiner(String separator) {
        joiner = Joiner.on(separator);
    }

    public String join(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
