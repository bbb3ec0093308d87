/*
 * Wraps a CompletableFuture that a worker completes with a value or fails with an error; readers
 * wait on future.
 */
package executors

import java.util.concurrent.CompletableFuture

/** A value computed on another thread: completed with it, or failed. */
class Deferred<T> {
    @JvmField
    val future = CompletableFuture<T>()

    fun complete(value: T) {
        // Only the first complete or fail takes effect; later calls leave the result unchanged.
        future.complete(value)
    }

    fun fail(error: Exception) {
        future.completeExceptionally(error)
    }
}
