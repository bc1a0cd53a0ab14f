/*
 * Retries showing a pending banner ad in the saved container. The saved container and request are
 * cleared when the container has no context, when showing succeeds, or when showing throws. They
 * are kept for a later retry when the container is detached or showing returns false.
 */
package unnamed

/**
 * 重试显示Banner广告
 */
internal fun BannerAdShower.retryBannerShow() {
    // Does nothing when no container is pending.
    bannerContainer?.let { container ->
        val request = bannerRequest
        when {
            container.context == null -> {
                LogUtil.logInfo("BannerAdRequest", "容器context为空，清除监听器防止内存泄漏")
                bannerContainer = null
                bannerRequest = null
            }

            !container.isAttachedToWindow -> {
                LogUtil.logInfo("BannerAdRequest", "容器未附着到窗口，保留监听器等待后续时机")
            }

            else -> {
                try {
                    // The request is read before showing, so the callback keeps it even though
                    // both fields may be cleared right after.
                    val success = showBanner(container, BannerCallback(request, 3))
                    if (success) {
                        LogUtil.logInfo("BannerAdRequest", "监听器触发成功，Banner广告已自动展示")
                        bannerContainer = null
                        bannerRequest = null
                    } else {
                        LogUtil.logInfo("BannerAdRequest", "Banner广告展示失败，监听器继续等待")
                    }
                } catch (e: Exception) {
                    // An exception stops further retries instead of leaving the container queued.
                    LogUtil.logError("BannerAdRequest", "监听器触发失败: ${e.message}")
                    bannerContainer = null
                    bannerRequest = null
                }
            }
        }
    }
}
