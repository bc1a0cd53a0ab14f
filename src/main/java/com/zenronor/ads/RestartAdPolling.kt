/*
 * Runs runAdRequest for the activity; if it throws, the message is logged under the caller's
 * errorMessage key and not propagated.
 */
package com.zenronor.ads

import android.app.Activity

/**
 * 重新启动广告请求
 */
internal suspend fun AdAppHelper.restartAdPolling(activity: Activity, adRequest: suspend () -> Unit, errorMessage: String) {
    try {
        runAdRequest(activity, adRequest)
    } catch (e: Exception) {
        val errorMsg = e.message ?: ""
        logEvent("ADSDK_监控", errorMessage to errorMsg)
    }
}
