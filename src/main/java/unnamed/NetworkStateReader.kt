/*
 * Builds a NetworkStatus snapshot of the active network: whether it is connected, validated,
 * metered and not roaming. Reading the capabilities can throw SecurityException; that case is
 * logged and treated as not validated.
 */
package unnamed

import android.net.ConnectivityManager

abstract class NetworkStateReader {
    companion object {
        @JvmField
        val TAG: String = Logger2.tagWithPrefix("NetworkStateTracker")

        @JvmStatic
        fun getNetworkState(connectivityManager: ConnectivityManager): NetworkStatus {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // With no active network info, isConnected and isNotRoaming both stay false, while
            // isMetered is still read from the manager.
            val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
            var isValidated = false
            try {
                val network = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // 16 is the "validated" network capability.
                isValidated =
                    networkCapabilities != null && networkCapabilities.hasCapability(16)
            } catch (securityException: SecurityException) {
                Logger2.get().log(TAG, "Unable to validate active network", securityException)
                isValidated = false
            }
            val isMetered = connectivityManager.isActiveNetworkMetered
            var isNotRoaming = false
            if (activeNetworkInfo != null && !activeNetworkInfo.isRoaming) {
                isNotRoaming = true
            }
            return NetworkStatus(isConnected, isValidated, isMetered, isNotRoaming)
        }
    }
}
