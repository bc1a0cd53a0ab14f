/*
 * Starts SDK initialization with the activity and the request callback; any exception thrown
 * synchronously is logged and sets sdkInitState to CONSENT_FAILED.
 */
package com.zenronor.ads

import android.app.Activity

/**
 * 显示同意表单
 * @param activity 当前Activity
 * @param adRequest 广告请求回调函数
 */
fun AdAppHelper.showConsentForm(activity: Activity, adRequest: suspend () -> Unit) {
    try {
        initSdk(activity, adRequest)
    } catch (e: Exception) {
        val errorMsg = e.message ?: ""
        logEvent("ADSDK_监控", "SDK初始化启动异常" to errorMsg)
        sdkInitState.set(AdAppHelper.SDKInitState.CONSENT_FAILED)
    }
}
