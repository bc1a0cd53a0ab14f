/*
 * Runs one of many deferred actions through a single Runnable type. The kind field selects the
 * branch, and first and second are untyped arguments that each branch casts to the types it needs,
 * so a mismatched pair fails with ClassCastException when the task runs rather than when it is
 * built. Most branches forward both arguments to one call. A few carry more logic: timer
 * rescheduling, change detection against a stored hash, batched event flushing with a size
 * threshold, rebuilding a stored token object, and recording which library classes are present.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.View

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ss.ttvideoengine.SubDesInfoModelProvider
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.fetcher.SubInfoFetcher
import com.ss.ttvideoengine.strategy.StrategyManager2
import com.ss.ttvideoengine.strategy.preload.PreloadTaskFactory
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tiktok.appevents.TTAppEventLogger

import j.drama.play.jowosdk.sdk.Callback
import j.drama.play.jowosdk.sdk.Result

import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

/**
 * Holds only the branch selector and its two arguments, so running the same instance twice repeats
 * the action.
 */
class RunnableDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val manager = first as StrategyManager2?
                StrategyManager2.r(manager, second as PreloadTaskFactory?)
            }

            1 -> {
                val fetcher = first as SubInfoFetcher?
                SubInfoFetcher.a(fetcher, second as String?)
            }

            2 -> {
                val logger = first as TTAppEventLogger?
                TTAppEventLogger.i(logger, second as TTAppEventLogger.FlushReason?)
            }

            3 -> {
                val engine = first as TTVideoEngineImpl?
                TTVideoEngineImpl.i(engine, second as Surface?)
            }

            4 -> {
                val engine = first as TTVideoEngineImpl?
                TTVideoEngineImpl.d(engine, second as SubDesInfoModelProvider?)
            }

            5 -> {
                val cloudVideoView = first as TXCloudVideoView?
                ViewUtils.prepareView(cloudVideoView)
                val outerPlayer = second as TxCloudPlayer
                // A position of 23 ms or less becomes 0; otherwise the current position is kept,
                // so a player at 1500 ms seeks to 1.5 after the division by 1000 below.
                val seekPosition = run { if (outerPlayer.getCurrentPositionMs() <= 23L) 0L else outerPlayer.getCurrentPositionMs() }
                val vodPlayer = outerPlayer.player
                // The null-safe call skips the seek when the wrapped player is absent.
                vodPlayer?.seek(seekPosition.toFloat() / 1000f)
            }

            6 -> {
                val helper = (first as SerializerHolder).serializer as ElementSerializer
                helper.handleEntry(second as WorkSpecEntry, 3)
            }

            7 -> {
                val action = first as Runnable
                val limiter = second as TaskLimiter
                // onTaskFinished runs in finally, so a throwing action still reaches the limiter
                // while its exception still propagates.
                try {
                    action.run()
                } finally {
                    limiter.onTaskFinished()
                }
            }

            8 -> {
                val metadata = first as UserMetadata?
                UserMetadata.b(metadata, second as List<*>?)
            }

            9 -> {
                val holder = first as RecyclerHolderCompat
                val items = second as ArrayList<*>
                holder.items = items
            }

            10 -> {
                val helper = first as ElementSerializer
                Constants.version
                val engine = (helper.target as PlayerEngineHolder).player
                val videoSize = second as VideoSize
                // The size is stored on the engine before event 25 is sent, so listeners that read
                // the engine see the new value.
                engine.videoSize = videoSize
                val snapshot = VideoSizeEvent(videoSize)
                engine.listeners.sendEvent(25, snapshot)
            }

            11 -> {
                val helper = first as ElementSerializer
                val dispatcher = second as PlaybackCounters
                synchronized(dispatcher) {}
                val holder = helper.target as PlayerEngineHolder
                Constants.version
                val sessionEvents = holder.player.analytics
                // If the tracker's current period is not an AdLoadEvent, this cast throws before
                // any event is dispatched.
                val session = sessionEvents.createEventTime(sessionEvents.periodTracker.currentPeriod as AdLoadEvent)
                sessionEvents.dispatchEvent(session, 1020, SwitchDelegate(session, dispatcher, 22))
            }

            12 -> {
                val indexer = first as ScreenIndexer
                val job = second as IndexingTask
                // When CrashGuard reports the class disabled, the branch does nothing; the same
                // guard pattern repeats in the later indexer and event branches.
                if (CrashGuard.isDisabled(ScreenIndexer::class.java)) return
                // Ordinary exceptions from scheduling are logged by the inner catch; throwables
                // that are not Exceptions reach the outer catch and go to CrashGuard.
                try {
                    try {
                        val previousTimer = indexer.timer
                        // Cancelling the old timer first keeps a single schedule of the job per
                        // indexer.
                        if (previousTimer != null) {
                            previousTimer.cancel()
                        }
                        // Clearing previousHash makes the next comparison in the hashing branch
                        // see a change, so the first run after rescheduling is submitted.
                        indexer.previousHash = null
                        val timer = Timer()
                        // The job runs immediately and then every 1000 ms at a fixed rate.
                        timer.scheduleAtFixedRate(job, 0L, 1000L)
                        indexer.timer = timer
                    } catch (error: Exception) {
                        Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", error)
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleThrowable(ScreenIndexer::class.java, error)
                }
            }

            13 -> {
                val path = first as String
                val indexer = second as ScreenIndexer
                if (CrashGuard.isDisabled(ScreenIndexer::class.java)) return
                try {
                    val data = path.toByteArray(Charsets.UTF_8)
                    val currentHash = com.facebook.internal.d0.p("MD5", data)
                    val now: Date? = com.facebook.c.l
                    val appId = com.facebook.appevents.j_2.b()
                    // The value from d0.p over the UTF-8 bytes is compared with previousHash: an
                    // equal value is skipped, while a null value or a different one leads to a
                    // request for the path being built and submitted.
                    if (currentHash == null || currentHash != indexer.previousHash) {
                        val file = ItemSelector.buildRequest(path, appId, com.facebook.q.b())
                        indexer.submitIndexing(file, currentHash)
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleThrowable(ScreenIndexer::class.java, error)
                }
            }

            14 -> {
                val viewId = first as String
                val currentTag = second as String
                val trackedViews = ClickTrackingListener.trackedViews
                val required = FloatArray(0)
                PredictionLogger.logPrediction(viewId, currentTag, required)
            }

            15 -> {
                val tracker = first as ViewTagStamper
                val rootTag = tracker.timestampTagId
                val viewGroup = second as Array<View>
                // A tag id of -1 turns off that step; each view gets its own System.nanoTime
                // reading, so stamps within one pass can differ.
                if (rootTag != -1) {
                    for (viewItem in viewGroup) {
                        viewItem.setTag(tracker.timestampTagId, System.nanoTime())
                    }
                }
                // Clearing runs after stamping, so if both ids were equal the tag would end up
                // null.
                if (tracker.clearTagId != -1) {
                    for (viewItem in viewGroup) {
                        viewItem.setTag(tracker.clearTagId, null)
                    }
                }
            }

            16 -> {
                WebViewCompat.a
                val callback = first as WebViewCompat.WebViewStartUpCallback
                // A null startup result is passed to onSuccess as is.
                val startUpResult = second as WebViewStartUpResult?
                callback.onSuccess(startUpResult)
            }

            17 -> {
                val callbacks = first as ArrayList<Pair<com.facebook.u, com.facebook.c0>>
                val requestBatch = second as com.facebook.b0
                // Each callback receives the result paired with it, in list order, before any
                // entry of the batch's d list is processed.
                for (task in callbacks) {
                    val callback = task.first
                    val results = task.second
                    callback.a(results)
                }
                for (refreshCallback in requestBatch.d as ArrayList<com.facebook.g>) {
                    val firebaseToken = refreshCallback.b
                    var forTokenLogin = refreshCallback.a
                    var isForTokenInParallel = refreshCallback.c
                    var firebaseApiCalls = refreshCallback.d
                    var firebaseRequestCount = refreshCallback.e
                    var firebaseTokenCount = refreshCallback.f
                    val loginClient = refreshCallback.g
                    var token = forTokenLogin.token as String?
                    val type = forTokenLogin.expiresAt
                    val accessToken = forTokenLogin.dataAccessExpirationTime as Long?
                    var permissions = forTokenLogin.graphDomain as String?
                    try {
                        val accessTokenManager = com.facebook.h.f
                        val authenticationToken = accessTokenManager.l().c_3
                        val authenticationTokenValue = if (authenticationToken == null) null else accessTokenManager.l().c_3?.i
                        // An entry is skipped when there is no current object or when its i value
                        // differs from the current one's i.
                        if (authenticationToken == null || authenticationTokenValue != firebaseToken.i) {
                            continue
                        }
                        // A new object is built only if the flag is set, a token string came back,
                        // or expiresAt is non-zero.
                        if (isForTokenInParallel.get() || token != null || type != 0) {
                            // expiresAt is in seconds since the epoch and takes precedence;
                            // otherwise expiresIn is added to now, so expiresIn 3600 gives now
                            // plus 3,600,000 ms; with both zero the existing a is kept.
                            val expires = if (forTokenLogin.expiresAt != 0) {
                                Date(forTokenLogin.expiresAt.toLong() * 1000)
                            } else {
                                if (forTokenLogin.expiresIn != 0) {
                                    Date(Date().time + forTokenLogin.expiresIn.toLong() * 1000)
                                } else {
                                    firebaseToken.a
                                }
                            }
                            token = token ?: firebaseToken.e
                            // When the flag is set the entry's own values are kept; otherwise the
                            // existing object's b_3, c and d replace them.
                            firebaseApiCalls = if (isForTokenInParallel.get()) firebaseApiCalls else firebaseToken.b_3
                            firebaseRequestCount = if (isForTokenInParallel.get()) firebaseRequestCount else firebaseToken.c
                            firebaseTokenCount = if (isForTokenInParallel.get()) firebaseTokenCount else firebaseToken.d
                            permissions = permissions ?: firebaseToken.k
                            // dataAccessExpirationTime, when present, is also in seconds and is
                            // scaled by 1000; otherwise the existing j is reused.
                            accessTokenManager.l().c(com.facebook.c(token, firebaseToken.h, firebaseToken.i, firebaseApiCalls, firebaseRequestCount, firebaseTokenCount, firebaseToken.f, expires, Date(), if (accessToken != null) Date(accessToken.toLong() * 1000) else firebaseToken.j, permissions), true)
                        }
                    } finally {
                        // This runs on every exit from the try, including the continue above, so
                        // d_3 is reset for each entry whether it was skipped, applied or threw.
                        loginClient.d_3.set(false)
                    }
                }
            }

            18 -> {
                val accessTokenAppIdPair = first as com.facebook.appevents.c
                val event = second as com.facebook.appevents.h
                if (CrashGuard.isDisabled(com.facebook.appevents.k::class.java)) return
                try {
                    val obj = com.facebook.appevents.k.a
                    synchronized(obj) {
                        // Events are added while holding the lock on k.a; a null result from e
                        // skips the add without error.
                        val sessionEvents = obj.e(accessTokenAppIdPair)

                        if (sessionEvents != null) {
                            sessionEvents.a(event)
                        }
                    }
                    com.facebook.appevents.n.c_3
                    // Unless the mode is EXPLICIT_ONLY, 101 or more pending events trigger an
                    // immediate flush with EVENT_THRESHOLD; otherwise d_3 is scheduled 15 seconds
                    // out, and only when k.c shows nothing already pending.
                    if (com.facebook.d.j() != com.facebook.appevents.m.EXPLICIT_ONLY && com.facebook.appevents.k.a.d() > 100) {
                        com.facebook.appevents.k.d(com.facebook.appevents.q.EVENT_THRESHOLD)
                    } else if (com.facebook.appevents.k.c == null) {
                        com.facebook.appevents.k.c = com.facebook.appevents.k.b.schedule(com.facebook.appevents.k.d_3, 15L, TimeUnit.SECONDS)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(com.facebook.appevents.k::class.java, e)
                }
            }

            19 -> {
                val accessTokenAppIdPair = first as com.facebook.appevents.c
                val appEvents = second as com.facebook.appevents.z
                if (CrashGuard.isDisabled(com.facebook.appevents.k::class.java)) return
                try {
                    // All the work is done by l_2.m; this branch only adds the disable check and
                    // routes errors to CrashGuard.
                    com.facebook.appevents.l_2.m(accessTokenAppIdPair, appEvents)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(com.facebook.appevents.k::class.java, e)
                }
            }

            20 -> {
                val context = first as Context
                val logger = second as com.facebook.appevents.n
                val bundle = Bundle()
                var bitmask = 0
                val kitClassnames =
                    arrayOf(
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                    )
                val kitParameterNames =
                    arrayOf(
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                    )
                // Class names and parameter names are paired by position, so both arrays must keep
                // the same length and order; a class found at position i sets bit i, so finding
                // only the first and third gives 1 or 4, which is 5.
                for (i in kitClassnames.indices) {
                    val kitName = kitClassnames[i]
                    val kitParameter = kitParameterNames[i]
                    try {
                        Class.forName(kitName)
                        bundle.putInt(kitParameter, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // class is not found, do not add parameter
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so a run that finds none of the classes logs nothing while no
                // mask is stored; apply writes the new mask asynchronously.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.g(bundle, "fb_sdk_initialize")
                }
            }

            21 -> {
                val field = first as dramerex.i03
                field.b(second as dramerex.qh2)
            }

            22 -> {
                val field = first as dramerex.jt1
                dramerex.jt1.a(field, second as String)
            }

            23 -> {
                val callback = first as Callback
                val result = second as Result
                // The result is delivered on whatever thread runs this task.
                callback.result(result)
            }

            else -> {
                // Any kind not listed above forwards a nullable Int and a Runnable to vb3.a.
                val params = first as Int?
                val originalRunnable = second as Runnable
                dramerex.vb3.a(params, originalRunnable)
            }
        }
    }
}
