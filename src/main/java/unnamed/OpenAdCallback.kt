/*
 * Follows one app-open ad through its full-screen lifecycle and keeps the entity's loaded and
 * showing flags in step with it. On dismissal or a failed show, the held ad is cleared, the entity
 * is removed from sdk.openAdsBackup, and the outcome goes to the request through notifyResult.
 * Each show is counted through SpUtil, together with its first and latest times. A paid event
 * converts micros to currency units and sends the revenue to LTV tracking, three copied impression
 * events, a third-party report and two revenue loggers. Each instance is bound to one entity,
 * request and config when it is built.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.OpenAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenAdCallback(
    private val sdk: AdAppHelper,
    private val openAd: OpenAdsEntity,
    private val tracker: OpenAdRequest,
    private val adsConfig: AdsConfigEntity
    ) : AppOpenAdEventCallback {
    /**
     * Dismissal ends this ad's use: the flags are reset and openAd is nulled so it cannot be
     * reused. The request then gets true, which means the ad was shown through to the end.
     */
    override fun onAdDismissedFullScreenContent() {
        openAd.property.isLoaded = false
        openAd.property.isShowing = false
        openAd.openAd = null
        sdk.openAdsBackup.remove(openAd)
        AdAppHelper.logEvent("ADSDK_监控", "Open广告展示成功" to "总展示次数: ${sdk.openSequence.incrementAndGet()}")

        // A new scope on the main dispatcher is not awaited, so notifyResult below may run before
        // the VIP handling finishes.
        CoroutineScope(Dispatchers.Main).launch {
            handleVipStatus(AdAppHelper.getVipState())
        }

        tracker.notifyResult(true)
    }

    /**
     * Only the showing flag is set here; isLoaded stays as it was until dismissal or failure
     * clears it.
     */
    override fun onAdShowedFullScreenContent() {
        openAd.property.isShowing = true
        AdAppHelper.logEvent(
            "ADSDK_OPEN_ADS_展示成功",
            "adId" to openAd.property.adId,
            "adPlatform" to openAd.property.adPlatform,
            "showIndex" to sdk.nextOpenSequence()
        )
        // 记录展示次数与首次/最近展示时间
        val showCount = SpUtil.getInt(AdAppHelper.context!!, "adsOpenShowCount", 0)
        // The first-show time is written only while the stored value is still the 0L default, so
        // later shows keep the original timestamp.
        if (SpUtil.getLong(AdAppHelper.context!!, "adsOpenFirstShowTime", 0L) == 0L) {
            SpUtil.putLong(AdAppHelper.context!!, "adsOpenFirstShowTime", System.currentTimeMillis())
        }
        // This is a read-then-write increment. A missing key reads as 0, so the first show stores
        // 1, and a stored 4 becomes 5.
        SpUtil.putInt(AdAppHelper.context!!, "adsOpenShowCount", showCount + 1)
        SpUtil.putLong(AdAppHelper.context!!, "adsLastOpenShowTime", System.currentTimeMillis())
    }

    /**
     * The entity is cleared the same way as on dismissal, but the request gets false. The sequence
     * counter and the VIP handling are skipped.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        LogUtil.logInfo("OpenAdRequest", "onAdFailedToShowFullScreenContent: ${fullScreenContentError.message}")

        openAd.property.isLoaded = false
        openAd.property.isShowing = false
        openAd.openAd = null
        sdk.openAdsBackup.remove(openAd)
        AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示失败", "adId" to openAd.property.adId, "reason" to fullScreenContentError.message)

        tracker.notifyResult(false)
    }

    override fun onAdPaid(value: AdValue) {
        openAd.property.lastAdValue = value
        // valueMicros counts millionths of the currency unit, so 2500 micros gives a revenue of
        // 0.0025f.
        val revenue = value.valueMicros / 1000000f
        // The pair is split: the first name goes into the copied impression events and the second
        // into the third-party report.
        val (precisionName, precisionEventName) = tracker.getPrecisionDesc(value)

        tracker.trackLtv(sdk, adsConfig, value.currencyCode, revenue, AdFormat.APP_OPEN_AD)
        // adSource is saved and then reset to "", so every event below gets the saved value and a
        // later paid event on this entity reads "".
        val adSource = openAd.property.adSource
        openAd.property.adSource = ""
        AdAppHelper.logEvent(
            "ad_impression_copy",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        AdAppHelper.logEvent(
            "ad_impression_copy_14",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        AdAppHelper.logEvent(
            "ad_impression_copy_18",
            "adId" to openAd.property.adId, "adPlatform" to openAd.property.adPlatform, "adType" to "open",
            "value" to revenue, "precision" to precisionName, "currency" to value.currencyCode,
            "source" to adSource, "showIndex" to sdk.nextOpenSequence()
        )
        sdk.analyticsLogger?.reportAdImpressionForThirdParty(revenue, value.currencyCode, "ad_type" to "open", "precision" to precisionEventName, "ad_id" to openAd.property.adId)

        val adId = openAd.property.adId
        // responseInfo is read through a safe call, so it is null if openAd has already been
        // cleared.
        tracker.logAdRevenue(value, adId, openAd.openAd?.responseInfo, "App Open")
        val valueAdId = openAd.property.adId
        tracker.logPangleRevenue(value, valueAdId, openAd.openAd?.responseInfo, "app open ad")
    }

    /**
     * A click is only logged and changes no state.
     */
    override fun onAdClicked() {
        AdAppHelper.logEvent(
            "ADSDK_OPEN_ADS_点击",
            "adId" to openAd.property.adId,
            "adPlatform" to openAd.property.adPlatform,
            "showIndex" to sdk.nextOpenSequence()
        )
    }
}
