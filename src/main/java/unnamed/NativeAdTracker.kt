/*
 * Receives lifecycle events for one native ad of a given size and turns them into stored counters
 * and analytics events. A show marks the ad as showing and updates per-size preference keys for
 * first show time, show count and last show time. Each click, show and paid event draws a fresh
 * per-size sequence number from AdAppHelper, so a show and the paid event that follows it log
 * different showIndex values. A paid event converts the micro value to currency units, hands it to
 * the listener for revenue logging and lifetime-value tracking, logs three identical impression
 * events plus a third-party report, and then builds revenue JSON.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat as AdType
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.entity.NativeAdsEntity
import com.obnotra.velrotor.drama.App

class NativeAdTracker(
    val adSize: NativeAdSize,
    // Not kept; onPaidEvent asks the listener for the current helper instead.
    adAppHelper: AdAppHelper?,
    val nativeAds: NativeAdsEntity, val listener: NativeAdManager,
    val app: App
) : NativeAdEventListener {
    override fun onAdClicked() {
        val count = when (adSize) {
            NativeAdSize.MEDIUM -> {
                AdAppHelper.nextNativeMediumSequence()
            }
            NativeAdSize.FULL -> {
                AdAppHelper.nextNativeFullSequence()
            }
        }
        AdAppHelper.logEvent(
            "ADSDK_NATIVE_点击", "adId" to nativeAds.property.adId,
            "adSize" to adSize.name,
            "showIndex" to  count
        )
    }


    override fun onAdClosed() {

    }

    override fun onAdFailedToShow(adError: AdShowError) {

    }

    /**
     * The isShowing flag is set here but is not cleared by onAdClosed in this class.
     */
    override fun onAdShown() {
        nativeAds.property.isShowing = true

        val showCountKey: String
        val firstShowTime: String
        val lastShowTime: String

        when (adSize) {
            NativeAdSize.MEDIUM -> {
                showCountKey = "adsNativeMediumShowCount"
                firstShowTime = "adsNativeMediumFirstShowTime"
                lastShowTime = "adsLastNativeMediumShowTime"
            }
            NativeAdSize.FULL -> {
                showCountKey = "adsNativeFullShowCount"
                firstShowTime = "adsNativeFullFirstShowTime"
                lastShowTime = "adsLastNativeFullShowTime"
            }
        }

        // The first-show time is written only while the stored value reads 0, so later shows keep
        // the original timestamp.
        if (AdsPreferences.getLongPref(app,firstShowTime) == 0L) {
            AdsPreferences.putLongPref(app,System.currentTimeMillis(), firstShowTime)
        }

        // This is a read-increment-write with no locking: a stored count of 3 becomes 4.
        AdsPreferences.putIntPref(app,AdsPreferences.getIntPref(app,showCountKey) + 1, showCountKey)
        AdsPreferences.putLongPref(app,System.currentTimeMillis(), lastShowTime)
        val count = when (adSize) {
            NativeAdSize.MEDIUM -> {
                AdAppHelper.nextNativeMediumSequence()
            }
            NativeAdSize.FULL -> {
                AdAppHelper.nextNativeFullSequence()
            }
        }
        AdAppHelper.logEvent(
            "ADSDK_NATIVE_展示成功", "adId" to nativeAds.property.adId,
            "adSize" to adSize.name,
            "showIndex" to  count
        )
    }

    override fun onPaidEvent(adValue: AdValue) {
        // If either the helper or the ad config is missing, the event is dropped entirely. In that
        // case lastAdValue is not updated and nothing is logged.
        val helper = listener.getHelper() ?: return
        val config = AdAppHelper.adConfig ?: return
        nativeAds.property.lastAdValue = adValue
        // The value is converted from micros to whole currency units, for example 1,250,000 micros
        // becomes 1.25. The Float type can lose precision on very large values.
        val revenueUsd = adValue.valueMicros.toFloat() / 1_000_000f
        // The precision code goes into the three logged events, while the label goes only to the
        // third-party report.
        val (precisionCode, precisionLabel) = listener.getPrecisionDesc(adValue)
        val adUnitId: String = nativeAds.property.adId
        listener.logAdRevenue(adValue, adUnitId, nativeAds.nativeAd?.responseInfo, "Native")
        listener.trackLtv(helper, config, adValue.currencyCode, revenueUsd, AdType.NATIVE)

        // The source is read once and then cleared. A second paid event for the same ad logs an
        // empty source unless something sets adSource again.
        val source = nativeAds.property.adSource
        nativeAds.property.adSource = ""
        // This draws a new sequence number, distinct from the one used by onAdShown for the same
        // impression, and all three events below share it.
        val count = when (adSize) {
            NativeAdSize.MEDIUM -> {
                AdAppHelper.nextNativeMediumSequence()
            }
            NativeAdSize.FULL -> {
                AdAppHelper.nextNativeFullSequence()
            }
        }
        // This event and the two that follow carry identical parameters and differ only in name.
        AdAppHelper.logEvent("ad_impression_copy",
            "adId" to nativeAds.property.adId,
            "adPlatform" to nativeAds.property.adPlatform,
            "adType" to "native_${adSize.name.lowercase()}",
            "value" to revenueUsd,
            "precision" to precisionCode,
            "currency" to adValue.currencyCode,
            "showIndex" to  count,
            "source" to source
        )

        AdAppHelper.logEvent("ad_impression_copy_14",
            "adId" to nativeAds.property.adId,
            "adPlatform" to nativeAds.property.adPlatform,
            "adType" to "native_${adSize.name.lowercase()}",
            "value" to revenueUsd,
            "precision" to precisionCode,
            "currency" to adValue.currencyCode,
            "showIndex" to  count,
            "source" to source
        )
        AdAppHelper.logEvent("ad_impression_copy_18",
            "adId" to nativeAds.property.adId,
            "adPlatform" to nativeAds.property.adPlatform,
            "adType" to "native_${adSize.name.lowercase()}",
            "value" to revenueUsd,
            "precision" to precisionCode,
            "currency" to adValue.currencyCode,
            "showIndex" to  count,
            "source" to source
        )

        // The safe call skips the third-party report entirely when no analyticsLogger is set.
        AdAppHelper.analyticsLogger?.reportAdImpressionForThirdParty(
            revenueUsd,
            adValue.currencyCode,
            "ad_type" to "native_${adSize.name.lowercase()}",
            "precision" to precisionLabel,
            "ad_id" to nativeAds.property.adId
        )

        val adId = nativeAds.property.adId
        listener.buildRevenueJson(
            adValue = adValue,
            adUnitId = adId,
            responseInfo = nativeAds.nativeAd?.responseInfo,
            adFormat = "native",
        )
    }
}
