// Stand-in for the futures library's helpers: completed futures.
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class Futures {
    public static Future<Object> just(Object value) {
        return CompletableFuture.completedFuture(value);
    }

    public static Future<Object> immediate(Object value) {
        return just(value);
    }
}
