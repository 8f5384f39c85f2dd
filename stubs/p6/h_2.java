// Stand-in for the Kotlin runtime's List view of a float array.
package p6;

import java.util.AbstractList;

public final class h_2 extends AbstractList<Float> {
    private final float[] values;

    public h_2(float[] values) {
        this.values = values;
    }

    @Override
    public Float get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
