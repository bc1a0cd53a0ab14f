/*
 * Turns the registry's state changes into a Flow. Each collector adds a listener under the
 * registry lock. The first listener causes the initial state to be computed and listening to
 * start. When the last listener is removed on close, listening stops.
 */
package unnamed

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ConstraintController.listenerCollector(): Flow<Any?> {
    return callbackFlow {
        val listener = ListenerStub(this@listenerCollector, this)
        val registry = registry
        synchronized(registry.lock) {
            // add returns false for a listener that is already present, which skips both the
            // startup and the initial emit.
            if (registry.listeners.add(listener)) {
                // 第一个监听器加入时读取初始状态并开始监听
                if (registry.listeners.size == 1) {
                    registry.state = registry.computeState()
                    Logger2.get()
                        .log(TAG, "${registry.javaClass.simpleName}: initial state = ${registry.state}")
                    registry.startListening()
                }
                // Each newly added listener gets the current state at once, so a late collector
                // does not wait for the next change.
                listener.onStateChanged(registry.state)
            }
        }

        awaitClose {
            val registry = this@listenerCollector.registry
            synchronized(registry.lock) {
                // The remove and the empty check happen under the same lock as add, so a
                // concurrent subscribe cannot slip in between them.
                if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                    registry.stopListening()
                }
            }
        }
    }
}
