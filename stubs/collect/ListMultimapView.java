// Stand-in for the collections library's immutable list multimap: map holds each key's values, keys in insertion order.
package collect;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class ListMultimapView {
    public final ReadOnlyMap map;

    public ListMultimapView(Map<String, ? extends List<String>> entries) {
        ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builder();
        entries.forEach((key, values) -> builder.put(key, ReadOnlyList.copyOf(values)));
        map = new ReadOnlyMap(builder.buildOrThrow());
    }

    /** The values of key, empty when absent. */
    public ReadOnlyList get(Object key) {
        return (ReadOnlyList) map.getOrDefault(key, ArrayReadOnlyList.EMPTY);
    }
}
