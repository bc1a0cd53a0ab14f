/*
 * After an open ad is shown, non-VIP users with pending requests above zero get more open ads
 * requested; exceptions are logged.
 */
package com.zenronor.ads

internal fun onOpenAdShowSuccess() {
    try {
        if (AdAppHelper.vipStatus == AdAppHelper.VipStatus.NON_VIP && AdAppHelper.pendingAdRequests.get() > 0) {
            AdAppHelper.requestOpenAds()
        }
    } catch (e: Exception) {
        AdAppHelper.logEvent("ADSDK_监控", "Open广告展示后请求失败" to (e.message ?: ""))
    }
}
