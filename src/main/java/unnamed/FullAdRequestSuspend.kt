package unnamed

import android.os.Bundle
import dramerex.dr2
import dramerex.fb0
import dramerex.gt0
import dramerex.md0
import dramerex.uc1
import dramerex.xe1
import dramerex.yl2
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.FullAdsEntity

class FullAdRequestSuspend(
    private val requestAd: FullAdsEntity,
    private val helper: AdManager,
    private val owner: WeakContinuationRef,
    private val adConfig: AdsConfigEntity
) {

    suspend operator fun invoke(scope: LaunchScope) {
        val level = AdLogConfig.level
        AdInit.log("FullAdRequest", Strings.concat("请求Full广告: ", requestAd.property.adId))
        // Marks the entry as in flight and stamps the request time before the load is queued.
        requestAd.property.loading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        // Clears any platform left from an earlier load of this entry.
        requestAd.property.adPlatform = ""
        val showIndex = AdManager.nextFullSequence()
        AdManager.logEvent("ADSDK_FULL请求", "adId" to requestAd.property.adId, "showIndex" to showIndex)

        val adUnitId = requestAd.property.adId
        val neighboringContentUrls = mutableSetOf<String>()
        val extras = mutableMapOf<String, Any>()
        val networkExtras = Bundle()
        val keywords = HashSet<String>()
        val customTargeting = HashSet<String>()
        val categoryExclusions = mutableMapOf<String, MutableList<String>>()
        // AdRequest needs a non-null unit ID, so a null one throws here.
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        val adRequest = AdRequest(
            adUnitId,
            neighboringContentUrls,
            null,
            extras,
            networkExtras,
            keywords,
            customTargeting,
            categoryExclusions,
            null
        )

        val adLoadCallback = AdLoadCallback(12, owner, requestAd, helper, adConfig)

        // Interstitial load: fetch the SDK's task queue and loader, then enqueue the load
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val sdk = gt0.a
        val taskQueue = (sdk.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).T2
            .get() as uc1
        // Each SDK lookup has its own stopped check, so a stop between the two lookups is still
        // caught.
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val component = (sdk.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).c
        // The loader is built for the INTERSTITIAL format.
        val loader = md0(component, adRequest, adRequest, dr2.INTERSTITIAL, false, false).i.get() as yl2
        // Results reach adLoadCallback, not this function, which returns as soon as the load is
        // enqueued.
        taskQueue.a(xe1(loader, adLoadCallback, null))
    }
}
