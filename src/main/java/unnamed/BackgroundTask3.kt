/*
 * Runs one of several background jobs chosen by taskType, each reading its inputs from the four
 * untyped arguments: releasing an audio track, handing an event to a named transport backend,
 * issuing reflective billing queries through a proxied listener, cancelling work and scheduling
 * cleanup, forwarding user metadata, and predicting an app event from a clicked view. The billing
 * and prediction branches return early when CrashGuard reports their class as crashing, and pass
 * any thrown error to CrashGuard.handleThrowable instead of letting it escape run. The audio
 * branch shares a release counter and executor with AudioTrackOutput under its lock.
 */
package unnamed

import android.media.AudioTrack
import android.os.Handler
import androidx.work.impl.WorkDatabase
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.lang.reflect.Proxy
import java.util.Locale
import org.json.JSONObject

/**
 * Runnable whose body is selected by [taskType]; the meaning of [arg1]..[arg4] depends on it.
 */
class BackgroundTask3(
    val taskType: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
) : Runnable {
    @Override override fun run() {
        when (taskType) {
            0 -> {
                // Releases the audio track off the playback thread and notifies the listener afterwards
                val audioTrack = arg1 as AudioTrack
                val delegate = arg2 as Delegate?
                val handler = arg3 as Handler
                val onAudioTrackReleaseListener = arg4 as OnAudioTrackReleaseListener
                // Flush and release sit in try with finally, so the listener notification and the
                // counter decrement happen even if release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The notification is posted only when a delegate exists and the handler's
                    // looper thread is still alive; otherwise it is skipped.
                    if (delegate != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(DispatchRunnable3(18, delegate, onAudioTrackReleaseListener))
                    }
                    // Example: with two releases pending, the first leaves the count at 1 and
                    // keeps the executor; the second brings it to 0, shuts the executor down and
                    // clears the field.
                    synchronized(AudioTrackOutput.releaseLock) {
                        AudioTrackOutput.pendingReleaseCount--
                        if (AudioTrackOutput.pendingReleaseCount == 0) {
                            AudioTrackOutput.releaseExecutor.shutdown()
                            AudioTrackOutput.releaseExecutor = null
                        }
                    }
                }
            }
            1 -> {
                val request = arg2 as EpisodeRequest
                val backendName = request.backendName
                val callback = arg3 as ScheduleCallback
                val event = arg4 as TransportEvent
                val scheduler = arg1 as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val transportBackend: TransportBackend? = scheduler.backends.get(backendName)
                    // An unknown backend name is reported to the callback as
                    // IllegalArgumentException and nothing is enqueued.
                    if (transportBackend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The parsed episode is enqueued as a SchedulerTask of kind 5, and the
                        // callback gets null once it is enqueued, before that task has run.
                        val backendResponse = (transportBackend as DefaultTransportBackend).parseEpisode(event)
                        (scheduler.dispatcher as SerialExecutor).enqueue(
                            SchedulerTask(scheduler, 5, request, backendResponse)
                        )
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            2 -> {
                val client = arg1 as BillingClient2
                val completionHandler = arg2 as Runnable
                val skuType = arg3 as ProductType
                @Suppress("UNCHECKED_CAST")
                val skuIds = arg4 as ArrayList<String>
                if (CrashGuard.isObjectCrashing(BillingClient2::class.java)) {
                    return
                }
                try {
                    val classLoader: ClassLoader? = client.listenerClass.getClassLoader()
                    val clsArr = arrayOf(client.listenerClass)
                    val invocationHandler = BillingInvocationHandler(client, completionHandler)
                    // The proxy implements the listener interface through the same class loader as
                    // that interface, and its calls go to a BillingInvocationHandler that holds
                    // the client and the completion handler.
                    val purchasesListener: Any = Proxy.newProxyInstance(classLoader, clsArr, invocationHandler)
                    val params = client.paramsBuilder.build(skuType, skuIds)
                    val clientClass = client.clientClass
                    val queryMethod = client.queryMethod
                    var billingClient: Any? = null
                    // billingClient stays null when the client itself is flagged as crashing or
                    // its getter throws; the getter's error goes to CrashGuard.
                    if (!CrashGuard.isObjectCrashing(client)) {
                        try {
                            billingClient = client.billingClient
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(client, th)
                        }
                    }
                    // Calls queryMethod reflectively on billingClient, passing the built params
                    // and the proxy listener.
                    BillingReflection.invokeMethod(clientClass, billingClient, queryMethod, params, purchasesListener)
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClient2::class.java, th)
                }
            }
            3 -> {
                val client = arg1 as ProductDetailsClient
                val completionHandler = arg2 as Runnable
                val productType = arg3 as ProductType
                @Suppress("UNCHECKED_CAST")
                val productIds = arg4 as ArrayList<String>
                if (CrashGuard.isObjectCrashing(ProductDetailsClient::class.java)) {
                    return
                }
                try {
                    val classLoader: ClassLoader? = client.listenerClass.getClassLoader()
                    val clsArr = arrayOf(client.listenerClass)
                    // Unlike the branch above, the completion handler is passed to the invocation
                    // handler inside a one-element array.
                    val objArr = arrayOf<Any?>(completionHandler)
                    val invocationHandler = BillingInvocationHandler(client, objArr)
                    val detailsListener: Any = Proxy.newProxyInstance(classLoader, clsArr, invocationHandler)
                    val params = client.buildQueryParams(productType, productIds)
                    // When no params can be built, no query is issued.
                    if (params != null) {
                        val clientClass = client.clientClass
                        val queryMethod = client.queryMethod
                        var billingClient: Any? = null
                        if (!CrashGuard.isObjectCrashing(client)) {
                            try {
                                billingClient = client.billingClient
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(client, th)
                            }
                        }
                        BillingReflection.invokeMethod(clientClass, billingClient, queryMethod, params, detailsListener)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(ProductDetailsClient::class.java, th)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = arg1 as List<WorkScheduler>
                // Every scheduler cancels this work spec id before cleanup is scheduled with the
                // same scheduler list.
                for (scheduler in schedulers) {
                    scheduler.cancel((arg2 as WorkGenerationalId).workSpecId)
                }
                WorkCleanup.schedule(arg3 as ExecutorSettings, arg4 as WorkDatabase, schedulers)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                UserMetadata.c(
                    arg1 as UserMetadata,
                    arg2 as String,
                    arg3 as Map<String, String>,
                    arg4 as List<*>
                )
            }
            else -> {
                val viewData = arg1 as JSONObject
                val buttonText = arg2 as String
                val listener = arg3 as CodelessClickListener
                val pathID = arg4 as String
                if (CrashGuard.isObjectCrashing(CodelessClickListener::class.java)) {
                    return
                }
                try {
                    try {
                        // The app name is lowercased with the default locale and feeds both the
                        // dense and the text feature.
                        val appName = com.facebook.internal.d0.k(com.facebook.q.a()).lowercase(Locale.getDefault())
                        val denseFeatures = FeatureExtractor.getDenseFeatures(appName, viewData)
                        val textFeature = FeatureExtractor.getTextFeature(buttonText, listener.activityName, appName)
                        // Without dense features no prediction is made.
                        if (denseFeatures != null) {
                            val predictResult = ModelManager.predict(
                                ModelTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictResult != null) {
                                // Only the first result is used; it is recorded for pathID even
                                // when it is "other", but only other values are processed further.
                                val predictedEvent = predictResult[0]
                                PredictionHistory.addPrediction(pathID, predictedEvent)
                                if (predictedEvent != "other") {
                                    PredictionProcessor.processPredictedResult(predictedEvent, buttonText, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // prediction failures are ignored
                    }
                } catch (th: Throwable) {
                    // Only throwables that are not Exceptions reach here, since the inner catch
                    // absorbs every Exception.
                    CrashGuard.handleThrowable(CodelessClickListener::class.java, th)
                }
            }
        }
    }
}
