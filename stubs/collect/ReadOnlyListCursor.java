// Stand-in for the collections library's read-only list iterator.
package collect;

import com.google.common.collect.ForwardingListIterator;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyListCursor extends ForwardingListIterator<Object> {
    private final ListIterator<Object> delegate;

    ReadOnlyListCursor(List<Object> list) {
        delegate = Collections.unmodifiableList(list).listIterator();
    }

    @Override
    protected ListIterator<Object> delegate() {
        return delegate;
    }
}
