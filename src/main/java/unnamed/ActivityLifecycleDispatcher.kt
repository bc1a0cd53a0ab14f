/*
 * Routes Android activity lifecycle callbacks to one of several jobs chosen by mode, so the same
 * class can be registered more than once. Mode 0 tracks the resumed activity in owner, mode 1
 * forwards start and stop to the ad callbacks, and mode 2 counts started activities and posts a
 * user-active request each time that count crosses zero. Other modes write names, timestamps,
 * create and destroy stacks and a resumed count into an ActivityTracker, and derive an app
 * behaviour state from them on resume. Several tracker fields are static and so shared by every
 * tracker instance. Their meaning depends on Android calling create, start, resume, pause, stop
 * and destroy in lifecycle order.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.zenronor.ads.StartPollingEnterCallbacks
import okhttp3.MediaType.Companion.toMediaType

/**
 * One callback class serving four roles chosen by mode. 0 keeps the resumed activity in owner, 1
 * drives ad start-up on foreground and background (through StartPollingEnterCallbacks), 2 sends
 * user-active logs, and any other value writes a full lifecycle log into an ActivityTracker.
 */
class ActivityLifecycleDispatcher(
    @JvmField val mode: Int
) : Application.ActivityLifecycleCallbacks {

    /**
     * Mode 0 stores the resumed activity here, holding a strong reference to it until that same
     * activity pauses. The other modes only read it as their target.
     */
    @JvmField
    var owner: Any? = null

    /**
     * The owner's required type depends on mode. Mode 1 casts it to StartPollingEnterCallbacks, mode 2 to
     * UserActiveTracker, and the default branch to ActivityTracker, so a wrong pairing throws
     * ClassCastException on the first callback.
     */
    constructor(owner: Any?, mode: Int) : this(mode) {
        this.owner = owner
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> return
            else -> {
                // Default branch: the name and wall-clock time are kept on the tracker, so a later
                // create overwrites the previous values.
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.currentActivityName = name
                tracker.currentActivityTime = System.currentTimeMillis()
                // This is static and shared by all trackers. onActivityResumed records behaviour
                // state 4 only when this is false, that is, after a create with no saved bundle.
                ActivityTracker.hasSavedInstanceState = bundle != null
                // Set on every create and cleared by onActivityPaused when the resumed count
                // reaches zero. A recreate after backgrounding therefore makes the next resume
                // look like a foreground return.
                ActivityTracker.isForeground = true
                // The name and time stacks are pushed together so that one index names an activity
                // and its create time. onActivityDestroyed relies on this to remove both.
                tracker.createStack.add(tracker.currentActivityName)
                tracker.createTimeStack.add(tracker.currentActivityTime)
                ActivityTracker.appendLog(
                    tracker,
                    tracker.currentActivityName,
                    tracker.currentActivityTime,
                    "onCreate"
                )
            }
        }
    }

    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityPostCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> {}
            // The ad start-up on entering the foreground, in its other version: the ad layer
            // registers StartPollingEnterCallbacks, which does it.
            1 -> (owner as StartPollingEnterCallbacks).onActivityStarted(activity)
            2 -> {
                val tracker = owner as UserActiveTracker
                // Counts activities between start and stop. With A and B both started the count is
                // 2, and it reaches 0 only when the last one stops.
                tracker.activityInstanceCount++
                if (tracker.activityInstanceCount == 1 && tracker.pendingTriggerLog) {
                    // Reached only on the 0 to 1 crossing after onActivityStopped set
                    // pendingTriggerLog. Each return to the foreground therefore sends at most one
                    // request and clears the flag for the next background.
                    tracker.pendingTriggerLog = false
                    PolicyHolder.getInstance()
                    val serverUrl = PolicyHolder.getBaseUrl()
                    // Plain string concatenation, so any separator between the base URL and this
                    // path must already be part of the base.
                    val path = serverUrl + "SdkUserLogs/saveUserActiveLogs"
                    val execute = ""
                    val type = "application/json; charset=utf-8"
                    var sdkTrackingHelper = type.toMediaType()
                    val plainTextRequestBody = PlainTextRequestBody(path, execute, sdkTrackingHelper)
                    val jsonCallback = EmptyResponseCallback(0)
                    // The response goes to EmptyResponseCallback(0). Nothing here waits for it or
                    // reads a result.
                    RequestExecutor(plainTextRequestBody).enqueue(jsonCallback)
                    return
                }
                return
            }
            else -> {
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.startedActivityName = name
                tracker.startedActivityTime = System.currentTimeMillis()
                ActivityTracker.appendLog(
                    tracker,
                    tracker.startedActivityName,
                    tracker.startedActivityTime,
                    "onStart"
                )
                return
            }
        }
    }

    override fun onActivityPreStarted(activity: Activity) {}

    override fun onActivityPostStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                owner = activity
                return
            }
            1 -> return
            2 -> return
            else -> {
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.resumedActivityName = name
                tracker.resumedActivityTime = System.currentTimeMillis()
                val logTime = tracker.resumedActivityTime
                // Incremented before the visibility check and decremented in onActivityPaused, so
                // it counts activities that are resumed but not yet paused.
                tracker.resumedCount++
                if (!tracker.appCurrentlyVisible) {
                    // appCurrentlyVisible is false only after onActivityPaused brought the count
                    // to zero, or before any resume. This block therefore runs once per return to
                    // the foreground.
                    val firstLaunch = ActivityTracker.firstLaunch
                    if (firstLaunch) {
                        // Cleared on first use, so state 1 is recorded at most once for as long as
                        // the static flag keeps its value.
                        ActivityTracker.firstLaunch = false
                        ActivityTracker.appBehaviorState = 1
                        ActivityTracker.appBehaviorTime = logTime
                    }
                    val currentActivityName = tracker.resumedActivityName
                    val pausedActivityName = tracker.pausedActivityName
                    // A different activity than the last paused one: no behaviour state is recorded
                    if (currentActivityName == pausedActivityName) {
                        // Example: leaving the app from A pauses it (count 1 to 0, isForeground
                        // false), and A resuming without a recreate gives state 3. If A was
                        // recreated with no bundle, onActivityCreated set isForeground true,
                        // giving state 4. If it was recreated with a bundle, the state is left
                        // unchanged.
                        val isForeground = ActivityTracker.isForeground
                        // Every path in this block falls through to set appCurrentlyVisible and
                        // write the onResume log.
                        if (isForeground && !ActivityTracker.hasSavedInstanceState) {
                            ActivityTracker.appBehaviorState = 4
                            ActivityTracker.appBehaviorTime = tracker.resumedActivityTime
                        }
                        if (!isForeground) {
                            ActivityTracker.appBehaviorState = 3
                            ActivityTracker.appBehaviorTime = tracker.resumedActivityTime
                        }
                    }
                }
                // Set after the check, so further resumes in the same foreground session skip the
                // behaviour block.
                tracker.appCurrentlyVisible = true
                ActivityTracker.appendLog(
                    tracker,
                    tracker.resumedActivityName,
                    tracker.resumedActivityTime,
                    "onResume"
                )
                return
            }
        }
    }

    override fun onActivityPreResumed(activity: Activity) {}

    override fun onActivityPostResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                // Identity check: if another activity has already resumed and replaced owner, a
                // late pause of the previous activity must not clear it.
                if (owner === activity) {
                    owner = null
                }
                return
            }
            1 -> return
            2 -> return
            else -> {
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.pausedActivityName = name
                tracker.pausedActivityTime = System.currentTimeMillis()
                // Example: two resumed activities give count 2. Pausing one leaves 1 and the app
                // stays visible; pausing the other reaches 0 and marks the app hidden.
                val countMinus = tracker.resumedCount - 1
                tracker.resumedCount = countMinus
                if (countMinus == 0) {
                    tracker.appCurrentlyVisible = false
                    ActivityTracker.isForeground = false
                    // Uptime is monotonic and unaffected by wall-clock changes, unlike the
                    // currentTimeMillis stamps used in the logs.
                    tracker.appPausedUptime = SystemClock.uptimeMillis()
                } else if (countMinus < 0) {
                    // A pause with no tracked resume would leave -1. Clamping to 0 lets the next
                    // resume bring the count back to 1, and the app is marked hidden as in the
                    // zero case.
                    tracker.resumedCount = 0
                    tracker.appCurrentlyVisible = false
                    ActivityTracker.isForeground = false
                    tracker.appPausedUptime = SystemClock.uptimeMillis()
                }
                ActivityTracker.appendLog(
                    tracker,
                    tracker.pausedActivityName,
                    tracker.pausedActivityTime,
                    "onPause"
                )
                return
            }
        }
    }

    override fun onActivityPrePaused(activity: Activity) {}

    override fun onActivityPostPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> return
            // Mode 1 forwards only start and stop; its other callbacks return without doing
            // anything.
            1 -> (owner as StartPollingEnterCallbacks).onActivityStopped(activity)
            2 -> {
                val tracker = owner as UserActiveTracker
                tracker.activityInstanceCount--
                val count = tracker.activityInstanceCount
                // Using <= 0 means a stop with no tracked start, which leaves the count negative,
                // still counts as going to the background.
                if (count <= 0) {
                    val pendingTriggerLog = tracker.pendingTriggerLog
                    if (!pendingTriggerLog) {
                        // The flag is set before sending, so the next 0 to 1 start sends the
                        // paired request, while a second stop at zero sends nothing.
                        tracker.pendingTriggerLog = true
                        PolicyHolder.getInstance()
                        val serverUrl = PolicyHolder.getBaseUrl()
                        val path = serverUrl + "SdkUserLogs/saveUserActiveLogs"
                        val execute = ""
                        val type = "application/json; charset=utf-8"
                        var sdkTrackingHelper = type.toMediaType()
                        val plainTextRequestBody = PlainTextRequestBody(
                            path,
                            execute,
                            sdkTrackingHelper
                        )
                        val jsonCallback = EmptyResponseCallback(0)
                        RequestExecutor(plainTextRequestBody).enqueue(jsonCallback)
                        return
                    }
                    return
                }
                return
            }
            else -> {
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.stoppedActivityName = name
                tracker.stoppedActivityTime = System.currentTimeMillis()
                ActivityTracker.appendLog(
                    tracker,
                    tracker.stoppedActivityName,
                    tracker.stoppedActivityTime,
                    "onStop"
                )
                return
            }
        }
    }

    private fun onActivityPreSaveState(activity: Activity, bundle: Bundle?) {}

    private fun onActivityPostSaveState(activity: Activity, bundle: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    private fun onActivityPreDestroy(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {}
            1 -> return
            2 -> return
            else -> {
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                // indexOf finds the first entry with this class name. With two live instances of
                // one activity class, the oldest create entry is removed; if there is none (-1),
                // both stacks stay as they are.
                val indexOf = tracker.createStack.indexOf(name)
                if (indexOf >= 0 && indexOf < tracker.createStack.size) {
                    tracker.createStack.removeAt(indexOf)
                    // Removing at the same index keeps the time stack aligned with the name stack.
                    tracker.createTimeStack.removeAt(indexOf)
                }
                // Destroy stacks only grow here; nothing in this class removes from them.
                tracker.destroyStack.add(name)
                val destroyTime = System.currentTimeMillis()
                tracker.destroyTimeStack.add(destroyTime)
                ActivityTracker.appendLog(
                    tracker,
                    name,
                    destroyTime,
                    "onDestroy"
                )
                return
            }
        }
    }
}
