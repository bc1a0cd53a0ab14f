/*
 * Waits retryDelay, then reloads the banner through manager.loadBanner() only if the coroutine is
 * still active and containerRef still yields a container that has a context and is attached to a
 * window. A cancellation or any other exception only produces a log entry.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.retryBanner(manager: BannerAdManager, retryDelay: Long) {
    try {
        // 等待重试延迟
        DelayUtils.delay(retryDelay)

        // 检查协程是否仍然活跃
        if (!isActive) {
            LogUtil.logDebug(
                "BannerAdManager",
                "重试执行时发现已非活跃状态，取消重试"
            )
            return
        }

        // 容器无效时取消重试
        val container = manager.containerRef?.get()
        // Any failed check ends this retry without loading, so a detached banner container is
        // never reloaded.
        if (container == null || container.context == null || !container.isAttachedToWindow) {
            LogUtil.logWarning("容器已无效，取消重试")
            return
        }

        LogUtil.logDebug("BannerAdManager", "执行第${manager.retryCount}次重试")
        manager.loadBanner()
    } catch (e: CancellationException) {
        LogUtil.logDebug("BannerAdManager", "重试任务被取消")
    } catch (e: Exception) {
        LogUtil.logError("BannerAdManager", "重试调度异常: ${e.message}")
    }
}
