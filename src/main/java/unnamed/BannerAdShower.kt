/*
 * Puts an already loaded banner AdView into a caller's container, and loads banners into the
 * entities held by AdAppHelper. showBanner passes through a chain of gates: helper, VIP, context,
 * config switches, consent, global switch, show interval and daily cap. It then picks a loaded
 * banner from the primary and backup lists, moves it into the container and records the show in
 * SpUtil. Every return path invokes the callback once, with the same value it returns.
 * RequestBannerAd fills a BannerAdsEntity's bannerAd and flags, and after a successful load it
 * launches retryBannerShow on AdAppHelper.adScope.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.BannerAdsEntity
import com.zenronor.ads.request.BaseAdRequest
import com.zenronor.ads.util.SpUtil
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Banner广告展示类
 * 负责将已加载的Banner广告添加到容器中展示
 */
class BannerAdShower(reference: WeakReference<AdAppHelper>) : BaseAdRequest(reference) {
    var bannerContainer: ViewGroup? = null
    var bannerRequest: ((Boolean) -> Unit)? = null

    /**
     * Returns true only when the banner ends up in a container that is attached to a window. Every
     * rejection logs a reason event and returns false.
     */
    fun showBanner(
        container: ViewGroup,
        searchTopicFragment: (Boolean) -> Unit
    ): Boolean {
        // A cleared helper reference is rejected before the opportunity event is logged, so no
        // chance is recorded for it.
        if (getHelper() == null) {
            searchTopicFragment.invoke(false)
            return false
        }
        AdAppHelper.logEvent("ADSDK_BANNER_机会",
            "showIndex" to AdAppHelper.nextBannerSequence()
        )

        // 检查VIP用户
        if (AdAppHelper.getVipState() != MembershipType.NON_VIP) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "VIP用户不能展示广告")
            searchTopicFragment.invoke(false)
            return false
        }

        val context = AdAppHelper.context
        if (context == null) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "context为空")
            searchTopicFragment.invoke(false)
            return false
        }

        val config = AdAppHelper.adConfig
        if (config == null) {
            LogUtil.logError("BannerAdRequest", "AdConfig为空,无法展示Banner")
            searchTopicFragment.invoke(false)
            return false
        }

        // 检查Banner广告开关
        if (!config.adControl.enable || config.bannerAdConfig == null || !config.bannerAdConfig!!.enable) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "Banner广告被禁用")
            searchTopicFragment.invoke(false)
            return false
        }

        // 检查同意状态
        val consentHelper = ConsentHelper.getInstance(context)
        val consentInformation = consentHelper.consentInformation
        if (!consentInformation.canRequestAds()) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "Banner同意屏不支持")
            searchTopicFragment.invoke(false)
            return false
        }

        // 检查全局开关
        if (!AdAppHelper.bannerEnabled) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to AdAppHelper.bannerDisabledMessage)
            searchTopicFragment.invoke(false)
            return false
        }

        // 检查展示间隔
        val lastShowTime = SpUtil.getLong(context, "adsLastBannerShowTime", 0L)
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastShowTime) < config.bannerAdConfig!!.adShowInterval) {
            AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "2次展示Banner广告时间间隔太短")
            searchTopicFragment.invoke(false)
            return false
        }

        // 检查最大展示次数
        if (config.bannerAdConfig!!.maxShowAdsCount != -1) {
            var totalShowCount = SpUtil.getInt(context, "adsBannerShowCount", 0)
            val firstShowTime = SpUtil.getLong(context, "adsBannerFirstShowTime", 0L)

            if (firstShowTime != 0L && System.currentTimeMillis() - firstShowTime > 24 * 60 * 60 * 1000) {
                // 超过1天，重置计数
                SpUtil.putInt(context, "adsBannerShowCount", 0)
                SpUtil.putLong(context, "adsBannerFirstShowTime", 0L)
                totalShowCount = 0
            }

            if (totalShowCount >= config.bannerAdConfig!!.maxShowAdsCount) {
                AdAppHelper.logEvent("ADSDK_BANNER_展示禁止", "reason" to "展示次数达到上限")
                searchTopicFragment.invoke(false)
                return false
            }
        }

        // 根据展示序号获取要展示的广告
        val targetAdId = AdAppHelper.getBannerAdId()

        // Candidates are the loaded primary banners followed by the loaded backups. The one whose
        // adId equals targetAdId wins; otherwise the candidate with the smallest property.index is
        // used. The result is null when nothing is loaded or no target id exists.
        val matchedBanner = if (targetAdId != null) {
            // 收集所有已加载的Banner广告，包括主导和备用广告
            val allAvailableBanners = mutableListOf<BannerAdsEntity>().apply {
                // 添加主导广告
                AdAppHelper.bannerAds.forEach { banner ->
                    if (banner.property.isLoaded) {
                        add(banner)
                    }
                }
                // 添加备用广告
                AdAppHelper.bannerAdsBackup.forEach { banner ->
                    if (banner.property.isLoaded) {
                        add(banner)
                    }
                }
            }

            // 在所有广告中查找匹配的广告ID
            allAvailableBanners.find { it.property.adId == targetAdId }
                ?: run {
                    // 如果找不到匹配的广告ID，使用排序后的第一个作为回退
                    LogUtil.logError("BannerAdRequest", "未找到匹配序号的广告ID: $targetAdId，使用回退逻辑")
                    allAvailableBanners.sortedBy { it.property.index }.firstOrNull()
                }
        } else {
            LogUtil.logError("BannerAdRequest", "无法根据展示序号获取要展示的广告ID")
            null
        }

        val bestBanner = matchedBanner

        if (bestBanner != null) {
            // 获取广告源信息
            val adSource = container.getTag(R.id.ad_source) as? String ?: ""
            bestBanner.property.adSource = adSource

            // 获取广告View
            val adView = bestBanner.bannerAd

            // A loaded flag with no view behind it counts as stale, so the entity is reset to
            // unloaded and later selection skips it.
            if (adView == null) {
                // 广告View为空，标记为未加载
                bestBanner.property.isLoaded = false
                bestBanner.bannerAd = null

                AdAppHelper.logEvent(
                    "ADSDK_BANNER_展示失败",
                    "adId" to bestBanner.property.adId,
                    "reason" to "bannerAd is null"
                )
                searchTopicFragment.invoke(false)
                return false
            }

            // 添加广告到容器
            if (container.context != null && container.isAttachedToWindow) {
                // 创建布局参数
                val layoutParams: ViewGroup.LayoutParams = when (container) {
                    is FrameLayout -> {
                        // Layout params follow the container type, so the banner is wrap-sized and
                        // centered in a FrameLayout, RelativeLayout or LinearLayout. Any other
                        // ViewGroup gets plain wrap-content params with no centering.
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = android.view.Gravity.CENTER
                        }
                    }
                    is RelativeLayout -> {
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                    }
                    is LinearLayout -> {
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = android.view.Gravity.CENTER
                        }
                    }
                    else -> {
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }

                // 检查Banner广告是否已经在目标容器中
                if (adView.parent == container) {
                    // 如果已经在目标容器中，检查是否有多个子视图
                    if (container.childCount > 1) {
                        // When the banner already sits in this container next to other views,
                        // everything is cleared and the banner is re-added so it stays the only
                        // child.
                        LogUtil.logDebug("BannerAdRequest", "容器中有多个子视图，清理后重新添加")
                        // 清理容器中的所有子视图
                        container.removeAllViews()
                        // 重新添加Banner广告
                        container.addView(adView, layoutParams)
                    } else {
                        LogUtil.logDebug("BannerAdRequest", "Banner广告已在目标容器中，跳过重复添加")
                    }
                } else {
                    // 如果不在目标容器中，先从父容器移除
                    val parent = adView.parent
                    // A View can have only one parent, so the AdView is detached from any other
                    // ViewGroup before addView, which would otherwise throw.
                    if (parent is ViewGroup) {
                        parent.removeView(adView)
                    }

                    // 清理容器中的所有子视图
                    container.removeAllViews()

                    // 添加广告View到容器
                    container.addView(adView, layoutParams)
                }

                // 设置容器可见性
                container.visibility = View.VISIBLE
                // This stored time is what the interval gate reads on the next call.
                SpUtil.putLong(context, "adsLastBannerShowTime", System.currentTimeMillis())

                // 使用原子类确保全局展示次数计数的准确性
                val bannerCount = AdAppHelper.bannerSequence.incrementAndGet()
                // bannerSequence is atomic, so concurrent shows each receive a distinct total.
                AdAppHelper.logEvent("ADSDK_监控", "Banner广告展示成功" to "总展示次数: $bannerCount")

                // 异步更新展示次数统计
                CoroutineScope(Dispatchers.IO).launch {
                    // The read-increment-write of the counter runs on Dispatchers.IO under a
                    // class-level lock, so concurrent shows do not lose increments. The first show
                    // of a window also stamps adsBannerFirstShowTime, which starts the 24 h window
                    // checked above.
                    synchronized(BannerAdShower::class.java) {
                        var totalShowCount = SpUtil.getInt(context, "adsBannerShowCount", 0)
                        totalShowCount++
                        SpUtil.putInt(context, "adsBannerShowCount", totalShowCount)
                        if (SpUtil.getLong(context, "adsBannerFirstShowTime", 0L) == 0L) {
                            SpUtil.putLong(context, "adsBannerFirstShowTime", System.currentTimeMillis())
                        }
                    }
                }

                // 回调展示成功
                searchTopicFragment.invoke(true)
                return true
            } else {
                AdAppHelper.logEvent(
                    "ADSDK_BANNER_展示失败",
                    "adId" to bestBanner.property.adId,
                    "reason" to "容器不在页面中显示或已被销毁"
                )
                searchTopicFragment.invoke(false)
                return false
            }
        } else {
            // 没有广告可展示
            AdAppHelper.logEvent("ADSDK_BANNER_展示失败", "reason" to "没有Banner广告可以展示")
            searchTopicFragment.invoke(false)
            return false
        }
    }

    /**
     * Loads a banner for [requestAd]; once loaded, a banner that waits for one is shown.
     */
    fun RequestBannerAd(requestAd: BannerAdsEntity, helper: AdAppHelper, adConfig: AdsConfigEntity, isDebug: Boolean) {
        // Returns silently when the helper has no context, leaving the entity's flags untouched.
        val context = helper.context ?: return
        // isLoading and lastRequestTime are set before the load starts, and both callbacks clear
        // isLoading.
        requestAd.property.isLoading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        AdAppHelper.logEvent("ADSDK_BANNER_请求", "adId" to requestAd.property.adId, "showIndex" to AdAppHelper.nextBannerSequence())
        AdView(context).loadAd(AdRequest.Builder(requestAd.property.adId).build(), object : AdLoadCallback<AdView> {
            override fun onAdLoaded(ad: AdView) {
                requestAd.bannerAd = ad
                requestAd.property.isLoading = false
                requestAd.property.isLoaded = true
                requestAd.property.loadTime = System.currentTimeMillis()
                AdAppHelper.logEvent("ADSDK_BANNER_请求成功", "adId" to requestAd.property.adId)
                // retryBannerShow runs only after the entity is marked loaded and holds its
                // AdView.
                AdAppHelper.adScope.launch { retryBannerShow() }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                requestAd.property.isLoading = false
                // A failure leaves bannerAd and isLoaded as they were; it only counts the error
                // and keeps its code and message.
                requestAd.property.errorCount++
                requestAd.property.errorCode = adError.code
                requestAd.property.errorMessage = adError.message
                AdAppHelper.logEvent("ADSDK_BANNER_请求失败", "adId" to requestAd.property.adId, "reason" to adError.message)
            }
        })
    }
}
