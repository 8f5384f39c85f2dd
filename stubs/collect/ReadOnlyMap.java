// Stand-in for the collections library's immutable map, handed on to Guava's.
package collect;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ReadOnlyMap extends ForwardingMap<Object, Object> {
    private final ImmutableMap<Object, Object> delegate;

    ReadOnlyMap(ImmutableMap<Object, Object> delegate) {
        this.delegate = delegate;
    }

    /** A map of the first n pairs of keysAndValues (key, value, key, value ...). */
    public static ReadOnlyMap fromEntries(int n, Object[] keysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> entries = ImmutableMap.builder();
        for (int i = 0; i < n; i++) {
            entries.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new ReadOnlyMap(entries.buildOrThrow());
    }

    @Override
    public ReadOnlySet keySet() {
        return new ReadOnlySet(delegate.keySet());
    }

    @Override
    protected Map<Object, Object> delegate() {
        return delegate;
    }
}
