/*
 * Removes one constraint listener from SharedNetworkCallback.requests under the shared lock. When
 * none remain, it unregisters the shared callback from ConnectivityManager, sets the cached state
 * to null and sets registered to false. Doing all of this under the lock keeps the removal, the
 * emptiness check and the reset together.
 */
package unnamed

import android.net.ConnectivityManager

class ConstraintUnregisterAction(
    private val onConstraintState: (ContentSource) -> Unit,
    private val connManager: ConnectivityManager,
    private val owner: SharedNetworkCallback,
) : () -> Unit {
    override fun invoke() {
        val lock = SharedNetworkCallback.lock

        val function = onConstraintState
        val manager = connManager

        val callback = owner

        synchronized(lock) {
            val requests = SharedNetworkCallback.requests
            requests.remove(function)
            if (requests.isEmpty()) {
                Logger3.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister shared callback")
                manager.unregisterNetworkCallback(callback)
                SharedNetworkCallback.cachedState = null
                SharedNetworkCallback.registered = false
            }
        }
    }
}
