// Stand-in for the next-gen Google Mobile Ads SDK's app-open ad (see MobileAds.kt).
package com.google.android.libraries.ads.mobile.sdk.appopen

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.PlaceholderAd

interface AppOpenAdEventCallback : FullScreenContentCallback

class AppOpenAd private constructor(adUnitId: String) : PlaceholderAd(adUnitId) {
    var adEventCallback: AppOpenAdEventCallback? = null

    /**
     * Reports shown, impression and dismissal at once without displaying anything, unlike the real
     * ad.
     */
    fun show(activity: Activity) = reportShow(adEventCallback) {}

    companion object {
        @JvmStatic
        fun load(adRequest: AdRequest, adLoadCallback: AdLoadCallback<AppOpenAd>) = deliver(adLoadCallback, AppOpenAd(adRequest.adUnitId))
    }
}
