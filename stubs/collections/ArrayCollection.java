// Stand-in for the Kotlin runtime's collection view of an array.
package collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayCollection extends AbstractCollection<Object> {
    private final Object[] items;

    public ArrayCollection(Object[] items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(items).iterator();
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public Object[] toArray() {
        return items.clone();
    }
}
