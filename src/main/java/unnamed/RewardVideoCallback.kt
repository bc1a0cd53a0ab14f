package unnamed

import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.entity.RewardVideoAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routes show events for one rewarded video entity back to its request and updates the shared ad
 * state. The result goes to the request as SUCCESS or CANCEL.
 */
class RewardVideoCallback(
    private val sdk: AdManager,
    private val rewardVideoAd: RewardVideoAdsEntity,
    private val tracker: RewardVideoAdRequest,
    private val adsConfig: AdsConfigEntity
    ) : AdEventCallback {
    override fun onAdDismissed() {
        // Marks the entity unloaded, drops the loaded ad and takes it out of the backup pool, so
        // it is not shown twice.
        rewardVideoAd.property.loaded = false
        rewardVideoAd.property.showing = false
        rewardVideoAd.rewardVideoAd = null
        sdk.rewardVideoAdsBackup.remove(rewardVideoAd)
        AdManager.logEvent("ADSDK_监控", "激励视频广告展示成功" to "总展示次数: ${sdk.rewardVideoSequence.incrementAndGet()}")
        // The availability check runs on the main thread once the pool has changed.
        CoroutineScope(Dispatchers.Main).launch { DataRepository3.checkAdAvailability() }
        // Closing the ad counts as SUCCESS only if rewardSuccess was set before the dismissal. A
        // viewer who leaves early gets CANCEL.
        if (rewardVideoAd.rewardSuccess) {
            tracker.notifyResult(RewardResult.SUCCESS)
        } else {
            tracker.notifyResult(RewardResult.CANCEL)
        }
        // Cleared only after the result is reported, so the next show of this entity starts out
        // unrewarded. It has to stay below the check that reads it.
        rewardVideoAd.rewardSuccess = false
    }

    override fun onAdShowed() {
        rewardVideoAd.property.showing = true
        AdManager.logEvent(
            "ADSDK_REWARD_VIDEO_展示成功",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "showIndex" to sdk.nextRewardVideoSequence()
        )
        // 记录展示次数与首次/最近展示时间
        val showCount = PreferenceStore.getInt(AdManager.application!!, "adsRewardVideoShowCount")
        // A stored 0 means no show has been recorded yet, so the first-show time is written once
        // and keeps the earliest show.
        if (PreferenceStore.getLong(AdManager.application!!, "adsRewardVideoFirstShowTime") == 0L) {
            PreferenceStore.putLong(AdManager.application!!, System.currentTimeMillis(), "adsRewardVideoFirstShowTime")
        }
        PreferenceStore.putInt(AdManager.application!!, showCount + 1, "adsRewardVideoShowCount")
        PreferenceStore.putLong(AdManager.application!!, System.currentTimeMillis(), "adsLastRewardVideoShowTime")
    }

    override fun onAdFailedToShow(error: AdShowError) {
        DataRepository2.logInfo("RewardVideoRequest", "onAdFailedToShowFullScreenContent: ${error.message}")
        rewardVideoAd.property.loaded = false
        rewardVideoAd.property.showing = false
        rewardVideoAd.rewardVideoAd = null
        sdk.rewardVideoAdsBackup.remove(rewardVideoAd)
        AdManager.logEvent("ADSDK_REWARD_VIDEO_展示失败", "adId" to rewardVideoAd.property.adId, "reason" to error.message)
        // A failed show reaches the requester as CANCEL, the same as a dismissal without a reward.
        tracker.notifyResult(RewardResult.CANCEL)
    }

    override fun onPaidEvent(value: AdValueInfo) {
        rewardVideoAd.property.lastAdValue = value
        // valueMicros is in millionths of the currency unit, so 1500000 micros gives 1.5.
        val revenue = value.valueMicros / 1000000f
        val (precisionName, precisionEventName) = AdValueTracker.mapAdValuePrecision(value)
        val adId = rewardVideoAd.property.adId
        rewardVideoAd.rewardVideoAd?.responseInfo
        AdValueTracker.onPaidEvent(value, adId, "Rewarded Ad")

        // 广告上报
        AdValueTracker.recordLtv(sdk, adsConfig, value.currencyCode, revenue, AdFormat2.REWARDED)

        // The source is read once and then blanked. All three impression events below share this
        // saved value, and a later paid event on the same entity reports an empty source.
        val adSource = rewardVideoAd.property.adSource
        rewardVideoAd.property.adSource = ""

        AdManager.logEvent(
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

        AdManager.logEvent(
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

        AdManager.logEvent(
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

        sdk.analyticsLogger?.logAdRevenue(
            revenue,
            value.currencyCode,
            "ad_type" to "reward_video",
            "precision" to precisionEventName,
            "ad_id" to adId
        )

        rewardVideoAd.rewardVideoAd?.responseInfo
        tracker.logAdValue(value, rewardVideoAd.property.adId, "rewarded")
    }

    override fun onAdClicked() {
        AdManager.logEvent(
            "ADSDK_REWARD_VIDEO_点击",
            "adId" to rewardVideoAd.property.adId,
            "adPlatform" to rewardVideoAd.property.adPlatform,
            "showIndex" to sdk.nextRewardVideoSequence()
        )
    }
}
