// Stand-in for play-services-ads' mediation rewarded-ad callback (not served): the events a
// mediation adapter reports.
package com.google.android.gms.ads.mediation

interface MediationRewardedAdCallback {
    fun onAdOpened()
    fun onAdClosed()
    fun reportAdClicked()
    fun reportAdImpression()
    fun onUserEarnedReward()
}
