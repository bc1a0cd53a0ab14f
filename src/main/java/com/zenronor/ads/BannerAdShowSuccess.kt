/*
 * Runs after a banner ad is shown; any exception is logged as a monitoring event instead of
 * propagating.
 */
package com.zenronor.ads

internal fun onBannerAdShowSuccess() {
    try {
        if (AdAppHelper.vipStatus == AdAppHelper.VipStatus.NON_VIP) {
            AdAppHelper.pendingAdRequests.get()
        }
    } catch (e: Exception) {
        AdAppHelper.logEvent("ADSDK_监控", "Banner广告展示后请求失败" to (e.message ?: ""))
    }
}
