// Stand-in for the next-gen Google Mobile Ads SDK's native ad (see MobileAds.kt): a placeholder
// with a headline, body and call to action, and no image or video. Once its view registers it, it
// reports its impression (and the test's revenue, if set) to its event callback.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.common.AdSourceResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback

/** The events a native ad reports while it is shown. */
interface NativeAdEventCallback : FullScreenContentCallback

class NativeAd(val adUnitId: String) {
    var adEventCallback: NativeAdEventCallback? = null
    val responseInfo = ResponseInfo(AdSourceResponseInfo("AdMob Network", "0", "AdMob (default)", "0"), Bundle())

    class Image(val drawable: Drawable?, val uri: Uri?)

    class MediaContent(val hasVideoContent: Boolean)

    val headline: String? = "Ad"
    val body: String? = "Placeholder native ad"
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent = MediaContent(false)
    val starRating: Double? = null
    val store: String? = null
    val advertiser: String? = "Advertiser"

    fun destroy() {}
}

class NativeAdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = NativeAdRequest(adUnitId)
    }
}

interface NativeAdLoaderCallback {
    fun onNativeAdLoaded(nativeAd: NativeAd) {}
    fun onAdFailedToLoad(adError: com.google.android.libraries.ads.mobile.sdk.common.LoadAdError) {}
}

object NativeAdLoader {
    @JvmStatic
    fun load(request: NativeAdRequest, callback: NativeAdLoaderCallback) {
        Handler(Looper.getMainLooper()).post { callback.onNativeAdLoaded(NativeAd(request.adUnitId)) }
    }
}
