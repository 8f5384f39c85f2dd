// Stand-in for the host API's state reply: a value and its type.
package status;

import java.util.Objects;

public final class StateResult {
    public final Object value;
    public final StateType type;

    public StateResult(Object value, StateType type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StateResult && Objects.equals(value, ((StateResult) other).value) && type == ((StateResult) other).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, type);
    }
}
