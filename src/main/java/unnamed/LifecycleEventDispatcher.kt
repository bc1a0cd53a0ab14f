/*
 * Forwards lifecycle callbacks to every plugin entry by launching one job per entry and event.
 * Each of the eight callbacks walks the inherited entries, destructured as a plugin id and plugin.
 * It wraps the event name, id and plugin in its own event type, passes that through sd3, and hands
 * the result to CoroutineLauncher.launch with an empty coroutine context. The constructor passes
 * the scope and plugin map straight to mk0. No callback waits for the launched work, so the caller
 * returns before any plugin has handled the event, and no order across plugins is set here.
 */
package unnamed

import dramerex.m0
import dramerex.mk0
import dramerex.n0
import dramerex.o0
import dramerex.p0
import dramerex.q0
import dramerex.r0
import dramerex.s0
import dramerex.sd3
import dramerex.t0
import kotlin.coroutines.EmptyCoroutineContext

class LifecycleEventDispatcher(
    scope: CoroutineScope,
    pluginMap: Map<String, Any?>
) : mk0(scope, pluginMap), LifecycleEventListener {

    override fun onResume() {
        // Each entry gets its own launch call, so an empty set of entries launches nothing.
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(q0(
                "onResume",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    override fun onPause() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(o0(
                "onPause",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    override fun onDestroy() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(n0(
                "onDestroy",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    /**
     * The dispatch-prefixed overrides build the same kind of job and differ only in the event name
     * and wrapper type.
     */
    override fun dispatchOnCreate() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(m0(
                "onCreate",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    override fun dispatchOnRestart() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(p0(
                "onRestart",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    override fun dispatchOnStop() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(s0(
                "onStop",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    override fun dispatchOnStart() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(r0(
                "onStart",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

    /**
     * The trailing null and 2 are passed unchanged to every launch call in this class.
     */
    override fun dispatchOnUserLeaveHint() {
        for ((pluginId, plugin) in b) {
            CoroutineLauncher.launch(a, EmptyCoroutineContext, null, sd3(t0(
                "onUserLeaveHint",
                pluginId,
                plugin,
                null
            ), null), 2)
        }
    }

}
