// Stand-in for the Pangle mediation adapter's rewarded ad (not served): the AdMob callback (`e`, the
// name the app's merged callbacks read) that the adapter reports the ad's events to.
package com.google.ads.mediation.pangle.renderer

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

class PangleRewardedAd(@JvmField var e: MediationRewardedAdCallback? = null)
