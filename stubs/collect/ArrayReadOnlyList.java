// Stand-in for the collections library's array-backed immutable list.
package collect;

public final class ArrayReadOnlyList extends ReadOnlyList {
    public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(new Object[0]);

    ArrayReadOnlyList(Object[] items) {
        super(items);
    }
}
