/*
 * Decides whether an open ad may be shown and reports the decision through a suspending call plus
 * an optional callback. Checks run in a fixed order inside one suspendCancellableCoroutine block:
 * helper presence, VIP state, context, config switches, consent, the full-screen switch, show
 * interval, daily cap, whether another ad is showing, and ad selection. Each refusal logs a reason
 * and resumes with false. On success the continuation is stored in request.pendingContinuation
 * before ad.show(activity), so the call stays suspended until that stored continuation is resumed.
 */
package unnamed

import android.app.Activity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.util.SpUtil
import com.obnotra.velrotor.drama.App
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 展示开屏广告，并通过回调返回是否展示
 */
suspend fun showOpenAd(
    request: OpenAdRequest,
    activity: Activity,
    source: String,
    callback: ((Boolean) -> Unit)?
) {
    val showResult = suspendCancellableCoroutine<Boolean> { continuation ->
        val currentAd = request.getHelper()
        // A missing helper resumes false at once, before the opportunity event is logged and
        // without logging a reason.
        if (null == currentAd) {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }
        // The opportunity event is logged, and the sequence advanced, before every other gate, so
        // refused attempts are counted too.
        AdAppHelper.logEvent("ADSDK_OPEN_ADS_机会", "showIndex" to AdAppHelper.nextOpenSequence())
        val getVipState = AdAppHelper.getVipState()
        // Any membership other than NON_VIP blocks display.
        if (getVipState != MembershipType.NON_VIP) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "VIP用户不能展示广告")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        val context: App? = AdAppHelper.context
        if (context == null) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "context为空")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        val adConfig = AdAppHelper.adConfig
        if (adConfig == null) {
            LogUtil.logDebug("OpenAdRequest", "AdConfig为空,无法展示Open")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // 检查全局广告总开关和Open广告独立开关
        val gdprConfig = adConfig.adControl
        val openConfig = adConfig.openAdConfig
        // Both the global control switch and the open-ad switch must be on, and a null open-ad
        // config counts as disabled.
        if (!gdprConfig.enable || openConfig == null || !openConfig.enable) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "Open广告被禁用")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        val consentInfo = ConsentHelper.holder.getInstance(context).consentInformation
        if (!consentInfo.canRequestAds()) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "Open同意屏不支持")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // 检查全屏广告总开关
        if (!AdAppHelper.fullAdEnabled) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to AdAppHelper.fullAdDisabledMessage)
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // These two non-null assertions rely on the context and adConfig checks above having
        // passed within this block.
        val appContext = AdAppHelper.context!!
        val currentConfig = AdAppHelper.adConfig!!

        // 检查展示间隔 - 从配置文件获取间隔时间，从SP中获取上次展示时间
        val lastShowTime: Long = SpUtil.getLong(appContext, "adsLastOpenShowTime", 0L)
        // The absolute value treats a stored time in the future like one in the past. With no
        // stored time the default is 0, so elapsed is the whole epoch time and this gate passes.
        val elapsed = kotlin.math.abs(System.currentTimeMillis() - lastShowTime)
        val showInterval = currentConfig.openAdConfig!!.adShowInterval

        // 判断是否可以展示广告：
        // 当前时间与上次展示时间的间隔不小于展示间隔
        if (elapsed < showInterval) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "2次展示Open广告时间间隔太短")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // 检查最大展示次数（-1表示不限制）
        val maxShowCount: Int = currentConfig.openAdConfig!!.maxShowAdsCount
        if (maxShowCount != -1) {
            // 获取当前展示次数
            var currentShowCount = SpUtil.getInt(appContext, "adsOpenShowCount", 0)
            // 获取第一次展示时间
            val firstShowTime: Long = SpUtil.getLong(appContext, "adsOpenFirstShowTime", 0L)
            // 检查是否需要重置计数（首次展示时间超过一天）
            if (firstShowTime != 0L && System.currentTimeMillis() - firstShowTime > 24 * 60 * 60 * 1000) {
                currentShowCount = 0
                // 重置SP中的计数
                SpUtil.putInt(appContext, "adsOpenShowCount", 0)
                SpUtil.putLong(appContext, "adsOpenFirstShowTime", 0L)
            }

            // Example: with maxShowCount 3 and a stored count of 3, display is refused. This
            // function reads the count but does not write it back except when resetting it.
            if (currentShowCount >= maxShowCount) {
                AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "展示次数达到上限")
                // 返回false，表示不展示广告
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                return@suspendCancellableCoroutine
            }
        }

        // 检查是否有其他广告正在展示
        if (AdAppHelper.isAnyAdShowing()) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示禁止", "reason" to "广告正在显示")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // 获取要展示的广告ID
        val infoId: String? = AdAppHelper.getOpenAdId()

        // 检查目标ID是否为null
        var adToShow: OpenAdsEntity? = null
        if (infoId != null) {
            // 只在已加载的广告中查找
            val loadedAds = AdAppHelper.openAds.filter { it.property.isLoaded } +
                AdAppHelper.openAdsBackup.filter { it.property.isLoaded }

            // 根据ID查找广告
            adToShow = loadedAds.find { it.property.adId == infoId }

            // 如果没有找到匹配的广告，记录日志并回退到原来的逻辑
            if (adToShow == null) {
                LogUtil.logDebug("OpenAdRequest", "未找到匹配序号的广告ID: $infoId，使用回退逻辑")
                // 回退：按排序规则取第一个已加载的广告
                adToShow = loadedAds.sortedBy { it.property.index }.firstOrNull()
            }
        } else {
            LogUtil.logDebug("OpenAdRequest", "无法根据展示序号获取要展示的广告ID")
        }

        if (adToShow == null) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示失败", "reason" to "没有Open广告可以展示")
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }

        // 设置广告源信息
        adToShow?.property?.apply {
            // An empty source leaves any existing adSource unchanged.
            if (source.isNotEmpty()) {
                adSource = source
            }
        }

        val ad = adToShow?.openAd
        if (null != ad) {
            // Display requires retryCounter to be above zero; otherwise the logged reason states
            // that the app is in the background.
            if (AdAppHelper.retryCounter.get() > 0) {
                // 存储回调引用，以便在处理回调结果时使用
                request.pendingContinuation = continuation

                // 展示广告
                ad.show(activity)
            } else {
                AdAppHelper.logEvent("ADSDK_OPEN_ADS_展示失败", "reason" to "应用在后台")
                // 返回false，表示不展示广告
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                return@suspendCancellableCoroutine
            }
        } else {
            // The entry is marked unloaded and its reference dropped, so later isLoaded filters
            // skip it.
            adToShow?.property?.isLoaded = false
            adToShow?.openAd = null

            AdAppHelper.logEvent(
                "ADSDK_OPEN_ADS_展示失败",
                "adId" to adToShow?.property?.adId,
                "reason" to "openAd is null"
            )
            // 返回false，表示不展示广告
            if (continuation.isActive) {
                continuation.resume(false)
            }
            return@suspendCancellableCoroutine
        }
    }

    // This runs only after a resume. On refusal paths it runs immediately; after a successful show
    // it waits until the stored continuation is resumed. If the coroutine is cancelled, the
    // callback is not invoked.
    callback?.invoke(showResult)
}
