// Stand-in for an outside library's wrapper of a value.
package wrappers;

public class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
