/*
 * For non-VIP users, reads the ad retry counter and logs any exception as an ad-monitor event.
 */
package unnamed

// Banner 广告展示后，非 VIP 用户继续发起广告请求
val adMonitorTask: suspend TaskScope.() -> Unit = {
    try {
        if (AdManager.vipState == VipLevel.NON_VIP) {
            AdManager.retryCounter.get()
        }
    } catch (e: Exception) {
        AdManager.logEvent("ADSDK_监控", "Banner广告展示后请求失败" to (e.message ?: ""))
    }
}
