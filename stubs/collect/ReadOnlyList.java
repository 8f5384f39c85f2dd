// Stand-in for the collections library's immutable list.
package collect;

import java.util.AbstractList;
import java.util.Collection;

public class ReadOnlyList extends AbstractList<Object> {
    public static final ReadOnlyListCursor EMPTY_CURSOR = new ReadOnlyListCursor(java.util.List.of());

    final Object[] items;

    ReadOnlyList(Object[] items) {
        this.items = items;
    }

    public static ReadOnlyList copyOf(Collection<?> items) {
        return items instanceof ReadOnlyList ? (ReadOnlyList) items : new ArrayReadOnlyList(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
