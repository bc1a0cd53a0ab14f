/*
 * Decides whether a rewarded video ad may be shown and, if it may, shows it while the caller stays
 * suspended. The checks run in a fixed order inside one suspendCancellableCoroutine block: helper
 * presence, then membership and configuration gates, then cold-start delay, show interval, daily
 * cap and already-showing rules, then selection of an ad from the main and backup lists. Each
 * failing step resumes with a RewardResult and returns early. A successful show parks the
 * continuation in rewardContinuation. The optional callback receives whichever result finally
 * resumes the coroutine.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.zenronor.ads.GoogleMobileAdsConsentManager
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.RewardVideoAdsEntity
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 展示RewardVideo
 * 此函数可以直接调用，不需要调用者来判断广告是否可以展示
 */
suspend fun RewardVideoAdRequest.showRewardVideo(
    activity: Activity,
    adSource: String,
    callBack: ((RewardResult) -> Unit)?
) {
    // 构建是Rewardvideo广告展示的前置结果对象
    val result = suspendCancellableCoroutine<RewardResult> { continuation ->
        // 定义数据结果返回的快捷方式
        fun finish(result: RewardResult) {
            // Resuming a continuation a second time throws, so every later exit goes through this
            // check.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        val request = this.getHelper()
        // Without a helper this request cannot show ads at all, so it reports NOT_SUPPORT before
        // any event is logged.
        if (request == null) {
            continuation.resume(RewardResult.NOT_SUPPORT)
            return@suspendCancellableCoroutine
        }

        // 记录打开RewardVideo页面的事件
        val eventParams = Pair(
            "showIndex",
            AdAppHelper.nextRewardVideoSequence()
        )
        // This event is logged on every attempt that has a helper, before any gate runs, so it
        // counts opportunities rather than shows.
        AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_机会", eventParams)

        // 检查用户VIP状态
        val app = AdAppHelper.context
        val adConfig = AdAppHelper.adConfig
        // 检查广告配置
        val configError = if (AdAppHelper.getVipState() === MembershipType.SUBSCRIBE_VIP) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "VIP订阅用户不能展示广告"))
            RewardResult.NOT_READY
        } else if (app == null) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "context为空"))
            RewardResult.NOT_READY
        } else if (adConfig == null) {
            LogUtil.logInfo("RewardAdRequest", "AdConfig为空,无法展示RewardVideo")
            RewardResult.NOT_READY
        } else if (adConfig.adControl.enable == false ||
            adConfig.rewardVideoAdConfig2 == null ||
            adConfig.rewardVideoAdConfig2?.enable == false
        ) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "RewardVideo广告被禁用"))
            RewardResult.NOT_SUPPORT
        } else if (!GoogleMobileAdsConsentManager.getInstance(app).canRequestAds
        ) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "RewardVideo同意屏不支持"))
            RewardResult.NOT_SUPPORT
        } else if (AdAppHelper.rewardVideoEnabled == false) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", AdAppHelper.rewardVideoDisabledMessage))
            RewardResult.NOT_SUPPORT
        } else {
            RewardResult.SUCCESS
        }

        if (configError != null && configError != RewardResult.SUCCESS) {
            finish(configError)
            return@suspendCancellableCoroutine
        }

        // 规则匹配结果
        val adConfigNonNull = adConfig!!
        val appNonNull = app!!
        val rewardVideoAdsControl = adConfig.rewardVideoAdConfig2!!
        // 冷启动时间检查
        val ruleError = if (abs(
                System.currentTimeMillis() - AdAppHelper.appStartTime
            ) < adConfigNonNull.adControl.coldStartDelay
        ) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "冷启动广告延迟展示"))
            RewardResult.NOT_READY
        } else {
            // 展示间隔检查
            val lastShowTime = SpUtil.getLong(appNonNull, "adsLastRewardVideoShowTime", 0L)
            if (abs(System.currentTimeMillis() - lastShowTime) < rewardVideoAdsControl.adShowInterval) {
                AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "2次展示RewardVideo广告时间间隔太短"))
                RewardResult.NOT_READY
            } else {
                var limitReached = false
                // A maxShowAdsCount of -1 turns the daily count check off.
                if (rewardVideoAdsControl.maxShowAdsCount != -1) {
                    // 每日展示次数检查
                    var showCount = SpUtil.getInt(appNonNull, "adsRewardVideoShowCount", 0)
                    val firstShowTime = SpUtil.getLong(appNonNull, "adsRewardVideoFirstShowTime", 0L)

                    // 检查是否需要重置24小时计数
                    if (firstShowTime != 0L &&
                        System.currentTimeMillis() - firstShowTime > 24 * 60 * 60 * 1000
                    ) {
                        SpUtil.putInt(appNonNull, "adsRewardVideoShowCount", 0)
                        SpUtil.putLong(appNonNull, "adsRewardVideoFirstShowTime", 0L)
                        showCount = 0
                    }
                    // With maxShowAdsCount 3, a stored count of 3 blocks the show, while a count
                    // of 2 lets it through.
                    if (showCount >= rewardVideoAdsControl.maxShowAdsCount) {
                        AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "展示次数达到上限"))
                        limitReached = true
                    }
                }
                if (limitReached) {
                    RewardResult.NOT_READY
                } else if (AdAppHelper.isAnyAdShowing() == true) {
                    // 防重复展示检查
                    AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示禁止", Pair("reason", "广告正在显示"))
                    RewardResult.NOT_READY
                } else {
                    RewardResult.SUCCESS
                }
            }
        }

        if (ruleError != null && ruleError != RewardResult.SUCCESS) {
            finish(ruleError)
            return@suspendCancellableCoroutine
        }

        // 查找广告实例
        val targetAdId = AdAppHelper.getRewardVideoAdId()
        // Without a target id no fallback is tried, and the attempt fails with NOT_READY below.
        val rewardVideoAds = if (targetAdId != null) {
            // 在主列表和备份列表中查找
            var foundAd: RewardVideoAdsEntity? = null

            // 在主列表中查找指定ID的广告
            for (ad in AdAppHelper.rewardVideoAds) {
                // Only loaded ads qualify. The main list is searched before the backup list, and
                // the first match wins.
                if (ad.property.isLoaded && targetAdId.equals(ad.property.adId)) {
                    foundAd = ad
                    break
                }
            }

            // 如果主列表没找到，在备份列表中查找
            if (foundAd == null) {
                for (ad in AdAppHelper.rewardVideoAdsBackup) {
                    if (ad.property.isLoaded && targetAdId.equals(ad.property.adId)) {
                        foundAd = ad
                        break
                    }
                }
            }

            // 如果仍然找不到指定ID的广告，使用回退逻辑选择
            if (foundAd == null) {
                LogUtil.logInfo("RewardVideoAdRequest", "未找到匹配序号的广告ID: $targetAdId，使用回退逻辑")

                val availableAds = ArrayList<RewardVideoAdsEntity>()
                AdAppHelper.rewardVideoAds.forEach {
                    if (it.property.isLoaded) availableAds.add(it)
                }
                AdAppHelper.rewardVideoAdsBackup.forEach {
                    if (it.property.isLoaded) availableAds.add(it)
                }

                // The fallback picks the loaded ad with the smallest index across both lists; for
                // example, indices 3 and 1 give the ad with index 1. sortedBy is stable, so ties
                // keep main-list entries first.
                val sortedAds = availableAds.sortedBy { it.property.index }
                sortedAds.firstOrNull()
            } else {
                foundAd
            }
        } else {
            LogUtil.logInfo("RewardVideoAdRequest", "无法根据展示序号获取要展示的广告ID")
            null
        }

        if (rewardVideoAds == null) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示失败", Pair("reason", "没有广告可以展示"))
            finish(RewardResult.NOT_READY)
            return@suspendCancellableCoroutine
        }

        // 记录广告来源
        if (adSource.isNotEmpty()) {
            rewardVideoAds.property.adSource = adSource
        }

        // 检查广告实例有效性
        val rewardVideoAd = rewardVideoAds.rewardVideoAd
        if (rewardVideoAd == null) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示失败", Pair("reason", "Ad为空"))
            // The entity is marked unloaded so that later selections skip it.
            rewardVideoAds.property.isLoaded = false
            finish(RewardResult.NOT_READY)
            return@suspendCancellableCoroutine
        }

        // 检查应用可见性
        if (AdAppHelper.retryCounter.get() == 0) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_展示失败", Pair("reason", "应用在后台"))
            finish(RewardResult.NOT_READY)
            return@suspendCancellableCoroutine
        }

        // 保存回调并显示广告
        this.rewardContinuation = continuation
        val emitter = OnUserEarnedRewardListener { rewardVideoAds.rewardSuccess = true }
        rewardVideoAd.show(activity, emitter)
        return@suspendCancellableCoroutine
    }

    // The callback receives whichever RewardResult resumed the coroutine, and a null callback is
    // skipped.
    callBack?.invoke(result)
}
