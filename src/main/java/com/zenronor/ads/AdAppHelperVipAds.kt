/*
 * Requests the ad formats each VIP status allows: all five for NON_VIP, only reward video for
 * EXCHANGE_VIP, and none otherwise.
 */
package com.zenronor.ads

import com.zenronor.ads.AdAppHelper.VipStatus

internal suspend fun AdAppHelper.requestAdsForVipStatus() {
    when (vipStatus) {
        VipStatus.NON_VIP -> {
            requestFullAds()
            requestOpenAds()
            requestRewardVideo()
            requestNativeMediumAds()
            requestNativeFullAds()
        }

        VipStatus.EXCHANGE_VIP -> {
            requestRewardVideo()
        }

        else -> Unit
    }
}
