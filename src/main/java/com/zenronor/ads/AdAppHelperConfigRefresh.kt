/*
 * Restarts ad loading after a config update: requests are always stopped first, then only a
 * non-subscriber with a foreground activity gets a new refresh loop that requests ads by VIP
 * status.
 */
package com.zenronor.ads

import android.app.Activity
import com.zenronor.ads.AdAppHelper.VipStatus
import com.zenronor.ads.util.AdLogUtils
import com.zenronor.ads.util.isAppBackground

internal suspend fun AdAppHelper.refreshAdsAfterConfig(
    currentVipStatus: VipStatus,
    currentActivity: Activity?,
) {
    when (currentVipStatus) {
        VipStatus.SUBSCRIBE_VIP -> {
            stopAdRequests()
            AdLogUtils.i("AdAppHelper", "VIP用户，停止请求广告")
        }

        else -> {
            stopAdRequests()
            // With a null activity or a backgrounded app, requests stay stopped.
            if (currentActivity != null && !currentActivity.isAppBackground()) {
                try {
                    startAdsRefreshLoop(currentActivity) {
                        requestAdsForVipStatus()
                    }
                } catch (error: Exception) {
                    // A failed restart is only logged, so requests stay stopped.
                    AdAppHelper.logEvent(
                        "ADSDK_监控",
                        "配置更新后重启轮询失败" to (error.message ?: ""),
                    )
                }
            }
        }
    }
}
