// Stand-in for the next-gen Google Mobile Ads SDK's native ad (see MobileAds.kt): a placeholder
// with a headline, body and call to action, and no image or video.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper

class NativeAd(val adUnitId: String) {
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
