/*
 * Creates four constraint trackers once, at construction. Each is bound to the application context
 * rather than the given context, and all of them share the one task executor.
 */
package unnamed

import android.content.Context

class ConstraintTrackers(val context: Context, taskExecutor: WorkTaskExecutor) {
    val batteryChargingTracker: BroadcastConstraintTracker
    val batteryNotLowTracker: BroadcastConstraintTracker
    val networkStateTracker: NetworkConstraintTracker
    val storageNotLowTracker: BroadcastConstraintTracker

    init {
        // The application context lets the long-lived trackers avoid holding a shorter-lived
        // context such as an activity.
        val applicationContext = context.applicationContext
        // Only the integer argument distinguishes the three BroadcastConstraintTracker instances.
        batteryChargingTracker = BroadcastConstraintTracker(applicationContext, taskExecutor, 0)
        val applicationContext2 = context.applicationContext
        batteryNotLowTracker = BroadcastConstraintTracker(applicationContext2, taskExecutor, 1)
        val applicationContext3 = context.applicationContext
        val tag = NetworkStateTracker.TAG
        networkStateTracker = NetworkConstraintTracker(applicationContext3, taskExecutor)
        val applicationContext4 = context.applicationContext
        storageNotLowTracker = BroadcastConstraintTracker(applicationContext4, taskExecutor, 2)
    }
}
