// Stand-in for an outside library's thread check; nothing in this project gives it a meaning, so it does nothing.
package z;

public final class n_2 {
    public static void c() {
    }
}
