// Stand-in for the next-gen Google Mobile Ads SDK's rewarded ad (see MobileAds.kt): a shown ad always
// lets the user earn its reward (1 "coins").
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.PlaceholderAd

interface RewardedAdEventCallback : FullScreenContentCallback

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

class RewardedAd private constructor(adUnitId: String) : PlaceholderAd(adUnitId) {
    var adEventCallback: RewardedAdEventCallback? = null

    /**
     * Every show grants a fixed 1 "coins" reward; the real ad pays the unit's configured reward
     * only once earned.
     */
    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) =
        reportShow(adEventCallback) { onUserEarnedRewardListener.onUserEarnedReward(RewardItem(1, "coins")) }

    companion object {
        @JvmStatic
        fun load(adRequest: AdRequest, adLoadCallback: AdLoadCallback<RewardedAd>) = deliver(adLoadCallback, RewardedAd(adRequest.adUnitId))
    }
}
