/*
 * Loads and shows rewarded ads. RequestRewardVideoAd runs one load coroutine per entity, and
 * loadCallback writes the outcome into that entity's property flags. isRewardVideoLoaded scans
 * those flags in both the main and backup pools. RewardVideoLoadRace polls until an ad is loaded
 * or the configured timeout runs out, then calls showRewardVideo either way. A caller suspended in
 * rewardContinuation is resumed once through notifyResult.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.entity.RewardVideoAdsEntity
import com.zenronor.ads.request.BaseAdRequest
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads rewarded ads into the pool of [AdAppHelper] and shows one; the result (SUCCESS once the
 * reward was earned, else CANCEL or NOT_READY) goes to the caller waiting in [rewardContinuation].
 */
class RewardVideoAdRequest(adAppHelperRef: WeakReference<AdAppHelper>) : BaseAdRequest(adAppHelperRef) {

    /**
     * Holds at most one waiting caller; notifyResult clears it before resuming it.
     */
    var rewardContinuation: CancellableContinuation<RewardResult>? = null

    suspend fun RequestRewardVideoAd(requestAd: RewardVideoAdsEntity, helper: AdAppHelper, adConfig: AdsConfigEntity, isDebug: Boolean) {
        RewardVideoRequestCoroutine(requestAd, helper, this, adConfig).run()
    }

    fun loadCallback(requestAd: RewardVideoAdsEntity, adConfig: AdsConfigEntity) = object : AdLoadCallback<RewardedAd> {
        override fun onAdLoaded(ad: RewardedAd) {
            requestAd.rewardVideoAd = ad
            requestAd.property.isLoading = false
            requestAd.property.isLoaded = true
            // A success resets errorCount to 0 and errorCode to -1, and stamps loadTime.
            requestAd.property.loadTime = System.currentTimeMillis()
            requestAd.property.errorCount = 0
            requestAd.property.errorCode = -1
            // The event callback is attached when the ad loads, with this request and the entity
            // passed to it.
            ad.adEventCallback = RewardVideoCallback(AdAppHelper, requestAd, this@RewardVideoAdRequest, adConfig)
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_请求成功", "adId" to requestAd.property.adId)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            requestAd.property.isLoading = false
            // Failures add up in errorCount until a success, and isLoaded is not touched.
            requestAd.property.errorCount++
            requestAd.property.errorCode = adError.code
            requestAd.property.errorMessage = adError.message
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_请求失败", "adId" to requestAd.property.adId, "reason" to adError.message)
        }
    }

    fun notifyResult(result: RewardResult) {
        // A repeated or late call returns here, and a cancelled continuation is skipped because
        // isActive is false.
        val continuation = rewardContinuation ?: return
        rewardContinuation = null
        if (continuation.isActive) continuation.resume(result)
    }

    fun isRewardVideoLoaded(): Boolean =
        (AdAppHelper.rewardVideoAds + AdAppHelper.rewardVideoAdsBackup).any { it.property.isLoaded && it.rewardVideoAd != null }

    /**
     * Shows a loaded rewarded ad; with none loaded yet it requests one and waits for it up to the
     * configured request timeout.
     */
    suspend fun RewardVideoLoadRace(activity: Activity, source: String, callback: (Any?) -> Any?) {
        // With no config the timeout is 0. withTimeoutOrNull then returns null at once without
        // polling, and the show is tried straight away.
        val timeout = (AdAppHelper.adConfig?.rewardVideoAdConfig2?.adRequestTimeout ?: 0).toLong()
        withTimeoutOrNull(timeout) {
            // Each pass asks for another load and waits 200 ms; for example, a 3000 ms timeout
            // allows about 15 passes.
            while (!isRewardVideoLoaded()) {
                AdAppHelper.requestRewardVideoAd()
                delay(200)
            }
        }
        // This line is reached both after a load and after a timeout, so showRewardVideo is called
        // even when no ad is ready.
        showRewardVideo(activity, source) { callback(it) }
    }
}
