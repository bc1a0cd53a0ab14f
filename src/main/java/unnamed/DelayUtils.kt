package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

/**
 * Delays the coroutine for the given time without blocking a thread.
 * Non-positive values return at once; [Long.MAX_VALUE] suspends without scheduling a resume.
 *
 * @param timeMillis time in milliseconds.
 */
suspend fun delay(timeMillis: Long) {
    // Zero and negative values return without suspending, so no continuation is created or
    // scheduled.
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        // resume mode 1: cancellable
        val continuation = CancellableContinuationImpl(1, uCont.intercepted())
        continuation.initCancellability()
        // Long.MAX_VALUE is never scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            continuation.context.delay.scheduleResumeAfterDelay(timeMillis, continuation)
        }
        continuation.getResult()
    }
}

@OptIn(ExperimentalTime::class)
public suspend fun delayMillis(duration: Duration) : Unit {
    return delay(duration.toMillisRounded())
}

/**
 * Returns the [Delay] implementation of the given context, or the default one.
 */
internal val CoroutineContext.delay: Delay get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

@OptIn(ExperimentalTime::class)
internal fun Duration.toMillisRounded(): Long {
    return when {
        // Adds just under 1 ms before truncating, which rounds up: 1.2 ms gives 2 ms, 1 ns gives 1
        // ms, and exactly 3 ms stays 3. Zero and negative durations give 0.
        isPositive() -> plus(999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
        else -> 0
    }
}
