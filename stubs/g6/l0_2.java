// Stand-in for the coroutines library's completable result.
package g6;

import java.util.concurrent.CompletableFuture;

public class l0_2 extends CompletableFuture<Object> {
}
