/*
 * Maps a VIP status to the ads to request: subscribers get none, non-VIP users get all five kinds,
 * and exchange VIPs get only reward video.
 */
package com.zenronor.ads

import com.zenronor.ads.util.AdLogUtils

internal fun requestAdsForVipStatus(vipStatus: AdAppHelper.VipStatus) {
    when (vipStatus) {
        AdAppHelper.VipStatus.SUBSCRIBE_VIP -> {
            AdLogUtils.i("AdAppHelper", "订阅VIP用户，不请求任何广告")
        }
        AdAppHelper.VipStatus.NON_VIP -> {
            AdAppHelper.requestOpenAds()
            AdAppHelper.requestFullAds()
            AdAppHelper.requestRewardVideo()
            AdAppHelper.requestNativeMediumAds()
            AdAppHelper.requestNativeFullAds()
        }
        // This matches onRewardVideoAdShowSuccess, which also requests more reward video for
        // exchange VIPs.
        AdAppHelper.VipStatus.EXCHANGE_VIP -> {
            AdAppHelper.requestRewardVideo()
        }
    }
}
