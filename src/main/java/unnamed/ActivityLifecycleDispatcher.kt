package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaType

/**
 * One callback class serving four roles chosen by mode. 0 keeps the resumed activity in owner, 1
 * drives ad start-up on foreground and background, 2 sends user-active logs, and any other value
 * writes a full lifecycle log into an ActivityTracker.
 */
class ActivityLifecycleDispatcher(
    @JvmField val mode: Int
) : Application.ActivityLifecycleCallbacks {

    @JvmField
    var owner: Any? = null

    /**
     * The owner's required type depends on mode. Mode 1 casts it to VipAdHandler, mode 2 to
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
                val name = activity.javaClass.name
                val tracker = owner as ActivityTracker
                tracker.currentActivityName = name
                tracker.currentActivityTime = System.currentTimeMillis()
                // A non-null bundle means the activity is being recreated from saved state.
                // onActivityResumed reads this flag to pick the behaviour state.
                ActivityTracker.hasSavedInstanceState = bundle != null
                ActivityTracker.isForeground = true
                // createStack and createTimeStack are parallel lists, so they must always be added
                // to and removed from at the same index.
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

    private fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {}

    private fun onActivityPostCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> {}
            1 -> {
                AdAppHelper.contextRef.clear()
                AdAppHelper.contextRef = WeakReference(activity)
                val weakRef = AdAppHelper.activityRef
                if (weakRef != null) weakRef.clear()
                AdAppHelper.activityRef = WeakReference(activity)
                // retryCounter counts started activities. Only the 0 to 1 transition counts as
                // entering the foreground; onActivityStopped reverses it at 1 to 0.
                if (AdAppHelper.retryCounter.incrementAndGet() == 1) {
                    AdAppHelper.logEvent(
                        "APP_监控",
                        "App状态" to "应用进入前台"
                    )
                    val sdkReadyFlag = AdAppHelper.sdkReadyFlag
                    val isReady = sdkReadyFlag.get()
                    val vipState = AdAppHelper.vipState
                    // Subscribed VIP users skip both the resume path and the cold-start path.
                    if (vipState != MembershipType.SUBSCRIBE_VIP) {
                        // After the first foreground the flag is true, so later foregrounds take
                        // this resume path instead of showing the loading overlay again.
                        if (isReady) {
                            CoroutineLauncher.launch(
                                createScope(ez2.a),
                                block = AppResumeEvent(activity)
                            )
                        } else {
                            val callback = AdAppHelper.adCallback
                            if (callback != null) {
                                val mainActivity = callback.activity
                                val homeActivity = mainActivity.binding() as HomeBinding
                                homeActivity.loading.root.setVisibility(View.VISIBLE)
                                (mainActivity.binding() as HomeBinding).loading.root.setOnClickListener(
                                    MainClickListener(4)
                                )
                                val progressBar =
                                    (mainActivity.binding() as HomeBinding).loading.loadingProgressBar
                                val openAdRequest = AdAppHelper.openAdRequest
                                val coldStartManager = ColdStartManager(
                                    mainActivity,
                                    progressBar,
                                    openAdRequest
                                )
                                mainActivity.coldStartManager = coldStartManager
                                val prepareBinaryAdAlgorithm = ServiceFactory(10)
                                val openAdRequest2 = ServiceFactory(11)
                                val loadOpenAd = DispatchingTask(
                                    callback,
                                    8
                                )
                                // This guard keeps the cold-start flow from being launched twice
                                // for the same manager.
                                if (coldStartManager.finished) {
                                    val tag = "ColdStartManager"
                                    val message = "冷启动已完成，不重复启动"
                                    LogUtil.logInfo(tag, message)
                                } else {
                                    val tag = "ColdStartManager"
                                    val message = "开始冷启动流程"
                                    LogUtil.logInfo(tag, message)
                                    val progressTask = ViewTask(
                                        coldStartManager,
                                        15
                                    )
                                    // Posted to the progress bar's message queue rather than run
                                    // inline.
                                    progressBar.post(progressTask)
                                    val block = ColdStartFlow(
                                        coldStartManager,
                                        openAdRequest2,
                                        loadOpenAd,
                                        prepareBinaryAdAlgorithm
                                    )
                                    val getScope = createScope(ez2.a)
                                    // The job is kept on the manager so it stays reachable after
                                    // launch.
                                    coldStartManager.loadingJob = CoroutineLauncher
                                        .launch(getScope, block = block)
                                }
                            }
                            // Set even when adCallback is null, so the cold-start path is
                            // attempted at most once per process.
                            sdkReadyFlag.set(true)
                        }
                        // This runs on both the ready and not-ready paths, once per foreground
                        // transition.
                        val scope = createScope(ez2.a)
                        val handler = owner as VipAdHandler
                        CoroutineLauncher.launch(
                            scope,
                            block = ActivityRequestContinuation(activity, handler)
                        )
                        return
                    }
                    return
                }
                return
            }
            2 -> {
                val tracker = owner as UserActiveTracker
                // Counts started activities. A return to 1 while a log is pending is the mirror of
                // the background log sent in onActivityStopped.
                tracker.activityInstanceCount++
                if (tracker.activityInstanceCount == 1 && tracker.pendingTriggerLog) {
                    tracker.pendingTriggerLog = false
                    MediaPlaybackHelper.instance
                    PolicyHolder.current()
                    val serverUrl = PolicyHolder.serverUrl()
                    val path = serverUrl + "SdkUserLogs/saveUserActiveLogs"
                    val execute = ""
                    val type = "application/json; charset=utf-8"
                    var sdkTrackingHelper = type.toMediaType()
                    // The body is an empty string sent with a JSON media type.
                    val plainTextRequestBody = PlainTextRequestBody(path, execute, sdkTrackingHelper)
                    val jsonCallback = EmptyResponseCallback(0)
                    RequestExecutor(plainTextRequestBody).execute(jsonCallback)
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

    private fun onActivityPreStarted(activity: Activity) {}

    private fun onActivityPostStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                // In mode 0, owner always holds the most recently resumed activity.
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
                // This counts resumed activities. onActivityPaused treats 0 as the app no longer
                // being visible.
                tracker.resumedCount++
                if (!tracker.appCurrentlyVisible) {
                    val firstLaunch = ActivityTracker.firstLaunch
                    // firstLaunch is cleared here, so state 1 is recorded only on the first resume
                    // of the process.
                    if (firstLaunch) {
                        ActivityTracker.firstLaunch = false
                        ActivityTracker.appBehaviorState = 1
                        ActivityTracker.appBehaviorTime = logTime
                    }
                    val currentActivityName = tracker.resumedActivityName
                    val pausedActivityName = tracker.pausedActivityName
                    // A different activity than the last paused one: nothing is recorded
                    if (currentActivityName != pausedActivityName) {
                        return
                    }
                    // isForeground is set true only in onCreate and cleared when no activity
                    // remains resumed. True here therefore means an onCreate ran after the app
                    // last went invisible.
                    val isForeground = ActivityTracker.isForeground
                    // Each early return in this block also skips setting appCurrentlyVisible and
                    // the onResume log. Only a resume with isForeground and a saved-state create
                    // falls through.
                    if (isForeground && !ActivityTracker.hasSavedInstanceState) {
                        ActivityTracker.appBehaviorState = 4
                        ActivityTracker.appBehaviorTime = tracker.resumedActivityTime
                        return
                    }
                    if (!isForeground) {
                        ActivityTracker.appBehaviorState = 3
                        ActivityTracker.appBehaviorTime = tracker.resumedActivityTime
                        return
                    }
                }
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

    private fun onActivityPreResumed(activity: Activity) {}

    private fun onActivityPostResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                // Cleared only when the pausing activity is the same instance stored, so another
                // activity's pause never wipes the current one.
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
                val countMinus = tracker.resumedCount - 1
                tracker.resumedCount = countMinus
                if (countMinus == 0) {
                    tracker.appCurrentlyVisible = false
                    ActivityTracker.isForeground = false
                    // Uptime is monotonic, unlike the wall-clock times recorded for the log
                    // entries.
                    tracker.appPausedUptime = SystemClock.uptimeMillis()
                } else if (countMinus < 0) {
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

    private fun onActivityPrePaused(activity: Activity) {}

    private fun onActivityPostPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> return
            1 -> {
                val count = AdAppHelper.retryCounter.decrementAndGet()
                if (count == 0) {
                    AdAppHelper.logEvent(
                        "APP_监控",
                        "App状态" to "应用进入后台"
                    )
                    AdAppHelper.cancelPolling()
                    return
                }
                return
            }
            2 -> {
                val tracker = owner as UserActiveTracker
                tracker.activityInstanceCount--
                val count = tracker.activityInstanceCount
                // Only the first drop to zero sends a log. pendingTriggerLog blocks repeats until
                // onActivityStarted clears it.
                if (count <= 0) {
                    val pendingTriggerLog = tracker.pendingTriggerLog
                    if (!pendingTriggerLog) {
                        tracker.pendingTriggerLog = true
                        MediaPlaybackHelper.instance
                        PolicyHolder.current()
                        val serverUrl = PolicyHolder.serverUrl()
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
                        RequestExecutor(plainTextRequestBody).execute(jsonCallback)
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
                // Matching is by class name, so with several instances of one class the first
                // recorded entry is removed, not necessarily this instance's. indexOf returns -1
                // when absent, and then nothing is removed.
                val indexOf = tracker.createStack.indexOf(name)
                if (indexOf >= 0 && indexOf < tracker.createStack.size) {
                    tracker.createStack.removeAt(indexOf)
                    tracker.createTimeStack.removeAt(indexOf)
                }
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
