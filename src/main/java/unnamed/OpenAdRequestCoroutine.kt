package unnamed

import dramerex.dd0
import dramerex.dr2
import dramerex.fb0
import dramerex.gt0
import dramerex.pg
import dramerex.pk2
import dramerex.uc1
import android.os.Bundle
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.OpenAdsEntity

/**
 * 开屏广告请求协程
 */
class OpenAdRequestCoroutine(
    private val requestAd: OpenAdsEntity,
    private val helper: AdManager,
    private val openAdRequest: OpenAdRequest,
    private val adConfig: AdsConfigEntity
) {
    /**
     * Loading state and request time are set before any SDK check, then an app-open load is
     * dispatched for this ad unit.
     */
    suspend fun run() {
        LogUtil.d("OpenAdRequest", "请求Open广告: " + requestAd.getProperty().getAdId())

        requestAd.getProperty().setLoading(true)
        requestAd.getProperty().setLastRequestTime(System.currentTimeMillis())
        requestAd.getProperty().setAdPlatform("")

        // 上报请求事件
        helper.trackEvent(
            "ADSDK_OPEN_ADS_请求",
            "adId" to requestAd.getProperty().getAdId(),
            "showIndex" to helper.getOpenAdShowIndex()
        )

        // 构建广告请求
        val adUnitId: String = requestAd.getProperty().getAdId()
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        // This request is built from the ad unit ID alone. The remaining collections are empty and
        // the nullable arguments are null.
        val adRequest = l9(
            adUnitId,
            LinkedHashSet<Any?>(),
            null,
            LinkedHashMap<Any?, Any?>(),
            Bundle(),
            HashSet<Any?>(),
            HashSet<Any?>(),
            LinkedHashMap<Any?, Any?>(),
            null
        )
        // The shared callback class is distinguished by its first argument: 17 for open ads, 20
        // for rewarded.
        val loadCallback = AdLoadCallbackImpl(17, openAdRequest, requestAd, helper, adConfig)

        // 通过 SDK 加载开屏广告
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val sdkHolder = gt0.a
        val loadDispatcher =
            (sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).T2.get() as uc1
        // The stopped flag is checked before each holder lookup, not once, so both lookups throw
        // the same IllegalStateException.
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val sdkComponent =
            (sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).c
        val openAdLoader =
            dd0(sdkComponent, adRequest, adRequest, dr2.APP_OPEN, false, false).i.get() as pk2
        // The open-ad loader is dispatched together with this request's callback.
        loadDispatcher.a(pg(openAdLoader, loadCallback, null))
    }

}
