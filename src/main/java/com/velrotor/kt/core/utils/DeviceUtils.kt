/*
 * Reports whether the device is connected and whether the active network uses Wi-Fi. Both answers
 * are false when the connectivity service or the active network is missing.
 */
package com.velrotor.kt.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network state, written from its callers (the player's network tips).
 */
object DeviceUtils {

    /**
     * Returns null when there is no ConnectivityManager or no active network.
     */
    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    fun isNetworkConnected(context: Context): Boolean {
        @Suppress("DEPRECATION")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isWifiConnected(context: Context): Boolean {
        // Only the active network counts, so Wi-Fi that is joined but not active gives false.
        return capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}
