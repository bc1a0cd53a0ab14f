/*
 * Starts loading one app open ad: the entity is marked loading, stamped with the request time and
 * cleared of its platform, a request event is logged with the next open-ad sequence number, and an
 * AdRequest for its ad unit is passed to AppOpenAd.load with a callback built by openAdRequest.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.OpenAdsEntity

/**
 * 开屏广告请求协程
 */
class OpenAdRequestCoroutine(
    private val requestAd: OpenAdsEntity,
    private val helper: AdAppHelper,
    private val openAdRequest: OpenAdRequest,
    private val adConfig: AdsConfigEntity
) {
    suspend fun run() {
        LogUtil.logDebug("OpenAdRequest", "请求Open广告: " + requestAd.property.adId)

        requestAd.property.isLoading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        requestAd.property.adPlatform = ""

        // 上报请求事件
        helper.logEvent(
            "ADSDK_OPEN_ADS_请求",
            "adId" to requestAd.property.adId,
            "showIndex" to helper.nextOpenSequence()
        )

        // 构建广告请求
        val adUnitId: String = requestAd.property.adId
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        val adRequest = AdRequest.Builder(adUnitId).build()
        // The callback receives the same entity and config, so the load outcome is reported
        // against the entity marked above.
        val loadCallback = openAdRequest.loadCallback(requestAd, adConfig)

        // 通过 SDK 加载开屏广告
        AppOpenAd.load(adRequest, loadCallback)
    }

}
