// Stand-in for the Kotlin runtime's empty list.
package p6;

import java.util.AbstractList;

public final class q_2 extends AbstractList<Object> {
    public static final q_2 o = new q_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
