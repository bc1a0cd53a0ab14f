/*
 * Runs one-time AdMob start-up under a shared lock, then hands the caller's request to
 * initMobileAds when the start-up result asks for it. The shared sdkState moves to initializing by
 * compare-and-set, then to success or failed. Callers that find it initializing or successful only
 * log, while a failed state lets a later caller try again. The lock is held until the request path
 * returns, so concurrent callers run one at a time.
 */
package unnamed

suspend fun adSdkInitCoroutine(request: suspend () -> Unit) {
    val initLock = AdAppHelper.initLock
    initLock.lock()
    var requestRan = false
    try {
        try {
            val currentState = AdAppHelper.sdkState.get()
            if (currentState != AdSdkState.ADMOB_INITIALIZING && currentState != AdSdkState.ADMOB_INIT_SUCCESS) {
                val state = AdSdkState.ADMOB_INITIALIZING
                // A null state makes !! throw, which the catch handles like any other failure.
                val stateChanged = AdAppHelper.compareAndSetState(currentState!!, state)
                if (stateChanged) {
                    val initResult = AdAppHelper.initAdMobAndWait()
                    if (initResult.success) {
                        AdAppHelper.compareAndSetState(
                            AdSdkState.ADMOB_INITIALIZING,
                            AdSdkState.ADMOB_INIT_SUCCESS
                        )
                        val activity = AdAppHelper.contextRef.get()
                        // After success, the ready callback fires only when no activity is held or
                        // the user is a subscribed VIP. After failure it fires whenever a callback
                        // is set.
                        if (activity == null || AdAppHelper.vipState == MembershipType.SUBSCRIBE_VIP) {
                            val callback = AdAppHelper.adCallback
                            if (callback != null) {
                                callback.onReady()
                            }
                        }
                    } else {
                        AdAppHelper.compareAndSetState(
                            AdSdkState.ADMOB_INITIALIZING,
                            AdSdkState.ADMOB_INIT_FAILED
                        )
                        AdAppHelper.logEvent(
                            "ADSDK_监控",
                            "SDK状态" to "初始化失败"
                        )
                        val callback = AdAppHelper.adCallback
                        if (callback != null) {
                            callback.onReady()
                        }
                    }
                    if (initResult.runRequest) {
                        // Marked before the call, so if initMobileAds throws, the catch does not
                        // run the request a second time.
                        requestRan = true
                        AdAppHelper.initMobileAds(request)
                    }
                    return
                }
                // The compare-and-set lost because the state changed between the read and the set,
                // so this caller returns without running the request.
                AdAppHelper.logEvent(
                    "ADSDK_监控",
                    "SDK状态" to "设置初始化状态失败，可能已被其他线程更改"
                )
                return
            }
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "SDK状态" to "已在初始化或已完成，当前状态: $currentState"
            )
        } catch (e: Exception) {
            // This moves to failed only if the state is still initializing. The request is run
            // unless it already ran.
            AdAppHelper.compareAndSetState(
                AdSdkState.ADMOB_INITIALIZING,
                AdSdkState.ADMOB_INIT_FAILED
            )
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "初始化失败" to (e.message ?: "")
            )
            if (!requestRan) AdAppHelper.initMobileAds(request)
        }
    } finally {
        initLock.unlock(null)
    }
}
