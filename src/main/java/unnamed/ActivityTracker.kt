package unnamed

/**
 * The activities' lifecycle log that ActivityLifecycleDispatcher's last mode writes: the last
 * activity and time of each callback, the created and destroyed stacks, whether the app is visible,
 * and each entry in [log].
 */
class ActivityTracker {
    var currentActivityName: String = ""
    var currentActivityTime = 0L
    var startedActivityName: String = ""
    var startedActivityTime = 0L
    var resumedActivityName: String = ""
    var resumedActivityTime = 0L
    var pausedActivityName: String = ""
    var pausedActivityTime = 0L
    var stoppedActivityName: String = ""
    var stoppedActivityTime = 0L
    val createStack = ArrayList<String>()
    val createTimeStack = ArrayList<Long>()
    val destroyStack = ArrayList<String>()
    val destroyTimeStack = ArrayList<Long>()
    var resumedCount = 0
    var appCurrentlyVisible = false
    var appPausedUptime = 0L
    val log = ArrayList<String>()

    companion object {
        @JvmField var hasSavedInstanceState = false
        @JvmField var isForeground = false
        @JvmField var firstLaunch = true
        @JvmField var appBehaviorState = 0
        @JvmField var appBehaviorTime = 0L

        @JvmStatic
        fun appendLog(tracker: ActivityTracker, name: String, time: Long, event: String) {
            tracker.log.add("$time $name $event")
        }
    }
}
