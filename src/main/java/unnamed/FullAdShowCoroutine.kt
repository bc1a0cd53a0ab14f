/*
 * Decides whether a full-screen interstitial may be shown now and, if so, shows it, suspending the
 * caller until a Boolean result arrives and then passing that result to the optional callback. The
 * checks run in a fixed order: holder present, non-VIP, context and config, enable switches,
 * consent, global flag, cold-start delay, minimum interval, rolling show cap, no other ad showing.
 * Each failed check logs its reason and resumes with false. On the show path the continuation is
 * stored on owner.showContinuation, so the final result comes from whoever later resumes it, not
 * from this method.
 */
package unnamed

import android.app.Activity
import com.zenronor.ads.GoogleMobileAdsConsentManager
import com.zenronor.ads.util.SpUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

class FullAdShowCoroutine(
    private val owner: FullAdRequest,
    private val activity: Activity,
    private val source:String,
    private val callback: ((Boolean) -> Unit)?
) {

    /**
     * If the coroutine is cancelled while suspended, suspendCancellableCoroutine throws
     * CancellationException, so the callback below is not invoked.
     */
    suspend fun invokeSuspend() {
        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            // 检查全屏广告是否准备好
            val fullAdHolder = owner.getHelper()
            // This exit happens before the opportunity event, so it is neither logged nor counted
            // in the show sequence.
            if (fullAdHolder == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            // The opportunity is logged before every gating check below, so rejected attempts
            // still appear as opportunities.
            AdAppHelper.logEvent("ADSDK_FULL_机会", "showIndex" to AdAppHelper.nextFullSequence())
            if (AdAppHelper.getVipState() != MembershipType.NON_VIP) {
                AdAppHelper.logEvent("ADSDK_FULL_展示禁止", "reason" to "VIP用户不能展示广告")
                // The isActive guard, repeated at every exit, skips resuming a continuation that
                // is no longer active.
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            // 检查上下文和广告配置
            val appContext = AdAppHelper.context
            if (appContext == null) {
                AdAppHelper.logEvent("ADSDK_FULL_展示禁止", "reason" to "context为空")
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            val adConfig = AdAppHelper.adConfig
            if (adConfig == null) {
                LogUtil.logInfo("FullAdRequest", "AdConfig为空,无法展示Full")
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            val ngsAdConfig = adConfig.ngsAdConfig
            // The ad must be enabled both in adControl and in ngsAdConfig; a missing ngsAdConfig
            // counts as disabled.
            if (!adConfig.adControl.enable || ngsAdConfig==null ||!ngsAdConfig.enable) {
                AdAppHelper.logEvent("ADSDK_FULL_展示禁止", "reason" to "Full广告被禁用")
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            }

                    if (!GoogleMobileAdsConsentManager.getInstance(appContext).canRequestAds) {
                        AdAppHelper.logEvent( "ADSDK_FULL_展示禁止","reason" to "Full同意屏不支持") // 不支持同意屏
                        if (continuation.isActive) continuation.resume(false)
                        return@suspendCancellableCoroutine
                    }
                    if (!AdAppHelper.fullAdEnabled) {
                        AdAppHelper.logEvent("ADSDK_FULL_展示禁止", "reason" to AdAppHelper.fullAdDisabledMessage)
                        if (continuation.isActive) continuation.resume(false)
                        return@suspendCancellableCoroutine
                    }

                    val context = AdAppHelper.context!!
                    val config = AdAppHelper.adConfig!!

                    // The abs keeps a backwards clock jump from bypassing the delay. Example: with
                    // coldStartDelay 10000 and the app started 4000 ms ago, 4000 < 10000, so the
                    // ad is rejected.
                    if (abs((System.currentTimeMillis() - AdAppHelper.appStartTime)) < config.adControl.coldStartDelay) {

                        AdAppHelper.logEvent("ADSDK_FULL_展示禁止","reason" to "冷启动广告延迟展示")
                        if (continuation.isActive) continuation.resume(false)
                        return@suspendCancellableCoroutine
                    }
                    // A default of 0 means no recorded show, so the difference is the full epoch
                    // time and passes any realistic interval.
                    val lastShowTime = SpUtil.getLong(context, "adsLastFullShowTime", 0L)

                    if (abs(System.currentTimeMillis() - lastShowTime) < config.ngsAdConfig!!.adShowInterval) {
                        AdAppHelper.logEvent("ADSDK_FULL_展示禁止","reason" to "2次展示Full广告时间间隔太短")
                        if (continuation.isActive) continuation.resume(false)
                        return@suspendCancellableCoroutine
                    }
                    // A maxShowAdsCount of -1 turns the show cap off.
                    if (config.ngsAdConfig!!.maxShowAdsCount != -1) {
                        var currentCount = SpUtil.getInt(context, "adsFullShowCount", 0)
                        val firstShowTime = SpUtil.getLong(context, "adsFullFirstShowTime", 0L)

                        // 距首次展示超过 24 小时则重置计数
                        if (firstShowTime != 0L && (System.currentTimeMillis() - firstShowTime) > 86400000L) {
                            SpUtil.putInt(context, "adsFullShowCount", 0)
                            SpUtil.putLong(context, "adsFullFirstShowTime", 0L)
                            currentCount = 0
                        }
                        // Example: with a cap of 3, a stored count of 3 rejects the show.
                        if (currentCount >= config.ngsAdConfig!!.maxShowAdsCount) {
                            AdAppHelper.logEvent("ADSDK_FULL_展示禁止","reason" to  "展示次数达到上限")
                            if (continuation.isActive) continuation.resume(false)
                            return@suspendCancellableCoroutine
                        }
                    }

                    if (AdAppHelper.isAnyAdShowing()) {
                        AdAppHelper.logEvent("ADSDK_FULL_展示禁止","reason" to "广告正在显示")
                        if (continuation.isActive) continuation.resume(false)
                        return@suspendCancellableCoroutine
                    }

                    // 根据展示序号获取要展示的广告ID
                    val targetAdId = AdAppHelper.getFullAdId()
                    // Candidates are the loaded ads from fullAds followed by those from
                    // fullAdsBackup. A null targetAdId yields no ad and skips the fallback.
                    val selectedAd = if (targetAdId != null) {
                        // 获取所有已加载的广告（原始+备份）
                        val allAvailableAds = (AdAppHelper.fullAds.filter { it.property.isLoaded } +
                                AdAppHelper.fullAdsBackup.filter { it.property.isLoaded })

                        // 根据广告ID找到对应的广告
                        val mappedAd = allAvailableAds.find { it.property.adId == targetAdId }
                        if (mappedAd != null) {
                            mappedAd
                        } else {
                            LogUtil.logInfo("FullAdRequest", "未找到匹配序号的广告ID: $targetAdId，使用回退逻辑")
                            // 回退：排序后取第一个
                            allAvailableAds.sortedBy { it.property.index }.firstOrNull()
                        }
                    } else {
                        LogUtil.logInfo("FullAdRequest", "无法根据展示序号获取要展示的广告ID")
                        null
                    }

                    // 使用选中的广告
                    val fullAd = selectedAd

                    if (fullAd == null) {
                        AdAppHelper.logEvent("ADSDK_FULL_展示失败","reason" to "没有Full广告可以展示")
                        if (continuation.isActive) continuation.resume(false)
                    } else {
                        // An empty source leaves the ad's existing adSource unchanged.
                        if (source.isNotEmpty()){
                            fullAd.property.adSource=source
                        }

                        val ad = fullAd.interstitialAd
                        if (ad != null) {
                            // retryCounter > 0 is treated as the app being in the foreground;
                            // otherwise the attempt fails as backgrounded.
                            if (AdAppHelper.retryCounter.get() > 0) {
                                owner.showContinuation = continuation
                                ad.show(activity)
                            } else {
                                AdAppHelper.logEvent("ADSDK_FULL_展示失败","reason" to  "应用在后台")
                                if (continuation.isActive) continuation.resume(false)
                            }
                        } else {
                            // An ad flagged loaded but holding no interstitial is marked unloaded
                            // and cleared, so later selections skip it.
                            fullAd.property.isLoaded = false
                            fullAd.interstitialAd = null
                            AdAppHelper.logEvent("ADSDK_FULL_展示失败","adId" to fullAd.property.adId,"reason" to "interstitialAd is null")
                            if (continuation.isActive) continuation.resume(false)
                        }
                    }



        }

        // The callback receives the resumed result on the caller's coroutine once the suspension
        // ends.
        callback?.invoke(result)
    }
}
