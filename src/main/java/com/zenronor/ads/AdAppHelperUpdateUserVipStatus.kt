/*
 * Ad requests issued after a VIP change: the reward video request has no VIP check, while the
 * other formats are requested only for NON_VIP users.
 */
package com.zenronor.ads

suspend fun updateUserVipStatusRequestRewardVideo() {
    AdAppHelper.requestRewardVideo()
}

suspend fun updateUserVipStatusRequestAds() {
    if (AdAppHelper.vipStatus == AdAppHelper.VipStatus.NON_VIP) {
        AdAppHelper.requestFullAds()
        AdAppHelper.requestOpenAds()
        AdAppHelper.requestRewardVideo()
        AdAppHelper.requestNativeMediumAds()
        AdAppHelper.requestNativeFullAds()
    }
}
