package unnamed

import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.FullAdsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Full-screen content callback
    class FullScreenAdListener(val fullAd: FullAdsEntity, val adManager: AdManager, val adRequest: WeakContinuationRef<Boolean>, val adConfig: AdsConfigEntity): FullScreenContentCallback {
        /**
         * Dismissal clears the showing and loaded flags, drops the ad object and removes this
         * entry from the backup list before anything else, so the entry cannot be shown again.
         */
        override fun onAdDismissed() {
            fullAd.property.isShowing = false
            fullAd.property.isLoaded = false
            fullAd.interstitialAd = null
            adManager.fullAdsBackup -= fullAd
            AdManager.logEvent("ADSDK_监控",
                "全屏广告展示成功" to "总展示次数: ${AdManager.fullSequence.incrementAndGet()}"
            )
            // The close report runs 3000 ms later on the main thread, but the continuation below
            // is resumed at once without waiting for it.
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                AdCloseLogger.countAndReportAdClose("full")
                adCloseCounter.decrement(AdType.INTERSTITIAL)
            }
            // True is passed here and false in onAdShowFailed.
            adRequest.resumeContinuation(true)
        }

        override fun onAdShown() {
            fullAd.property.isShowing = true
            AdManager.logEvent("ADSDK_FULL_展示成功",
                "adId" to fullAd.property.adId,  "adPlatform" to fullAd.property.adPlatform, "showIndex" to adManager.nextFullSequence()) // 记录展示成功事件
            with(AdsPreferences) {
                // The count is read before the write below, so a stored 4 becomes 5.
                val showCount = AdManager.context!!.getIntPref(preferenceName = "adsFullShowCount")
                // 如果是第一次展示，记录首次展示时间
                if (AdManager.context!!.getLongPref("adsFullFirstShowTime") == 0L) {
                    // The first-show time is written only while the stored value is still 0, so
                    // later shows never overwrite it.
                    AdManager.context!!.putLongPref(preferenceName = "adsFullFirstShowTime", value = System.currentTimeMillis())
                }
                // 更新总展示次数
                AdManager.context!!.putIntPref(preferenceName = "adsFullShowCount", value = showCount + 1)
                AdManager.context!!.putLongPref(preferenceName = "adsLastFullShowTime", value = System.currentTimeMillis())
            }
        }

        /**
         * Same cleanup as onAdDismissed, but it resumes with false and schedules no close report.
         */
        override fun onAdShowFailed(fullScreenContentError: AdShowError) {
            jLog(tag = "FullAdRequest", "onAdFailedToShowFullScreenContent: ${fullScreenContentError.message}")
            fullAd.property.isShowing = false
            fullAd.property.isLoaded = false
            fullAd.interstitialAd = null
            adManager.fullAdsBackup -= fullAd
            AdManager.logEvent("ADSDK_FULL_展示失败",
                "adId" to fullAd.property.adId, "reason" to fullScreenContentError.message)
            adRequest.resumeContinuation(false)
        }
        override fun onAdEvent(name:String) {

        }
        override fun onPaidEvent(value:AdValue){
            fullAd.property.lastAdValue = value
            // Micros to currency units, for example 1500000 becomes 1.5.
            val convertAd = (value.valueMicros/1000000f)
            val (precision,precisionType) = value.mapAdValuePrecision()
            val currency = value.currencyCode
            adRequest.recordLtv(adManager, adConfig, currency, convertAd,AdType.INTERSTITIAL)
            val adSource = fullAd.property.adSource
            // The source is read and then cleared, so a later paid event for this entry reports an
            // empty source.
            fullAd.property.adSource = ""
            AdManager.logEvent("ad_impression_copy",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdManager.nextFullSequence()
            )
            AdManager.logEvent("ad_impression_copy_14",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdManager.nextFullSequence()
            )
            AdManager.logEvent("ad_impression_copy_18",
                "adId" to fullAd.property.adId,
                "adPlatform" to fullAd.property.adPlatform,
                "adType" to "full",
                "value" to convertAd,
                "precision" to precision,
                "currency" to currency,
                "source" to adSource,
                "showIndex" to AdManager.nextFullSequence()
            )
            AdManager.analyticsLogger?.logRevenue(
                convertAd,
                currency,
                "ad_type" to "full",
                "precision" to precisionType,
                "ad_id" to fullAd.property.adId
            )
            // If dismissal or a failed show already set interstitialAd to null, the response info
            // passed here is null.
            value.formatToJson(
                adUnitId = fullAd.property.adId,
                responseInfo = fullAd.interstitialAd?.responseInfo,
                adFormat = "Interstitial"
            )
            adRequest.logAdValue(value,fullAd.property.adId,fullAd.interstitialAd?.responseInfo,"interstitial")
        }

        override fun onAdClicked() {
            AdManager.logEvent("ADSDK_FULL_点击",
                "adId" to fullAd.property.adId, "adPlatform" to  fullAd.property.adPlatform, "showIndex" to adManager.nextFullSequence()
            )
        }
    }
