/*
 * Runs a suspending block under a deadline given as a Duration or in milliseconds. The Duration
 * form converts to milliseconds and defers to withTimeout. withTimeout wraps the caller's
 * continuation in a TimeoutJob, registers a timer with the context's delay support and starts the
 * block undispatched.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

// COROUTINE WITH TIMEOUT
object CoroutineTimeouts {
    suspend fun <T> withTimeoutDuration(
        timeout: Duration,
        block: suspend CoroutineScope.() -> T
    ): T = withTimeout(DelaySupport.toDelayMillis(timeout), block = block)
    suspend fun <T> withTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T {
        // A zero or negative deadline fails at once without starting the block; for example,
        // withTimeout(0) throws before any timer is set up.
        if (timeoutMillis <= 0L) throw TimeoutCancellationException("Timed out immediately")
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = TimeoutJob(timeoutMillis, uCont)
            // The timer's handle is attached to the coroutine as a completion handler before the
            // block starts.
            JobHandlers.invokeOnCompletion(
                coroutine,
                JobCancelHandler(
                    DelaySupport.delayOf(coroutine.uCont.context)
                        .invokeOnTimeout(coroutine.time, coroutine, coroutine.jobContext),
                    0
                )
            )
            Undispatched.startUndispatchedOrReturn(coroutine, false, coroutine, block)
        }
    }
}
