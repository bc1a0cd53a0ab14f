/*
 * Bridges Guava ListenableFuture results into coroutines, with a logging tag prefixed for
 * WorkerWrapper. awaitFuture returns at once when the future is already done. Otherwise it
 * suspends until a listener run on w81.INSTANCE resumes it, unwrapping ExecutionException to its
 * cause, and cancelling the coroutine cancels the future. getUninterruptibly blocks on Future.get,
 * retrying through interrupts and re-setting the thread's interrupt flag afterwards.
 */
package unnamed

import androidx.work.Logger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The private constructor means the class is never instantiated, so its members are reached only
 * through the companion object.
 */
abstract class WorkerFutures private constructor() {
    companion object {
        internal val workerTag: String = Logger.tagWithPrefix("WorkerWrapper")

        /**
         * Awaits [future]; when it already failed, the cause of the
         * [ExecutionException] is thrown instead of the wrapper.
         */
        suspend fun <V> awaitFuture(future: ListenableFuture<V>, worker: ju2): V {
            try {
                // A done future is read without suspending, because get will not block on it.
                if (future.isDone()) {
                    return getUninterruptibly(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            return suspendCancellableCoroutine { continuation ->
                future.addListener(
                    Runnable {
                        try {
                            continuation.resume(getUninterruptibly(future))
                        } catch (e: ExecutionException) {
                            continuation.resumeWithException(e.cause ?: e)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    },
                    w81.INSTANCE
                )
                // Coroutine cancellation cancels the future without interrupting a running task.
                continuation.invokeOnCancellation {
                    future.cancel(false /* mayInterruptIfRunning */)
                }
            }
        }
    }
}

fun <V> getUninterruptibly(future: Future<V>): V {
    var interrupted = false
    try {
        while (true) {
            try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }

        }
    } finally {
        if (interrupted) {
            // The interrupt status is restored here so that callers still see an interrupt that
            // was absorbed while waiting.
            Thread.currentThread().interrupt()
        }
    }
}
