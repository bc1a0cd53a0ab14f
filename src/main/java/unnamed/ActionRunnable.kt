/*
 * Runs one deferred callback per run() call, chosen by kind: 0 dispatches to a Dispatcher, 1 and 2
 * deliver results through a ComponentResultRegistry, 3 forwards to an indexed listener, 4 notifies
 * a listener set, 5 and 6 call PreRenderController and PreloadSync, and any other kind calls
 * TTVideoEngineImpl::c. Each branch casts target and argument, so a mismatched pairing fails only
 * when run() executes.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.view.View
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.preRender.PreRenderController
import com.ss.ttvideoengine.strategy.preload.PreloadSync
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class ActionRunnable(
    val target: Any?,
    val index: Int,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Fixes kind at 7, so run() takes the else branch with the engine as target and the view as
     * argument.
     */
    constructor(engine: TTVideoEngineImpl, view: View, index: Int) : this(engine, index, 7, view)

    override fun run() {
        when (kind) {
            0 -> (target as Dispatcher).dispatch(index, argument as DispatchItem)
            1 -> {
                val registry = target as ComponentResultRegistry
                val result = argument as SyncResult
                // Here index is a request code; a code with no registered key drops the result.
                val key = registry.requestCodeToKey[index]
                if (key != null) {
                    val holder = registry.keyToCallback[key]
                    val callback = holder?.callback
                    val value = result.value
                    if (callback == null) {
                        // no callback registered yet: keep the result until one is
                        registry.parsedPendingResults.remove(key)
                        registry.pendingResults[key] = value
                    } else {
                        val resultCallback = callback as ResultListener<Any?>
                        // Removing the key delivers a result at most once per launch, and not at
                        // all for a key that was not launched.
                        if (registry.launchedKeys.remove(key)) {
                            resultCallback.onActivityResult(value)
                        }
                    }
                }
            }
            // Reports a failed IntentSender launch as result code 0, with the exception in the
            // intent's extras.
            2 -> (target as ComponentResultRegistry).dispatchResult(
                index, 0, Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", argument as IntentSender.SendIntentException)
            )

            3 -> ((target as ListenerHolder).listener as IndexedListener).onEvent(index, argument as Serializable)
            // Released entries are skipped, and an index of -1 notifies without adding a flag.
            4 -> (target as CopyOnWriteArraySet<ListenerEntry>).forEach { subscription: ListenerEntry ->
                if (!subscription.released) {
                    if (index != -1) {
                        subscription.flags.add(index)
                    }
                    subscription.needsNotify = true
                    (argument as Invokable).invoke(subscription.listener)
                }
            }
            5 -> PreRenderController.a(target as PreRenderController, index, argument as com.ss.ttvideoengine.utils.Error)
            6 -> PreloadSync.a(target as PreloadSync, index, argument as String)
            else -> (TTVideoEngineImpl::c)(target as TTVideoEngineImpl, argument as View, index)
        }
    }
}
