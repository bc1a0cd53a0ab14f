/*
 * Calls adRequest repeatedly while the coroutine is active, fewer than ten consecutive failures
 * have occurred, and foregroundCount is above zero. After a success it resets the failure count
 * and waits adRequestInterval, or 3000 ms if that is unset. After a failure it logs an event and
 * backs off exponentially.
 */
package com.zenronor.ads

import com.zenronor.ads.util.AdLogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 轮询任务（循环调用请求广告方法）
 */
internal suspend fun CoroutineScope.startPollingJob(adRequest: suspend () -> Unit) {
    var consecutiveErrorCount = 0
    val maxErrorBeforePause = 10

    while (isActive && consecutiveErrorCount < maxErrorBeforePause && AdAppHelper.foregroundCount.get() > 0) {
        try {
            if (AdAppHelper.foregroundCount.get() == 0) {
                AdLogUtils.i("AdAppHelper", "应用进入后台，暂停轮询")
                break
            }
            AdLogUtils.i("AdAppHelper", "startPollingJob")
            adRequest()
            consecutiveErrorCount = 0
            delay(AdAppHelper.adConfig?.adControl?.adRequestInterval ?: 3000L)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope, including during delay, ends the loop instead
            // of counting as a failure.
            throw e
        } catch (e: Exception) {
            consecutiveErrorCount++
            val errorMsg = e.message ?: ""
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "轮询请求异常" to errorMsg,
                "连续错误次数" to consecutiveErrorCount
            )

            // 指数退避延迟
            val delayTime = minOf((1 shl consecutiveErrorCount) * 1000L, 30000L)
            // Backoff doubles with each failure: 1 error waits 2000 ms and 4 errors wait 16000 ms.
            // From 5 errors on, the 32000 ms value is capped to 30000 ms.
            delay(delayTime)
        }
    }

    if (consecutiveErrorCount >= maxErrorBeforePause) {
        AdAppHelper.logEvent("ADSDK_监控", "轮询任务" to "连续错误过多，停止轮询")
    }
}
