/*
 * Runs as a coroutine body that requests another rewarded video ad for users without a
 * subscription VIP, only while the retry counter is above zero, and logs any exception's message
 * instead of rethrowing it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 激励广告展示后，非 VIP 用户重新请求激励广告
 */
class AdMonitorReportCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (AdAppHelper.getVipState() != MembershipType.SUBSCRIBE_VIP && AdAppHelper.retryCounter.get() > 0) {
                AdAppHelper.requestRewardVideoAd()
            }
        } catch (e: Exception) {
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "激励全屏广告展示后请求失败" to e.message.orEmpty(),
            )
        }
    }
}
