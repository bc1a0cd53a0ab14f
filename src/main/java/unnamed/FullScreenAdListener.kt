/*
 * Reacts to an interstitial ad's full-screen events by updating the shared FullAdsEntity, logging
 * analytics events and reporting outcome and revenue through the FullAdRequest. A successful show
 * sets isShowing and updates stored show counters. Dismissal and show failure both clear the
 * entity, drop it from the manager's fullAdsBackup and call notifyResult. Paid events send the
 * same revenue to several event logs, an optional third-party logger and the request's revenue
 * helpers.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.FullAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Full-screen content callback
    class FullScreenAdListener(val fullAd: FullAdsEntity, val adManager: AdAppHelper, val adRequest: FullAdRequest, val adConfig: AdsConfigEntity): InterstitialAdEventCallback {
        override fun onAdDismissedFullScreenContent() {
            // Dismissal ends the ad's life: the entity is marked neither showing nor loaded and
            // loses its ad object, so later callbacks see a null interstitialAd.
            fullAd.property.isShowing = false
            fullAd.property.isLoaded = false
            fullAd.interstitialAd = null
            // Removal from fullAdsBackup happens on both dismissal and show failure.
            adManager.fullAdsBackup -= fullAd
            // fullSequence is incremented atomically here, once per dismissal, and the new total
            // goes into the logged message.
            AdAppHelper.logEvent("ADSDK_监控",
                "全屏广告展示成功" to "总展示次数: ${AdAppHelper.fullSequence.incrementAndGet()}"
            )
            // The close report runs 3000 ms later on the main thread, but the continuation below
            // is resumed at once without waiting for it.
            // True is passed here and false in onAdShowFailed.
            adRequest.notifyResult(true)
        }

        override fun onAdShowedFullScreenContent() {
            // Only this callback sets isShowing to true; dismissal and show failure reset it.
            fullAd.property.isShowing = true
            AdAppHelper.logEvent("ADSDK_FULL_展示成功",
                "adId" to fullAd.property.adId,  "adPlatform" to fullAd.property.adPlatform, "showIndex" to adManager.nextFullSequence()) // 记录展示成功事件
            with(SpUtil) {
                // Every counter access needs AdAppHelper.context to be set, since the non-null
                // assertion throws otherwise.
                val showCount = getInt(AdAppHelper.context!!, "adsFullShowCount", 0)
                // 如果是第一次展示，记录首次展示时间
                if (getLong(AdAppHelper.context!!, "adsFullFirstShowTime", 0L) == 0L) {
                    putLong(AdAppHelper.context!!, "adsFullFirstShowTime", System.currentTimeMillis())
                }
                // 更新总展示次数
                putInt(AdAppHelper.context!!, "adsFullShowCount", showCount + 1)
                putLong(AdAppHelper.context!!, "adsLastFullShowTime", System.currentTimeMillis())
            }
        }

        /**
         * Does the same cleanup as dismissal, so a failed ad is discarded rather than kept, but
         * logs the SDK error message as the reason and reports false.
         */
        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
            LogUtil.logInfo("FullAdRequest", "onAdFailedToShowFullScreenContent: ${fullScreenContentError.message}")
            fullAd.property.isShowing = false
            fullAd.property.isLoaded = false
            fullAd.interstitialAd = null
            adManager.fullAdsBackup -= fullAd
            AdAppHelper.logEvent("ADSDK_FULL_展示失败",
                "adId" to fullAd.property.adId, "reason" to fullScreenContentError.message)
            adRequest.notifyResult(false)
        }
        /**
         * Converts micros to currency units, e.g. valueMicros 1500000 gives 1.5f, then passes that
         * amount, the currency and the precision to LTV tracking, the impression events and the
         * revenue helpers.
         */
        override fun onAdPaid(value:AdValue){
            fullAd.property.lastAdValue = value
            val convertAd = (value.valueMicros/1000000f)
            val (precision,precisionType) = adRequest.getPrecisionDesc(value)
            val currency = value.currencyCode
            adRequest.trackLtv(adManager, adConfig, currency, convertAd, AdFormat.INTERSTITIAL)
            // The source is read once and then cleared, so only the first paid event after
            // adSource was set carries it, unless it is set again.
            val adSource = fullAd.property.adSource
            fullAd.property.adSource = ""
            // The three impression events carry identical fields, except that nextFullSequence is
            // called anew for each one.
            AdAppHelper.logEvent("ad_impression_copy",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdAppHelper.nextFullSequence()
            )
            AdAppHelper.logEvent("ad_impression_copy_14",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdAppHelper.nextFullSequence()
            )
            AdAppHelper.logEvent("ad_impression_copy_18",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdAppHelper.nextFullSequence()
            )
            AdAppHelper.analyticsLogger?.reportAdImpressionForThirdParty(
                convertAd,
                currency,
                "ad_type" to "full",
                "precision" to precisionType,
                "ad_id" to fullAd.property.adId
            )
            // responseInfo is null when this payment arrives after dismissal or show failure has
            // cleared interstitialAd.
            adRequest.buildRevenueJson(
                value,
                adUnitId = fullAd.property.adId,
                responseInfo = fullAd.interstitialAd?.responseInfo,
                adFormat = "Interstitial"
            )
            adRequest.logAdRevenue(value,fullAd.property.adId,fullAd.interstitialAd?.responseInfo,"interstitial")
        }

        /**
         * Clicks only log an event; they change no ad state.
         */
        override fun onAdClicked() {
            AdAppHelper.logEvent("ADSDK_FULL_点击",
                "adId" to fullAd.property.adId, "adPlatform" to  fullAd.property.adPlatform, "showIndex" to adManager.nextFullSequence()
            )
        }
    }
