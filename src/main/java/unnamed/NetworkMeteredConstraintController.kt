/*
 * Decides whether work that requires a metered network is blocked by the tracked network status.
 */
package unnamed

import android.os.Build

/**
 * Constraint controller for the metered-network requirement.
 */
internal class NetworkMeteredConstraintController(
    tracker: NetworkStatusTracker
) : BaseConstraintController<NetworkStatus>(tracker) {
    override fun getReason() = 7
    override fun hasConstraint(workSpec: ListenSpec) =
        workSpec.constraints.networkType == RequiredNetworkType.METERED

    /**
     * Below API 26, only a disconnected network blocks the work. From API 26, the work is blocked
     * unless the network is both connected and metered, so an unmetered connection also counts as
     * constrained.
     */
    override fun isConstrained(value: NetworkStatus): Boolean {
        return if (Build.VERSION.SDK_INT < 26) {
            Logger3.get().debug(TAG, "Metered network constraint is not supported before API 26, only" +
                        " checking for connected state.")
            !value.isConnected
        } else !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG: String = Logger3.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
