// Stand-in for the next-gen Google Mobile Ads SDK's rewarded interstitial ad (see MobileAds.kt): the
// type the ad pools hold; nothing loads one.
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial

class RewardedInterstitialAd(val adUnitId: String)
