/*
 * Starts one interstitial ad load for a full-screen ad entry. Invoking it marks the entry as
 * loading, stamps the request time, clears its platform, and logs a request event with the next
 * show sequence number. It then builds an AdRequest from the entry's ad unit id and hands it to
 * InterstitialAd.load with a callback from owner.
 */
package unnamed

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.FullAdsEntity

class FullAdRequestSuspend(
    private val requestAd: FullAdsEntity,
    private val helper: AdAppHelper,
    private val owner: FullAdRequest,
    private val adConfig: AdsConfigEntity
) {

    suspend operator fun invoke() {
        LogUtil.logDebug("FullAdRequest", "请求Full广告: " + requestAd.property.adId)
        // These fields are set before the null id check, so a null id throws with isLoading still
        // true.
        requestAd.property.isLoading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        requestAd.property.adPlatform = ""
        val showIndex = AdAppHelper.nextFullSequence()
        AdAppHelper.logEvent("ADSDK_FULL请求", "adId" to requestAd.property.adId, "showIndex" to showIndex)

        val adUnitId = requestAd.property.adId
        val neighboringContentUrls = mutableSetOf<String>()
        val extras = mutableMapOf<String, Any>()
        val networkExtras = Bundle()
        val keywords = HashSet<String>()
        val customTargeting = HashSet<String>()
        val categoryExclusions = mutableMapOf<String, MutableList<String>>()
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        val adRequest = AdRequest.Builder(adUnitId).build()

        // owner receives this entry and config, and the callback it returns is what the load
        // reports to.
        val adLoadCallback = owner.loadCallback(requestAd, adConfig)

        // Interstitial load: fetch the SDK's task queue and loader, then enqueue the load
        InterstitialAd.load(adRequest, adLoadCallback)
    }
}
