// Stand-in for the coroutines library's helpers that complete a result.
package g6;

public final class q1 {
    public static void a(Throwable error, l0_2 result) {
        result.completeExceptionally(error);
    }

    public static void b(Object value, l0_2 result) {
        result.complete(value);
    }
}
