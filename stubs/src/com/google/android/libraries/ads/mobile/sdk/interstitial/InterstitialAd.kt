// Stand-in for the next-gen Google Mobile Ads SDK's interstitial ad (see MobileAds.kt).
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.PlaceholderAd

interface InterstitialAdEventCallback : FullScreenContentCallback

class InterstitialAd private constructor(adUnitId: String) : PlaceholderAd(adUnitId) {
    var adEventCallback: InterstitialAdEventCallback? = null

    /**
     * Reports shown, impression and dismissal at once without displaying anything, unlike the real
     * interstitial.
     */
    fun show(activity: Activity) = reportShow(adEventCallback) {}

    companion object {
        @JvmStatic
        fun load(adRequest: AdRequest, adLoadCallback: AdLoadCallback<InterstitialAd>) = deliver(adLoadCallback, InterstitialAd(adRequest.adUnitId))
    }
}
