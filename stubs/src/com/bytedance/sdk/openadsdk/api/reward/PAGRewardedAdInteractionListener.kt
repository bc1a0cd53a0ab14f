// Stand-in for the Pangle ad SDK's rewarded-ad listener types (com.bytedance.sdk.openadsdk, not
// served): the members that the AdMob mediation adapter's listener implements.
package com.bytedance.sdk.openadsdk.api.reward

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
    fun onUserEarnedReward(pAGRewardItem: PAGRewardItem)
    fun onUserEarnedRewardFail(i: Int, str: String)
}

class PAGRewardItem(val rewardAmount: Int = 0, val rewardName: String = "")
