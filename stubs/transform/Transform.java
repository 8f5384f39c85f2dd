// Stand-in for an outside library's function picked by kind; nothing in this project says what kind 29 computes, so it returns its input.
package transform;

public final class Transform {
    public final int kind;

    public Transform(int kind) {
        this.kind = kind;
    }

    public Object apply(Object input) {
        return input;
    }
}
