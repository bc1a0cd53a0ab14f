/*
 * Runnable that settles a cancellable continuation once the observed future is done. A cancelled
 * future cancels the continuation; otherwise its value is resumed, or, on ExecutionException, the
 * failure is resumed with the unwrapped cause.
 */
package unnamed

import java.util.concurrent.ExecutionException

class FutureResumer(val futureToObserve: ObservableFuture, val continuation: CancellableContinuation<Any?>) : Runnable {
    override fun run() {
        val isCancelled = futureToObserve.isCancelled()
        val continuation = continuation
        if (isCancelled) {
            continuation.cancel(null)
            return
        }
        try {
            val getUninterruptibly = WorkerFutures.getUninterruptibly(futureToObserve)
            continuation.resumeWith(Result.success(getUninterruptibly))
        } catch (e: ExecutionException) {
            val cause = e.cause!!
            continuation.resumeWith(Result.failure(cause))
        }
    }
}
