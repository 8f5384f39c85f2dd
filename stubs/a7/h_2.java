// Stand-in for the Kotlin runtime's intrinsics helper.
package a7;

public final class h_2 {
    public static void c(String property) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }
}
