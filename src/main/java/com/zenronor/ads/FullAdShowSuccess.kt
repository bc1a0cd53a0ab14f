/*
 * After a full-screen ad is shown, non-VIP users with pending requests above zero get more full
 * ads requested; exceptions are logged.
 */
package com.zenronor.ads

internal fun onFullAdShowSuccess() {
    try {
        if (AdAppHelper.vipStatus == AdAppHelper.VipStatus.NON_VIP && AdAppHelper.pendingAdRequests.get() > 0) {
            AdAppHelper.requestFullAds()
        }
    } catch (e: Exception) {
        AdAppHelper.logEvent("ADSDK_监控", "广告展示后请求失败" to (e.message ?: ""))
    }
}
