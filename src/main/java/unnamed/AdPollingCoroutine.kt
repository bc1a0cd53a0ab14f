/*
 * Runs a suspending request in a loop while the scope is active, the shared
 * AdAppHelper.retryCounter is above zero, and fewer than ten failures in a row have occurred.
 * After a success it resets the failure count and waits the configured ad request interval, which
 * defaults to 3000 ms. After a failure it logs a monitoring event and backs off.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun pollAdRequests(scope: CoroutineScope, request: suspend () -> Unit) {
    val maxErrors = 10
    var retryCount = 0

    while (scope.isActive && retryCount < maxErrors && AdAppHelper.retryCounter.get() > 0) {
        try {
            if (AdAppHelper.retryCounter.get() == 0) {
                LogUtil.logInfo("AdAppHelper", "应用进入后台，暂停轮询")
                break
            }
            LogUtil.logInfo("AdAppHelper", "startPollingJob")
            request()
            retryCount = 0
            val adConfig = AdAppHelper.adConfig
            val adRequestInterval =
                    if (adConfig != null) adConfig.adControl?.adRequestInterval ?: 3000L else 3000L
            delay(adRequestInterval)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the scope stops the loop rather than
            // being counted as an error.
            throw e
        } catch (e: Exception) {
            retryCount++
            AdAppHelper.logEvent(
                    "ADSDK_监控",
                    "轮询请求异常" to (e.message ?: ""),
                    "连续错误次数" to retryCount
            )

            // The backoff doubles with each failure in a row and is capped at 30 s: count 1 waits
            // 2000 ms, count 4 waits 16000 ms, and count 5 would be 32000 ms, so it is clipped to
            // 30000 ms.
            val coerceAtMost = minOf((1 shl retryCount) * 1000L, 30000L)
            delay(coerceAtMost)
        }
    }
    if (retryCount >= maxErrors) {
        AdAppHelper.logEvent("ADSDK_监控", "轮询任务" to "连续错误过多，停止轮询")
    }
}
