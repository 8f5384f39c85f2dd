// Stand-in for the collections library's immutable list builder.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ReadOnlyListBuilder {
    private final List<Object> items;

    public ReadOnlyListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public ReadOnlyListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayReadOnlyList build() {
        return new ArrayReadOnlyList(items.toArray());
    }
}
