// Stand-in for the host API's holder of a value.
package values;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
