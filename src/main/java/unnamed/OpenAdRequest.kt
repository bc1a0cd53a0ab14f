/*
 * Loads and shows app-open ads. RequestOpenAd runs one load coroutine for an entity, and
 * loadCallback writes the outcome into that entity's property flags and counters. isOpenAdLoaded
 * then scans those flags across both the main and backup pools. showOpenAds starts the show on the
 * main thread, and a coroutine waiting in pendingContinuation is resumed once through
 * notifyResult.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.request.BaseAdRequest
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads app-open ads into the pool of [AdAppHelper] and shows one; the show result (true when the
 * ad was shown and closed) goes to the caller waiting in [pendingContinuation].
 */
class OpenAdRequest(adAppHelperRef: WeakReference<AdAppHelper>) : BaseAdRequest(adAppHelperRef) {

    /**
     * Holds at most one waiting caller; notifyResult clears it before resuming, so a second result
     * is dropped.
     */
    var pendingContinuation: CancellableContinuation<Boolean>? = null

    suspend fun RequestOpenAd(requestAd: OpenAdsEntity, helper: AdAppHelper, adConfig: AdsConfigEntity, isDebug: Boolean) {
        // isDebug is not passed on; the coroutine gets the entity, the helper, this request and
        // the config.
        OpenAdRequestCoroutine(requestAd, helper, this, adConfig).run()
    }

    fun loadCallback(requestAd: OpenAdsEntity, adConfig: AdsConfigEntity) = object : AdLoadCallback<AppOpenAd> {
        override fun onAdLoaded(ad: AppOpenAd) {
            // A success resets the failure state: errorCount goes back to 0, errorCode to -1, and
            // loadTime records when the ad was stored.
            requestAd.openAd = ad
            requestAd.property.isLoading = false
            requestAd.property.isLoaded = true
            requestAd.property.loadTime = System.currentTimeMillis()
            requestAd.property.errorCount = 0
            requestAd.property.errorCode = -1
            // The ad's event callback is attached at load time, with this request and the entity
            // passed to it.
            ad.adEventCallback = OpenAdCallback(AdAppHelper, requestAd, this@OpenAdRequest, adConfig)
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_请求成功", "adId" to requestAd.property.adId)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            requestAd.property.isLoading = false
            // Failures add up in errorCount until the next success, and isLoaded is left as it
            // was.
            requestAd.property.errorCount++
            requestAd.property.errorCode = adError.code
            requestAd.property.errorMessage = adError.message
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_请求失败", "adId" to requestAd.property.adId, "reason" to adError.message)
        }
    }

    fun notifyResult(shown: Boolean) {
        // The continuation is read and cleared first, so a repeated call returns here; a cancelled
        // one is not resumed because isActive is false.
        val continuation = pendingContinuation ?: return
        pendingContinuation = null
        if (continuation.isActive) continuation.resume(shown)
    }

    /**
     * An entity counts only when its flag is set and its ad object is present.
     */
    fun isOpenAdLoaded(): Boolean =
        (AdAppHelper.openAds + AdAppHelper.openAdsBackup).any { it.property.isLoaded && it.openAd != null }

    fun showOpenAds(activity: Activity, source: String, callback: ((Boolean) -> Unit)? = null) {
        // Each call opens a new main-thread scope; callback may be null.
        CoroutineScope(Dispatchers.Main).launch {
            showOpenAd(this@OpenAdRequest, activity, source, callback)
        }
    }
}
