// Stand-in for the next-gen Google Mobile Ads SDK's common types (see MobileAds.kt).
package com.google.android.libraries.ads.mobile.sdk.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD, ICON }

enum class PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }

class AdValue(val precisionType: PrecisionType, val valueMicros: Long, val currencyCode: String)

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { ids = testDeviceIds }
        fun build() = RequestConfiguration(ids)
    }
}

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }
}

class AdSourceResponseInfo(val name: String, val id: String, val instanceName: String, val instanceId: String)

class ResponseInfo(val loadedAdSourceResponseInfo: AdSourceResponseInfo?, val responseExtras: Bundle)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class FullScreenContentError(code: Int, message: String) : AdError(code, message)

interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}

/** The callbacks a full-screen ad reports while shown. */
interface FullScreenContentCallback {
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdPaid(value: AdValue) {}
}

/** A placeholder ad: loads at once (on the main looper), shows and reports its callbacks. */
abstract class PlaceholderAd(val adUnitId: String) {
    val responseInfo = ResponseInfo(AdSourceResponseInfo("AdMob Network", "0", "AdMob (default)", "0"), Bundle())

    /**
     * Fires shown, impression, optional paid, reward, then dismissal in one call; nothing appears
     * on screen.
     */
    protected fun reportShow(callback: FullScreenContentCallback?, reward: () -> Unit) {
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        com.google.android.libraries.ads.mobile.sdk.MobileAds.testAdValue?.let { callback?.onAdPaid(it) }
        reward()
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun <T> deliver(callback: AdLoadCallback<T>, ad: T) {
            // Every load succeeds on the next main-looper turn with no network, whereas the real
            // SDK fetches and can fail.
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(ad) }
        }
    }
}
