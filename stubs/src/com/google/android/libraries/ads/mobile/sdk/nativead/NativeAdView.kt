// Stand-in for the next-gen Google Mobile Ads SDK's native ad views (see MobileAds.kt): plain frames
// that keep the asset views they are given.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val assetViews = HashMap<String, View?>()
    var nativeAd: NativeAd? = null
        private set

    fun setHeadlineView(view: View?) { assetViews["headline"] = view }
    fun setBodyView(view: View?) { assetViews["body"] = view }
    fun setCallToActionView(view: View?) { assetViews["callToAction"] = view }
    fun setIconView(view: View?) { assetViews["icon"] = view }
    fun setAdvertiserView(view: View?) { assetViews["advertiser"] = view }
    fun setStarRatingView(view: View?) { assetViews["starRating"] = view }
    fun setStoreView(view: View?) { assetViews["store"] = view }

    /**
     * Reports the impression on the next frame whatever the view's visibility; the real SDK waits
     * until it is seen.
     */
    fun registerNativeAd(nativeAd: NativeAd, mediaView: MediaView?) {
        this.nativeAd = nativeAd
        post {
            nativeAd.adEventCallback?.onAdImpression()
            com.google.android.libraries.ads.mobile.sdk.MobileAds.testAdValue?.let { nativeAd.adEventCallback?.onAdPaid(it) }
        }
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var scaleType: ImageView.ScaleType? = null

    /**
     * Stored but never applied to any image here.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) { this.scaleType = scaleType }
}
