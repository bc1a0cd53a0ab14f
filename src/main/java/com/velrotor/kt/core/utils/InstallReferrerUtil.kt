/*
 * The flag is set only after a referrer is read under an OK response. A non-OK setup, a failed
 * read or a failed connection leaves it unset, so the next call tries again. The callback does not
 * run for an empty or null referrer.
 */
package com.velrotor.kt.core.utils

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * The Play install referrer, read once: until it has been read ("is_referrer_updated_yes"), a
 * connection is opened and the referrer string goes to the callback.
 */
object InstallReferrerUtil {

    /**
     * Renaming this key makes every existing install read the referrer again.
     */
    private const val KEY_REFERRER_UPDATED = "is_referrer_updated_yes"

    fun tryUpdateReferrerInfo(callback: (String) -> Unit) {
        if (SPUtils.getBoolean(KEY_REFERRER_UPDATED, false)) return
        // A new client is built for each attempt and closed in the setup callback.
        val client = InstallReferrerClient.newBuilder(appCxt).build()
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Any other response code skips the read, and the flag stays false.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            val referrer = client.installReferrer.installReferrer
                            // The flag is written before the callback, so an empty referrer still
                            // counts as read. An exception thrown by the callback is caught below
                            // and logged, and the flag stays set.
                            SPUtils.putBoolean(KEY_REFERRER_UPDATED, true)
                            if (!referrer.isNullOrEmpty()) callback(referrer)
                        } catch (e: Exception) {
                            LogUtils.e("InstallReferrerUtil", "read install referrer", e)
                        }
                    }
                    // The connection is ended after every setup result, OK or not.
                    client.endConnection()
                }

                // A disconnect is ignored, and nothing reconnects here.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
        }
    }
}
