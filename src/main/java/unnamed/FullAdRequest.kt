package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.FullAdsEntity
import com.zenronor.ads.request.BaseAdRequest
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Loads interstitial ads into the pool of [AdAppHelper] and shows one; the show result (true when
 * the ad was shown and closed) goes to the caller waiting in [showContinuation].
 */
class FullAdRequest(adAppHelperRef: WeakReference<AdAppHelper>) : BaseAdRequest(adAppHelperRef) {

    var showContinuation: CancellableContinuation<Boolean>? = null

    suspend fun RequestFullAd(requestAd: FullAdsEntity, helper: AdAppHelper, adConfig: AdsConfigEntity, isDebug: Boolean) {
        FullAdRequestSuspend(requestAd, helper, this, adConfig)()
    }

    fun loadCallback(requestAd: FullAdsEntity, adConfig: AdsConfigEntity) = object : AdLoadCallback<InterstitialAd> {
        override fun onAdLoaded(ad: InterstitialAd) {
            requestAd.interstitialAd = ad
            requestAd.property.isLoading = false
            requestAd.property.isLoaded = true
            requestAd.property.loadTime = System.currentTimeMillis()
            requestAd.property.errorCount = 0
            requestAd.property.errorCode = -1
            ad.adEventCallback = FullScreenAdListener(requestAd, AdAppHelper, this@FullAdRequest, adConfig)
            AdAppHelper.logEvent("ADSDK_FULL_请求成功", "adId" to requestAd.property.adId)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            requestAd.property.isLoading = false
            requestAd.property.errorCount++
            requestAd.property.errorCode = adError.code
            requestAd.property.errorMessage = adError.message
            AdAppHelper.logEvent("ADSDK_FULL_请求失败", "adId" to requestAd.property.adId, "reason" to adError.message)
        }
    }

    fun notifyResult(shown: Boolean) {
        val continuation = showContinuation ?: return
        showContinuation = null
        if (continuation.isActive) continuation.resume(shown)
    }

    /**
     * Shows a loaded interstitial when the gates allow it, then answers the caller; with none
     * loaded it asks for one for the next time and answers false at once.
     */
    suspend fun adLoadRace(activity: Activity, source: String, callback: (Any?) -> Unit) {
        if ((AdAppHelper.fullAds + AdAppHelper.fullAdsBackup).none { it.property.isLoaded && it.interstitialAd != null }) {
            AdAppHelper.requestFullAd()
        }
        FullAdShowCoroutine(this, activity, source) { callback(it) }.invokeSuspend()
    }
}
