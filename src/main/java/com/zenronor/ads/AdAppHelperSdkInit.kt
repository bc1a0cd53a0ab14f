/*
 * Runs ad SDK initialization under a mutex, moving the state from its current value to
 * ADMOB_INITIALIZING and then to success or failure. Third-party GDPR setup runs first, and its
 * errors are only logged. The caller's request lambda runs at most once per call: after initSdk
 * reports canRequestAds, or from the exception path.
 */
package com.zenronor.ads

import com.zenronor.ads.AdAppHelper.SDKInitState
import com.zenronor.ads.AdAppHelper.VipStatus
import com.zenronor.ads.util.AdLogUtils

internal suspend fun AdAppHelper.startSdkInitialization(
    request: suspend () -> Unit,
) {
    // 先获取锁，在获取锁的过程中变量固定不变，避免多线程
    sdkInitMutex.lock()
    // Starts true so that an exception before initSdk returns still runs the request.
    var canRetryRequest = true
    try {
        // 外部再次调用防止重复初始化
        val currentState = sdkInitState.get()
        if (currentState == AdAppHelper.SDKInitState.ADMOB_INITIALIZING ||
            currentState == AdAppHelper.SDKInitState.ADMOB_INIT_SUCCESS
        ) {
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "SDK状态" to "已在初始化或已完成，当前状态: $currentState",
            )
            return
        }

        // A null state throws here; the catch then marks failure and still runs the request.
        if (!updateSDKState(currentState!!, SDKInitState.ADMOB_INITIALIZING)) {
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "SDK状态" to "设置初始化状态失败，可能已被其他线程更改",
            )
            return
        }

        // 第三方 SDK 的 GDPR 设置失败不影响后续初始化
        try {
            initUnityGDPR()
            initAppLovinGDPR()
            initInMobiGDPR()
            initVungleGDPR()
            initFacebook()
        } catch (error: Exception) {
            AdLogUtils.i("AdAppHelper", "Unity/AppLovin 初始化异常: ${error.message}")
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "Unity/AppLovin初始化失败" to (error.message ?: ""),
            )
        }

        AdAppHelper.initSdk().apply {
            canRetryRequest = canRequestAds
            if (isSuccess) {
                updateSDKState(SDKInitState.ADMOB_INITIALIZING, SDKInitState.ADMOB_INIT_SUCCESS)
                // On success, cold-start loading is hidden only when there is no current activity
                // or the user is a subscriber; on failure it is always hidden.
                if (currentActivityRef.get() == null || vipStatus == VipStatus.SUBSCRIBE_VIP) {
                    this@startSdkInitialization.coldStartLoadingListener?.hideColdStartLoading()
                }
            } else {
                updateSDKState(SDKInitState.ADMOB_INITIALIZING, SDKInitState.ADMOB_INIT_FAILED)
                AdAppHelper.logEvent(
                    "ADSDK_监控",
                    "SDK状态" to "初始化失败",
                )
                this@startSdkInitialization.coldStartLoadingListener?.hideColdStartLoading()
            }

            if (canRequestAds) {
                // Cleared before running, so a throw inside the request is not followed by a
                // second run in the catch.
                canRetryRequest = false
                runAdRequest(request)
            }
        }
    } catch (error: Exception) {
        updateSDKState(SDKInitState.ADMOB_INITIALIZING, SDKInitState.ADMOB_INIT_FAILED)
        AdAppHelper.logEvent(
            "ADSDK_监控",
            "初始化失败" to (error.message ?: ""),
        )
        // After an exception the request runs unless it already ran or init said ads may not be
        // requested.
        if (canRetryRequest) {
            runAdRequest(request)
        }
    } finally {
        sdkInitMutex.unlock()
    }
}
