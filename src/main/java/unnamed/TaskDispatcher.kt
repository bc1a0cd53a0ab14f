/*
 * Wraps one deferred call in a Runnable: kind picks a branch of run, and owner, argument and extra
 * are cast there to the types that branch needs. The constructors only store the four fields.
 * Casting waits until run executes, so a mismatched field shows up then as a ClassCastException.
 * Kinds 0 to 21 have their own branches, and every other value falls into the final branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.SurfaceView
import android.webkit.WebSettings

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.pandora.ttlicense2.loader.LicenseReader
import com.ss.ttvideoengine.log.AppLogTOBVer2
import com.tiktok.appevents.TTAppEventLogger

import java.io.IOException
import java.net.URI
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.lang.reflect.Proxy

import kotlin.jvm.internal.Ref

import org.chromium.net.CronetException
import org.chromium.net.UrlResponseInfo
import org.chromium.net.impl.CallbackExceptionImpl
import org.json.JSONObject

/** Runs one of several deferred tasks, selected by [kind]. */
class TaskDispatcher(val owner: Any?, val kind: Int, val argument: Any?, val extra: Any?) : Runnable {

    /**
     * Fixes kind 18 and reorders the parameters, so the third parameter becomes owner and ends up
     * as the last argument to TTAppEventLogger.f.
     */
    constructor(argument: String, extra: JSONObject, owner: JSONObject) : this(owner, 18, argument, extra)

    /**
     * Fixes kind 21: the cancel flag becomes owner, the completer becomes argument and the
     * function becomes extra.
     */
    constructor(
        cancelled: AtomicBoolean,
        completer: androidx.concurrent.futures.b<Any?>,
        function: () -> Any?
    ) : this(cancelled, 21, completer, function)

