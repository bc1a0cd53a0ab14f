package unnamed

import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.OpenAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routes show events for one app open entity back to its request. Dismissal reports true and a
 * failure to show reports false.
 */
class OpenAdCallback(
    private val sdk: AdManager,
    private val openAd: OpenAdsEntity,
    private val tracker: OpenAdRequest,
    private val adsConfig: AdsConfigEntity
    ) : AdEventListener {
    override fun onAdDismissed() {
        // Clears the entity and removes it from the backup pool so the same ad is never shown
        // again.
        openAd.property.loaded = false
        openAd.property.showing = false
        openAd.openAd = null
        sdk.openAdsBackup.remove(openAd)
        AdManager.logEvent("ADSDK_监控", "Open广告展示成功" to "总展示次数: ${sdk.openSequence.incrementAndGet()}")

        // The availability check runs on the main thread after the pool has changed.
        CoroutineScope(Dispatchers.Main).launch {
            DataRepository3.checkAdAvailability()
        }

        tracker.notifyResult(true)
    }

    override fun onAdShowed() {
        openAd.property.showing = true
        AdManager.logEvent(
            "ADSDK_OPEN_ADS_展示成功",
            "adId" to openAd.property.adId,
            "adPlatform" to openAd.property.adPlatform,
            "showIndex" to sdk.nextOpenSequence()
        )
        // 记录展示次数与首次/最近展示时间
        val showCount = PreferenceStore.getInt(AdManager.application!!, "adsOpenShowCount")
        // A stored 0 means no show yet, so only the earliest show time is kept.
        if (PreferenceStore.getLong(AdManager.application!!, "adsOpenFirstShowTime") == 0L) {
            PreferenceStore.putLong(AdManager.application!!, System.currentTimeMillis(), "adsOpenFirstShowTime")
        }
        PreferenceStore.putInt(AdManager.application!!, showCount + 1, "adsOpenShowCount")
        PreferenceStore.putLong(AdManager.application!!, System.currentTimeMillis(), "adsLastOpenShowTime")
    }

    override fun onAdFailedToShow(fullScreenContentError: AdShowError) {
        DataRepository2.logInfo("OpenAdRequest", "onAdFailedToShowFullScreenContent: ${fullScreenContentError.message}")

        openAd.property.loaded = false
        openAd.property.showing = false
        openAd.openAd = null
        sdk.openAdsBackup.remove(openAd)
        AdManager.logEvent("ADSDK_OPEN_ADS_展示失败", "adId" to openAd.property.adId, "reason" to fullScreenContentError.message)

        // The failure is reported only after the entity has been cleared out of the pool.
        tracker.notifyResult(false)
    }

    override fun onPaidEvent(value: AdValueInfo) {
        openAd.property.lastAdValue = value
        // valueMicros is in millionths of the currency unit, so 250000 micros gives 0.25.
        val revenue = value.valueMicros / 1000000f
        val (precisionName, precisionEventName) = AdValueTracker.mapAdValuePrecision(value)

        AdValueTracker.recordLtv(sdk, adsConfig, value.currencyCode, revenue, AdFormat2.APP_OPEN_AD)
        // The source is read once and then blanked. The three impression events share this saved
        // value, and a later paid event reports an empty source.
        val adSource = openAd.property.adSource
        openAd.property.adSource = ""
        AdManager.logEvent(
            "ad_impression_copy",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        AdManager.logEvent(
            "ad_impression_copy_14",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        AdManager.logEvent(
            "ad_impression_copy_18",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        sdk.analyticsLogger?.logAdRevenue(revenue, value.currencyCode, "ad_type" to "open", "precision" to precisionEventName, "ad_id" to openAd.property.adId)

        val adId = openAd.property.adId
        openAd.openAd?.responseInfo
        AdValueTracker.onPaidEvent(value, adId, "App Open")
        val valueAdId = openAd.property.adId
        openAd.openAd?.responseInfo
        tracker.logAdValue(value, valueAdId, "app open ad")
    }

    override fun onAdClicked() {
        AdManager.logEvent(
            "ADSDK_OPEN_ADS_点击",
            "adId" to openAd.property.adId,
            "adPlatform" to openAd.property.adPlatform,
            "showIndex" to sdk.nextOpenSequence()
        )
    }
}
