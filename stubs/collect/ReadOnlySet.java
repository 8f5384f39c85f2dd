// Stand-in for the collections library's immutable set.
package collect;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Set;

public final class ReadOnlySet extends ForwardingSet<Object> {
    private final Set<Object> delegate;

    ReadOnlySet(Set<Object> delegate) {
        this.delegate = delegate;
    }

    public Iterator<Object> unmodifiableIterator() {
        return Iterators.unmodifiableIterator(delegate.iterator());
    }

    @Override
    protected Set<Object> delegate() {
        return delegate;
    }
}
