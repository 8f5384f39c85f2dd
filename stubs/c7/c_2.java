// Stand-in for the Kotlin runtime's int range.
package c7;

public final class c_2 extends a_2 {
    public static final c_2 r = new c_2(1, 0, 1);

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
