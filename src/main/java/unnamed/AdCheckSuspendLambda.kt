/*
 * Requests an open ad for non-VIP users whose retry counter is positive; any exception is caught
 * and logged as an event carrying its message.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AdCheckSuspendLambda() {
    try {
        if (AdAppHelper.getVipState() == MembershipType.NON_VIP) {
            val id = AdAppHelper.retryCounter.get()
            if (id > 0) {
                AdAppHelper.requestOpenAd()
            }
        }
    } catch (e: Exception) {
        val id = e.message
        AdAppHelper.logEvent("ADSDK_监控",
            ("Open广告展示后请求失败" to (id ?: "")))
    }
}
