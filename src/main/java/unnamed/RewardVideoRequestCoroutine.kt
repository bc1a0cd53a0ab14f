/*
 * Starts loading one rewarded video ad: the entity is marked loading with the current request time
 * and an empty platform, a request event carries the next rewarded-video sequence number, and
 * RewardedAd.load receives an AdRequest for its ad unit plus a callback from rewardVideoRequest.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.RewardVideoAdsEntity

/**
 * 激励视频请求协程
 */
class RewardVideoRequestCoroutine(
    private val requestAd: RewardVideoAdsEntity,
    private val helper: AdAppHelper,
    private val rewardVideoRequest: RewardVideoAdRequest,
    private val adConfig: AdsConfigEntity
) {
    suspend fun run() {

        LogUtil.logDebug("RewardVideoRequest", "请求RewardVideo广告: " + requestAd.property.adId)

        // These fields are set before the load starts, so the entity already reads as loading
        // while the callback is pending.
        requestAd.property.isLoading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        requestAd.property.adPlatform = ""

        // 上报请求事件
        helper.logEvent(
            "ADSDK_REWARD_VIDEO_请求",
            "adId" to requestAd.property.adId,
            "showIndex" to helper.nextRewardVideoSequence()
        )

        // 构建广告请求
        val adUnitId: String = requestAd.property.adId
        if (adUnitId == null) {
            throw IllegalArgumentException("Ad unit ID cannot be null.")
        }
        val adRequest = AdRequest.Builder(adUnitId).build()
        val loadCallback = rewardVideoRequest.loadCallback(requestAd, adConfig)

        // 通过 SDK 加载激励视频广告
        RewardedAd.load(adRequest, loadCallback)

    }

}
