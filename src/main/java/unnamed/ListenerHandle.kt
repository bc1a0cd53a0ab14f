/*
 * Removes its own callback from the shared observer collection under the registry lock.
 */
package unnamed

class ListenerHandle(val callback: (Any?, Any?) -> Unit) {
    fun unregister() {
        synchronized(ObserverRegistry.lock) {
            ObserverRegistry.observers = ObserverRegistry.observers - callback
        }
    }
}
