// Stand-in for the Kotlin runtime's int progression: first o, last element reached p, step q.
package c7;

public class a_2 {
    public final int o;
    public final int p;
    public final int q;

    public a_2(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        o = start;
        q = step;
        if (step > 0) {
            p = start >= endInclusive ? endInclusive : endInclusive - mod(mod(endInclusive, step) - mod(start, step), step);
        } else {
            p = start <= endInclusive ? endInclusive : endInclusive + mod(mod(start, -step) - mod(endInclusive, -step), -step);
        }
    }

    private static int mod(int a, int b) {
        return ((a % b) + b) % b;
    }

    public boolean isEmpty() {
        return q > 0 ? o > p : o < p;
    }
}