    /**
     * Runs on whichever thread executes this Runnable. Only kinds 5 and 17 take a lock, and kind
     * 19 may post further work to the main looper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // There is no range check on kind, so any unexpected value reaches the else branch and its
        // HashMap cast.
        when (kind) {
            0 -> AppLogTOBVer2.a(owner as AppLogTOBVer2, argument as String, extra as JSONObject)
            1 -> {
                val configContainer = extra as ConfigContainer
                ConfigGetParameterHandler.a(
                    owner as BiConsumer<String, ConfigContainer>,
                    argument as String,
                    configContainer
                )
            }
            2 -> CrashlyticsCore.i(owner as CrashlyticsCore, argument as Throwable, extra as Map<String, String>)
            3 -> {
                val call = (owner as LoadTaskHolder).call as HttpCall
                // Cancellation is checked only at delivery time: a canceled call gets onFailure
                // with IOException("Canceled"), and the response in extra is dropped.
                val canceled = call.delegate.isCanceled()
                val callback = argument as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as HttpResponse)
                }
            }
            // Unlike kind 3, this branch does no cancel check and passes the throwable in extra
            // straight to onFailure.
            4 -> {
                val call = (owner as LoadTaskHolder).call as HttpCall
                (argument as HttpCallback).onFailure(call, extra as Throwable)
            }
            5 -> {
                val loader = owner as FontProviderLoader
                val loadCallbackWrapper = argument as DensityUtils
                val threadPoolExecutor = extra as ThreadPoolExecutor
                // Any throwable from finding the provider, casting its loader or starting the load
                // ends in onFailed followed by shutdown, so the executor does not outlive a failed
                // start.
                try {
                    val providerFont = Colors.getFontProvider(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val loadTask = providerFont.loader as FontLoadTask
                    // The executor is stored under the task's lock before load is called, so it is
                    // set before loading begins.
                    synchronized(loadTask.lock) {
                        loadTask.executor = threadPoolExecutor
                    }
                    providerFont.loader.load(ExecutorShutdownCallback(loadCallbackWrapper, threadPoolExecutor))
                } catch (t: Throwable) {
                    loadCallbackWrapper.onFailed(t)
                    threadPoolExecutor.shutdown()
                }
            }
            6 -> {
                val source = extra as TaskCompletionSource<Void>
                EnhancedIntentService.a(owner as EnhancedIntentService, argument as Intent, source)
            }
            7 -> {
                val clientRef = owner as Ref.ObjectRef<*>
                val billingClient = argument as BillingClient3
                val context = extra as Context
                // The branch is skipped entirely while CrashGuard flags BillingCompat, and any
                // exception inside it goes to CrashGuard.handle instead of propagating.
                if (!CrashGuard.isCrashing(BillingCompat::class.java)) {
                    try {
                        // clientRef.element is read when run executes, not when the Runnable was
                        // built, so it sees any value assigned in between.
                        val billingClientCompat = clientRef.element as BillingClientWrapper
                        billingClientCompat.queryPurchases(
                            BillingType.SUBS,
                            BillingSetupRunnable(billingClient, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(BillingCompat::class.java, e)
                    }
                }
            }
            8 -> {
                val client = owner as BillingClient2
                val billingType = argument as BillingType
                val completionHandler = extra as Runnable
                if (!CrashGuard.isCrashing(BillingClient2::class.java)) {
                    try {
                        // A dynamic proxy implementing listenerClass, created with that class's
                        // loader; every call made on it is routed to QueryInvocationHandler.
                        val listener = Proxy.newProxyInstance(
                            client.listenerClass.classLoader,
                            arrayOf(client.listenerClass),
                            QueryInvocationHandler(client, billingType, completionHandler)
                        )
                        val clientClass = client.billingClientClass
                        val queryMethod = client.queryMethod
                        var instance: Any? = null
                        // If the client is flagged, or reading billingClient throws, instance
                        // stays null and the query method is still invoked with a null receiver.
                        if (!CrashGuard.isCrashing(client)) {
                            try {
                                instance = client.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handle(client, e)
                            }
                        }
                        // The query gets billingType.type and the proxy listener as its arguments.
                        BillingReflection.invokeMethod(
                            clientClass,
                            instance,
                            queryMethod,
                            billingType.type,
                            listener
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(BillingClient2::class.java, e)
                    }
                }
            }
            9 -> {
                val wrapper = owner as BillingProductWrapper
                val billingType = argument as BillingType
                val completionHandler = extra as Runnable
                if (!CrashGuard.isCrashing(BillingProductWrapper::class.java)) {
                    try {
                        // Same proxy setup as kind 8, but the handler receives the billing type
                        // and completion handler packed into an array.
                        val listener = Proxy.newProxyInstance(
                            wrapper.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            BillingInvocationHandler(wrapper, arrayOf<Any?>(billingType, completionHandler))
                        )
                        val clientClass = wrapper.billingClientClass
                        val queryMethod = wrapper.queryMethod
                        var instance: Any?
                        if (!CrashGuard.isCrashing(wrapper)) {
                            try {
                                instance = wrapper.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handle(wrapper, e)
                                instance = null
                            }
                        } else {
                            instance = null
                        }
                        val builderClass = wrapper.paramsBuilderClass
                        var params: Any? = null
                        if (!CrashGuard.isCrashing(wrapper)) {
                            try {
                                // Builds the params with three chained reflective calls:
                                // newBuilderMethod on paramsClass with a null receiver, then
                                // setProductTypeMethod with billingType.type on that builder, then
                                // buildMethod. On failure params stays null and the query below
                                // still runs.
                                params = BillingReflection.invokeMethod(
                                    builderClass,
                                    BillingReflection.invokeMethod(
                                        builderClass,
                                        BillingReflection.invokeMethod(
                                            wrapper.paramsClass,
                                            null,
                                            wrapper.newBuilderMethod
                                        ),
                                        wrapper.setProductTypeMethod,
                                        billingType.type
                                    ),
                                    wrapper.buildMethod
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handle(wrapper, e)
                            }
                        }
                        BillingReflection.invokeMethod(
                            clientClass,
                            instance,
                            queryMethod,
                            params,
                            listener
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handle(BillingProductWrapper::class.java, e)
                    }
                }
            }
            10 -> {
                val callback = extra as ThrowingRunnable
                val sink = owner as UploadDataSinkBase
                // Opens the trace label before the callback runs. Trace.endSection is then called
                // on both the normal path and the failing path.
                ScopedTrace.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + (argument as String) + " running callback")
                try {
                    val request = (sink as RequestUploadSink).request
                    // Exceptions from the callback are not rethrown; they fail the request,
                    // wrapped in CallbackExceptionImpl.
                    try {
                        callback.run()
                    } catch (t: Throwable) {
                        request.fail(
                            CallbackExceptionImpl(
                                "Exception received from UploadDataProvider",
                                t
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // Reached only by failures outside the callback, such as the RequestUploadSink
                    // cast. The section is closed before rethrowing, and a failure while closing
                    // is attached as suppressed.
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
            }
            11 -> {
                val request = owner as TrafficInfoSink
                // Relative targets resolve against the current url: a base path /a/b with "c"
                // gives /a/c. Absolute targets replace it.
                val str = URI.create(request.url).resolve(argument as String).toString()
                request.redirectUrl = str
                request.urlChain.add(str)
                // redirectUrl and urlChain are updated before transition is called.
                request.transition(2, 3, CacheSizeRunnable(1, request, extra as RedirectTask))
            }
            12 -> {
                val info = argument as UrlResponseInfo
                val error = extra as CronetException
                val logger = owner as TrafficInfoLogger
                val request = logger.request
                // Exceptions from the user callback are routed to handleCallbackException, so
                // finish and the decrement below still run; an Error skips both.
                try {
                    logger.callback.onFailed(request, info, error)
                } catch (e: Exception) {
                    TrafficInfoSink.handleCallbackException(request, "onFailed", e)
                }

                logger.finish()
                // The engine's active request count drops by one for each failure delivered here.
                request.engine.activeRequestCount.decrementAndGet()
            }
            13 -> {
                val error = extra as IOException
                LicenseReader.b(owner as LicenseReader.Callback, argument as LicenseReader.Request, error)
            }
            14 -> {
                val completer = argument as androidx.concurrent.futures.b<Any?>
                val task = extra as VoidTask
                // If the flag is already set, the task is skipped and this branch calls neither
                // completer.a nor completer.b. Otherwise completer.a gets null after the task
                // returns, and completer.b gets any throwable.
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        task.invoke()
                        completer.a(null)
                    } catch (t: Throwable) {
                        completer.b(t)
                    }
                }
            }
            15 -> {
                val updater = owner as PlaylistUpdater
                val lastKnownMediaItems = (argument as MediaItemsSource).items()
                val playerHelper = updater.helper
                val player = playerHelper.player
                val playerStateWrapper = playerHelper.state
                // The queue is replaced with a copy of the items on each run.
                playerStateWrapper.queue = com.google.common.collect.h.copyOf(lastKnownMediaItems)
                // With an empty list, firstItem and selectedItem keep their previous values.
                if (!lastKnownMediaItems.isEmpty()) {
                    playerStateWrapper.firstItem = lastKnownMediaItems[0] as QueueItem?
                    playerStateWrapper.selectedItem = extra as QueueItem
                }
                // currentItem is resolved only when unset, so an existing value survives a queue
                // change.
                if (playerStateWrapper.currentItem == null) {
                    playerStateWrapper.currentItem = PlayerStateHolder.resolveCurrentItem(
                        player,
                        playerStateWrapper.queue,
                        playerStateWrapper.firstItem,
                        playerStateWrapper.periodInfo
                    )
                }
                // The update comes last, after queue, first, selected and current item are in
                // place.
                playerStateWrapper.update(player.snapshot())
            }
            16 -> {
                val listener = owner as EpisodeEventListener
                val controlledSurface = (argument as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing happens, and the runnable in extra is not
                // run.
                if (controlledSurface != null) {
                    val newT = SyncGroups.newSyncGroup()
                    listener.syncGroup = newT
                    // checkState throws when add returns false, which also skips the runnable and
                    // applyOnDraw. Otherwise the order is: add the surface, run extra, then apply
                    // the transaction.
                    Preconditions4.checkState(newT.add(controlledSurface, BackgroundTask(14)))
                    (extra as ActivityRunnable).run()
                    ApiCompatHelper2.applyOnDraw(controlledSurface, Transactions.newTransaction())
                }
            }
            17 -> {
                val processor = owner as WorkProcessor
                val future = argument as FutureWrapper
                val wrapper = extra as WorkerWrapper
                var needsReschedule: Boolean

                try {
                    // get blocks until the future finishes; an interruption or an execution
                    // failure is treated as needing a reschedule.
                    needsReschedule = future.future.get() as Boolean
                } catch (exception: InterruptedException) {
                    needsReschedule = true
                } catch (exception: ExecutionException) {
                    needsReschedule = true
                }

                // The map update and the listener callbacks happen under processor.lock, so
                // listeners run while the lock is held.
                synchronized(processor.lock) {
                    val id = EventTracker.idOf(wrapper.workSpec)
                    val workSpecId = id.workSpecId

                    // Removes the entry only if it still points to this wrapper, so a newer
                    // wrapper registered for the same id stays in place.
                    if (processor.getWrapper(workSpecId) === wrapper) {
                        processor.removeWrapper(workSpecId)
                    }

                    Logger2.get().log(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + needsReschedule)

                    for (executionListener in processor.listeners) {
                        executionListener.onExecuted(id, needsReschedule)
                    }
                }
            }
            18 -> {
                val payload = owner as JSONObject
                TTAppEventLogger.f(argument as String, extra as JSONObject, payload)
            }
            19 -> {
                // Reads WebViewCompat.a so that its class is initialized.
                val uri: Uri = WebViewCompat.a
                Colors.ensureInitialized()
                // When the feature is supported, startup is handed to the provider. Otherwise the
                // optional UI-thread step runs on the current thread, and the callback is posted
                // to the main looper afterwards.
                val supported = WebViewFeatures.startUpFeature.isSupported()
                val config = owner as WebViewStartUpConfig
                val completer = argument as WebViewCompat.WebViewStartUpCallback
                if (supported) {
                    WebViewGlue.provider.startUp(config, ListenerAdapter(completer, 21))
                } else {
                    if (config.shouldRunUiThreadStartUpTasks()) {
                        val context = (extra as Context).applicationContext
                        // The returned user agent string is not kept.
                        WebSettings.getDefaultUserAgent(context)
                    }
                    // Create a Handler to run tasks on the UI thread.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(DispatchRunnable(completer, 10))
                }
            }
            20 -> {
                ((owner as ElementSerializer).processor as WorkProcessor).enqueue(argument as WorkSpecEntry, extra as MultiTypeHolder)
            }
            21 -> {
                val completer = argument as androidx.concurrent.futures.b<Any?>
                val function = extra as () -> Any?
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        // Same as kind 14, except that the function's return value is passed to
                        // completer.a instead of null.
                        completer.a(function())
                    } catch (t: Throwable) {
                        completer.b(t)
                    }
                }
            }
            else -> {
                // Handles every kind outside 0 to 21, not just one value.
                val json = argument as HashMap<String, Any>
                (owner as dramerex.m03).a(json, extra as Context)
            }
        }
    }
}
