package unnamed

import android.os.SystemClock

/** Lets an action through at most once per interval (DelegateHolder kind 19 holds one of 500 ms). */
class Throttle(private val intervalMs: Long) {
    private var last = 0L

    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < intervalMs) return false
        last = now
        return true
    }
}
