/*
 * Follows one rewarded-video ad through its full-screen lifecycle and keeps the entity's loaded
 * and showing flags current. On dismissal or a failed show, the held ad is cleared and the entity
 * is removed from sdk.rewardVideoAdsBackup, so it cannot be shown again. The result sent to the
 * request comes from the entity's rewardSuccess flag. This class reads and resets that flag but
 * never sets it to true. Each show is counted through SpUtil with its first and latest times. A
 * paid event converts micros to currency units and sends the revenue to revenue logging, LTV
 * tracking, three copied impression events and a third-party report.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.entity.RewardVideoAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardVideoCallback(
    private val sdk: AdAppHelper,
    private val rewardVideoAd: RewardVideoAdsEntity,
    private val tracker: RewardVideoAdRequest,
    private val adsConfig: AdsConfigEntity
    ) : RewardedAdEventCallback {
    /**
     * The entity is cleared before the result is reported, so the request sees an ad that is no
     * longer loaded or showing.
     */
    override fun onAdDismissedFullScreenContent() {
        rewardVideoAd.property.isLoaded = false
        rewardVideoAd.property.isShowing = false
        rewardVideoAd.rewardVideoAd = null
        sdk.rewardVideoAdsBackup.remove(rewardVideoAd)
        AdAppHelper.logEvent("ADSDK_监控", "激励视频广告展示成功" to "总展示次数: ${sdk.rewardVideoSequence.incrementAndGet()}")
        // This launch is not awaited, so the reward result below may be delivered before the VIP
        // handling runs.
        CoroutineScope(Dispatchers.Main).launch { handleVipStatus(AdAppHelper.getVipState()) }
        // SUCCESS is reported only if rewardSuccess was set before dismissal; otherwise the result
        // is CANCEL.
        if (rewardVideoAd.rewardSuccess) {
            tracker.notifyResult(RewardResult.SUCCESS)
        } else {
            tracker.notifyResult(RewardResult.CANCEL)
        }
        // The flag is reset after reporting so the next show of this entity starts with no reward.
        rewardVideoAd.rewardSuccess = false
    }

    override fun onAdShowedFullScreenContent() {
        rewardVideoAd.property.isShowing = true
        AdAppHelper.logEvent(
            "ADSDK_REWARD_VIDEO_展示成功",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "showIndex" to sdk.nextRewardVideoSequence()
        )
        // 记录展示次数与首次/最近展示时间
        val showCount = SpUtil.getInt(AdAppHelper.context!!, "adsRewardVideoShowCount", 0)
        // The first-show time is kept once it is set, because it is written only while the stored
        // value is still the 0L default.
        if (SpUtil.getLong(AdAppHelper.context!!, "adsRewardVideoFirstShowTime", 0L) == 0L) {
            SpUtil.putLong(AdAppHelper.context!!, "adsRewardVideoFirstShowTime", System.currentTimeMillis())
        }
        // A missing count reads as 0, so the first show stores 1 and a stored 4 becomes 5.
        SpUtil.putInt(AdAppHelper.context!!, "adsRewardVideoShowCount", showCount + 1)
        SpUtil.putLong(AdAppHelper.context!!, "adsLastRewardVideoShowTime", System.currentTimeMillis())
    }

    /**
     * A failed show reports CANCEL, the same result as a dismissal with no reward, so the result
     * alone cannot tell the two apart. rewardSuccess is not reset on this path.
     */
    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        LogUtil.logInfo("RewardVideoRequest", "onAdFailedToShowFullScreenContent: ${error.message}")
        rewardVideoAd.property.isLoaded = false
        rewardVideoAd.property.isShowing = false
        rewardVideoAd.rewardVideoAd = null
        sdk.rewardVideoAdsBackup.remove(rewardVideoAd)
        AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示失败", "adId" to rewardVideoAd.property.adId, "reason" to error.message)
        tracker.notifyResult(RewardResult.CANCEL)
    }

    override fun onAdPaid(value: AdValue) {
        rewardVideoAd.property.lastAdValue = value
        // Micros are divided by one million: 1500000 micros gives 1.5f in value.currencyCode
        // units.
        val revenue = value.valueMicros / 1000000f
        val (precisionName, precisionEventName) = tracker.getPrecisionDesc(value)
        val adId = rewardVideoAd.property.adId
        // responseInfo is read through a safe call, so null is passed once rewardVideoAd has been
        // cleared.
        tracker.logAdRevenue(value, adId, rewardVideoAd.rewardVideoAd?.responseInfo, "Rewarded Ad")

        // 广告上报
        tracker.trackLtv(sdk, adsConfig, value.currencyCode, revenue, AdFormat.REWARDED)

        // adSource is saved and then reset to "", so the three events below share the saved value
        // and a later paid event on this entity reads "".
        val adSource = rewardVideoAd.property.adSource
        rewardVideoAd.property.adSource = ""

        AdAppHelper.logEvent(
            "ad_impression_copy",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "adType" to "rewardVideo",
            "value" to revenue,
            "precision" to precisionName,
            "currency" to value.currencyCode,
            "showIndex" to sdk.nextRewardVideoSequence(),
            "source" to adSource
        )

        AdAppHelper.logEvent(
            "ad_impression_copy_14",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "adType" to "rewardVideo",
            "value" to revenue,
            "precision" to precisionName,
            "currency" to value.currencyCode,
            "showIndex" to sdk.nextRewardVideoSequence(),
            "source" to adSource
        )

        AdAppHelper.logEvent(
            "ad_impression_copy_18",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "adType" to "rewardVideo",
            "value" to revenue,
            "precision" to precisionName,
            "currency" to value.currencyCode,
            "showIndex" to sdk.nextRewardVideoSequence(),
            "source" to adSource
        )

        // The second value from getPrecisionDesc goes here, while the first went into the copied
        // events above.
        sdk.analyticsLogger?.reportAdImpressionForThirdParty(
            revenue,
            value.currencyCode,
            "ad_type" to "reward_video",
            "precision" to precisionEventName,
            "ad_id" to adId
        )

        // adId is read again from the entity here rather than from the local taken earlier; both
        // come from the same property.
        tracker.logPangleRevenue(value, rewardVideoAd.property.adId, rewardVideoAd.rewardVideoAd?.responseInfo, "rewarded")
    }

    /**
     * A click is only logged and changes no state.
     */
    override fun onAdClicked() {
        AdAppHelper.logEvent(
            "ADSDK_REWARD_VIDEO_点击",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "showIndex" to sdk.nextRewardVideoSequence()
        )
    }
}
