package unnamed

import dramerex.dr2
import dramerex.fb0
import dramerex.gt0
import dramerex.is2
import dramerex.sd0
import dramerex.uc1
import dramerex.um2
import android.os.Bundle
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.RewardVideoAdsEntity

/**
 * 激励视频请求协程
 */
class RewardVideoRequestCoroutine(
    private val requestAd: RewardVideoAdsEntity,
    private val helper: AdManager,
    private val rewardVideoRequest: RewardVideoAdRequest,
    private val adConfig: AdsConfigEntity
) {
    /**
     * Marks the ad as loading and stamps the request time before anything can throw, reports the
     * request, then dispatches a rewarded load for this ad unit.
     */
    suspend fun run() {

        LogUtil.d("RewardVideoRequest", "请求RewardVideo广告: " + requestAd.getProperty().getAdId())

        requestAd.getProperty().setLoading(true)
        requestAd.getProperty().setLastRequestTime(System.currentTimeMillis())
        requestAd.getProperty().setAdPlatform("")

        // 上报请求事件
        helper.trackEvent(
            "ADSDK_REWARD_VIDEO_请求",
            "adId" to requestAd.getProperty().getAdId(),
            "showIndex" to helper.getRewardVideoShowIndex()
        )

        // 构建广告请求
        val adUnitId: String = requestAd.getProperty().getAdId()
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        // The request carries only the ad unit ID. Every other collection starts empty and the
        // nullable slots stay null.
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
        // This is the same callback class the open-ad path uses, told apart by its first argument
        // (20 here, 17 there).
        val loadCallback = AdLoadCallbackImpl(20, rewardVideoRequest, requestAd, helper, adConfig)

        // 通过 SDK 加载激励视频广告
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val sdkHolder = gt0.a
        val loadDispatcher =
            (sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).T2.get() as uc1
        // The stopped flag is read again before the second holder lookup, so both lookups fail the
        // same way once the SDK is stopped.
        if (gt0.b) {
            throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
        val sdkComponent =
            (sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).c
        val rewardedAdLoader =
            sd0(sdkComponent, adRequest, adRequest, dr2.REWARDED, false, false).i.get() as um2
        // The loader and this request's callback are dispatched as one unit.
        loadDispatcher.a(is2(rewardedAdLoader, loadCallback, null))

    }

}
