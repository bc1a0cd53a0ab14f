/*
 * Runs one deferred call per instance, chosen by taskId: each branch casts target to the type it
 * expects and calls one method on it or with it. taskId and target type must match, or the cast
 * throws, and any taskId outside 0 to 21 falls to the last branch. Only tasks 9 and 14 check
 * CrashGuard and catch errors; the rest let exceptions leave run().
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.webkit.WebViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ss.ttvideoengine.TTVideoEngineMonitor
import com.ss.ttvideoengine.TTVideoEnginePool
import com.ss.ttvideoengine.log.VideoEventLoggerV2
import com.ss.ttvideoengine.preRender.TimerDefault
import com.tiktok.appevents.DeeplinkCallbackWrapper
import com.tiktok.appevents.TTAppEventLogger
import java.net.HttpURLConnection

class DispatchRunnable(val target: Any?, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> TTAppEventLogger.g(target as DeeplinkCallbackWrapper)
            1 -> TTVideoEngineMonitor.a(target as TTVideoEngineMonitor)
            2 -> (target as TTVideoEnginePool).doReleaseCoreEnginesAndCodecAsync()
            3 -> {
                val player = target as TxCloudPlayer
                // Does nothing when the player's inner player is null.
                if (player.player != null) player.restart()
            }

            4 -> (target as TextInputLayout).d.requestLayout()
            5 -> TimerDefault.a(target as TimerDefault)
            6 -> (target as CallbackHolder).callback.notifyListener()
            7 -> UserMetadata.a(target as UserMetadata)
            8 -> VideoEventLoggerV2.a(target as VideoEventLoggerV2)
            9 -> {
                val task = target as ActivityRefTask
                // When CrashGuard reports this class disabled, the whole scan is skipped.
                if (!CrashGuard.isDisabled(ActivityRefTask::class.java)) {
                    try {
                        // activityRef is read twice, and the scan runs only when both the root
                        // view and the activity are non-null.
                        val rootView = LifecycleScopes.findRootView(task.activityRef.get() as Activity?)
                        val activity = task.activityRef.get() as Activity?
                        if (rootView != null && activity != null) {
                            @Suppress("UNCHECKED_CAST")
                            val viewTree = ViewHierarchy.childViews(rootView) as ArrayList<View>
                            for (view in viewTree) {
                                if (!ContentUtils.shouldSkip(view)) {
                                    val text = ViewHierarchy.textOf(view)
                                    // Only texts of 1 to 300 characters are logged; for example, a
                                    // 301-character label is skipped.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        PredictionLogger.logView(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 忽略异常
                    } catch (th: Throwable) {
                        // Ordinary exceptions are swallowed by the catch above, so only Errors and
                        // other non-Exception throwables reach here and get reported.
                        CrashGuard.onError(ActivityRefTask::class.java, th)
                    }
                }
            }

            10 -> {
                // A new BitmapTarget is built on each run and passed as the success result.
                val result = BitmapTarget()
                (target as WebViewCompat.WebViewStartUpCallback).onSuccess(
                    result
                )
            }

            11 -> {
                val listener = target as ClientFeatureLookupListener
                // The cast throws unless the listener's executor is a SerialExecutor.
                val adapter = ListenerAdapter(listener, 23)
                (listener.executor as SerialExecutor).enqueue(adapter)
            }

            // The only branch that accepts a null target, and then nothing runs.
            12 -> {
                (target as Runnable?)?.run()
            }

            13 -> {
                target as com.facebook.h
                target.a()
            }

            14 -> {
                val q = target as com.facebook.appevents.q
                // Same guard as task 9, keyed on com.facebook.appevents.k, but every Throwable is
                // reported because no Exception catch precedes it.
                if (!CrashGuard.isDisabled(com.facebook.appevents.k::class.java)) {
                    try {
                        com.facebook.appevents.k.d(q)
                    } catch (th: Throwable) {
                        CrashGuard.onError(com.facebook.appevents.k::class.java, th)
                    }
                }
            }

            15 -> {
                val request = target as com.facebook.internal.m
                val result = com.facebook.internal.n.b(request.b)
                request.a.c(result)
            }

            16 -> {
                target as dramerex.fh2
                target.c()
            }

            17 -> {
                target as dramerex.h02
                target.c()
            }

            18 -> {
                dramerex.jt1.a(target as dramerex.jt1)
            }

            19 -> {
                target as dramerex.ls0
                target.b()
            }

            20 -> {
                target as HttpURLConnection
                target.disconnect()
            }

            21 -> {
                target as dramerex.sh3
                target.a()
            }

            else -> {
                // Every unlisted taskId ends here, so target must then be a vj3.
                target as dramerex.vj3
                target.d()
            }
        }
    }
}
