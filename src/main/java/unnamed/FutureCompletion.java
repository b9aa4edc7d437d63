/*
 * Completes the future with value; a future that is already done keeps its result.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class FutureCompletion {
    public static void complete(CompletableFuture future, Object value) {
        future.complete(value);
    }
}
