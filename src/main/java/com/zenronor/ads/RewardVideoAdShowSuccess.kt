/*
 * After a reward video is shown, another is requested for every status except SUBSCRIBE_VIP while
 * pending requests exceed zero, so exchange VIPs are included.
 */
package com.zenronor.ads

internal fun onRewardVideoAdShowSuccess() {
    try {
        if (AdAppHelper.vipStatus != AdAppHelper.VipStatus.SUBSCRIBE_VIP && AdAppHelper.pendingAdRequests.get() > 0) {
            AdAppHelper.requestRewardVideo()
        }
    } catch (e: Exception) {
        AdAppHelper.logEvent("ADSDK_监控", "激励全屏广告展示后请求失败" to (e.message ?: ""))
    }
}
