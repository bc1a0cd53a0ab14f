package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class ThrottledAction(
    val intervalMs: Long,
    val trailing: Boolean,
    val action: () -> Any?
) {

    /**
     * -1 marks that no call has happened yet, and shouldThrottle treats that as the first call.
     */
    var lastCallTime = -1L
    var lastInvokeTime = 0L
    var lastResult: Any? = null
    /**
     * -1 disables the max-delay check.
     */
    var maxDelayMs = intervalMs
    var scheduled = false

    val runnable = Runnable {
        scheduled = false
        lastInvokeTime = SystemClock.uptimeMillis()
        lastResult = action.invoke()
    }

    companion object {
        val mainHandler: Lazy<Any?> = lazy { Handler(Looper.getMainLooper()) }
    }

    fun trigger() {
        val now = SystemClock.uptimeMillis()
        val isThrottled = shouldThrottle(now)
        lastCallTime = now

        // A true result from shouldThrottle means the action runs immediately and, when trailing
        // is set, a trailing run is also scheduled.
        if (isThrottled) {
            if (!scheduled) {
                if (trailing) {
                    schedule(intervalMs)
                }
                lastInvokeTime = now
                lastResult = action.invoke()
                return
            }
            if (maxDelayMs != -1L) {
                (mainHandler.value as Handler).removeCallbacks(runnable)
                schedule(intervalMs)
                lastInvokeTime = lastCallTime
                lastResult = action.invoke()
                return
            }
        }

        // Calls that do not run now are left to the already-scheduled runnable; without trailing
        // they are dropped.
        if (!scheduled && trailing) {
            schedule(intervalMs)
        }
    }

    fun shouldThrottle(now: Long): Boolean {
        val lastGlobalCallDelta = now - lastCallTime
        val lastInvokeDelta = now - lastInvokeTime

        val isFirst = lastCallTime == -1L
        val isWithinInterval = lastGlobalCallDelta < intervalMs && lastGlobalCallDelta >= 0
        val isWithinMaxDelay = maxDelayMs == -1L || lastInvokeDelta < maxDelayMs

        // True when the action may run now: on the first call, once the interval has passed,
        // or once maxDelayMs has elapsed since the last run.
        return isFirst || (!isWithinInterval || !isWithinMaxDelay)
    }

    fun schedule(delay: Long) {
        scheduled = true
        (mainHandler.value as Handler).postDelayed(runnable, delay)
    }
}
