// Stand-in for the Kotlin runtime's two-argument function type (a suspend block takes its continuation last).
package z6;

public interface p_2 {
    Object g(Object first, Object second);
}
