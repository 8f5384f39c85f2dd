// Stand-in for the Kotlin runtime's pair.
package support;

public final class ValueHolder {
    public final Object first;
    public final Object second;

    public ValueHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
