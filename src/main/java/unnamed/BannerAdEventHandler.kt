/*
 * Keeps the state of a shared BannerAdsEntity in step with banner load and show callbacks, and
 * reports each step to analytics. A load result updates the loading flags, error fields and
 * platform, and then attaches a fresh handler to the loaded ad so that later show, click and paid
 * callbacks reach this class. Every instance writes to the same entity, so all of them see the
 * same state. Impressions also update stored counters and timestamps, and paid events send revenue
 * to several reporting paths.
 */
package unnamed

import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.BannerAdsEntity
import kotlinx.coroutines.launch

/**
 * The constructor parameters are only stored. Their order differs from the secondary constructor,
 * so the two overloads stay distinct.
 */
class BannerAdEventHandler(
    private val bannerEntity: BannerAdsEntity, // 共享的广告实体对象
    private val tracker: AdAppHelper, // 分析工具
    private val controller: BannerAdShower, // 控制器
    private val config: AdsConfigEntity // 广告组件配置
) : AdShowListener, AdLoadListener { // 支持广告加载和展示回调

    /**
     * Takes the controller first, then passes all four values to the primary constructor in its
     * order.
     */
    constructor(
        controller: BannerAdShower,
        bannerEntity: BannerAdsEntity,
        tracker: AdAppHelper,
        config: AdsConfigEntity
    ) : this(bannerEntity, tracker, controller, config)

    // 广告被关闭时调用
    override fun onAdDismissed() {

    }

    // 广告成功展示时调用
    override fun onAdShown() {
        // This flag is set before any logging or storage write, so it is already true if one of
        // those later calls fails.
        bannerEntity.property.isShowing=true

        val adId = bannerEntity.property.adId // 广告ID
        val adPlatform = bannerEntity.property.adPlatform // 广告平台

        // 记录广告展示成功事件
        tracker.logEvent(
            "ADSDK_BANNER_\u5c55\u793a\u6210\u529f",
            "adId" to adId,
            "adPlatform" to adPlatform,
            "showIndex" to tracker.nextBannerSequence()
        )

        // 更新广告展示次数
        val currentCount = PrefsStore.getInt(AdAppHelper.app!!, "adsBannerShowCount")
        // 记录首次展示时间（如果未设置）
        if (PrefsStore.getLong(AdAppHelper.app!!, "adsBannerFirstShowTime") == 0L
        ) {
            // Only a stored value of 0 causes a write, so later impressions keep the first
            // timestamp. The count and the last-show time below are written on every impression.
            PrefsStore.putLong(
                AdAppHelper.app!!,
                System.currentTimeMillis(),
                "adsBannerFirstShowTime"
            )
        }
        // 更新展示次数
        PrefsStore.putInt(AdAppHelper.app!!, currentCount + 1, "adsBannerShowCount")
        // 更新最后展示时间
        PrefsStore.putLong(
            AdAppHelper.app!!,
            System.currentTimeMillis(),
            "adsLastBannerShowTime"
        )
    }

    // 广告展示失败时调用
    override fun onAdShowFailed(fullScreenContentError: AdShowError) {

    }

    // 广告事件回调
    override fun onAdEvent(name: String) {
    }

    // 广告收益事件回调
    override fun onPaidEvent(adValue: x9) {
        bannerEntity.property.lastAdValue = adValue // 保存收益值
        // The raw amount is divided by one million, so 2_500_000 becomes 2.5. This value is used
        // for LTV, for the events and for the revenue reporter.
        val valueUsd = adValue.b / 1_000_000f // 将微单位转换为金额

        // The pair's first element goes to the analytics events and its second element goes to the
        // revenue reporter.
        val precisionData=BaseAdRequest.mapAdValuePrecision(adValue)
        val precision=precisionData.first

        val precisionWf=precisionData.second

        val responseInfo =bannerEntity.bannerAd?.bannerAd?.responseInfo
        val adId=bannerEntity.property.adId
        BaseAdRequest.onPaidEvent(adValue,adId,"Banner")

        //记录ltv
        val adType= AdType.BANNER
        // The LTV record gets the same value passed as currency below, together with the converted
        // amount and the BANNER type.
        BaseAdRequest.recordLtv(tracker,config,adValue.c,valueUsd,adType)

        // 上报广告展示详细信息（多次上报）
        val impressionValue = valueUsd
        val currency = adValue.c
        val impressionSource = bannerEntity.property.adSource
        // The source is read once and then cleared, so a later paid event reports an empty source
        // unless something sets it again.
        bannerEntity.property.adSource=""

        // The three events below carry the same payload under different names. Each one asks the
        // tracker for its own showIndex.
        tracker.logEvent(
            "ad_impression_copy",
            "adId" to bannerEntity.property.adId,
            "adPlatform" to bannerEntity.property.adPlatform,
            "adType" to "banner",
            "value" to impressionValue,
            "precision" to precision,
            "currency" to currency,
            "source" to impressionSource,
            "showIndex" to tracker.nextBannerSequence()
        )
        tracker.logEvent(
            "ad_impression_copy_14",
            "adId" to bannerEntity.property.adId,
            "adPlatform" to bannerEntity.property.adPlatform,
            "adType" to "banner",
            "value" to impressionValue,
            "precision" to precision,
            "currency" to currency,
            "source" to impressionSource,
            "showIndex" to tracker.nextBannerSequence()
        )
        tracker.logEvent(
            "ad_impression_copy_18",
            "adId" to bannerEntity.property.adId,
            "adPlatform" to bannerEntity.property.adPlatform,
            "adType" to "banner",
            "value" to impressionValue,
            "precision" to precision,
            "currency" to currency,
            "source" to impressionSource,
            "showIndex" to tracker.nextBannerSequence()
        )
        // If no reporter is set, the safe call skips revenue reporting while the other reports
        // still run.
        AdAppHelper.revenueReporter?.logAdRevenue(
            impressionValue,
            currency,
            "ad_type" to "banner",
            "precision" to precisionWf,
            "ad_id" to bannerEntity.property.adId
        )

        val adUnit=  bannerEntity.property.adId
        val adUnitResponseInfo = bannerEntity.bannerAd?.bannerAd?.responseInfo
        // The controller gets the unconverted value object together with the ad id.
        controller.logAdValue(adValue,adUnit,"banner")
    }

    // 广告被点击时调用
    override fun onAdClicked() {
        val adId = bannerEntity.property.adId // 广告ID
        val adPlatform = bannerEntity.property.adPlatform // 广告平台

        // 记录广告点击事件
        tracker.logEvent(
            "ADSDK_BANNER_\u70b9\u51fb",
            "adId" to adId,
            "adPlatform" to adPlatform,
            "showIndex" to tracker.nextBannerSequence()
        )
    }

    // 广告加载失败时调用
    override fun onAdFailedToLoad(adError: ApiErrorResponse) {
        bannerEntity.property.isLoading = false // 标记为未在加载
        bannerEntity.property.isLoaded = false // 标记为未加载成功

        // The count keeps growing across consecutive failures and goes back to 0 only in
        // onAdLoaded.
        bannerEntity.property.errorCount += 1 // 增加失败计数
        bannerEntity.property.errorCode = adError.code.value // 记录错误码
        bannerEntity.property.errorMessage = adError.message // 记录错误信息
        // After this, readers of the entity find no ad. In the event below, a null message is
        // logged as an empty reason.
        bannerEntity.bannerAd = null // 清空广告对象

        // 记录广告加载失败事件

        tracker.logEvent(
            "ADSDK_BANNER_\u8bf7\u6c42\u5931\u8d25",
            "adId" to bannerEntity.property.adId,
            "reason" to (adError.message ?: "")
        )
            }

    // 广告加载成功时调用
    override fun onAdLoaded(ad: Any) {
        // 获取广告对象并设置回调
        val loadedAd = ad as dw
        // The new handler shares this handler's entity, tracker, controller and config, so
        // show-time callbacks update the same state.
        loadedAd.setAdEventCallback(
            BannerAdEventHandler(
                bannerEntity,
                tracker,
                controller,
                config
            )
        )

        // These resets undo everything onAdFailedToLoad sets. An errorCode of -1 marks that no
        // error is stored.
        bannerEntity.property.isLoading = false // 标记为未在加载
        bannerEntity.property.isLoaded = true // 标记为加载成功

        bannerEntity.property.errorCount = 0 // 重置失败计数
        bannerEntity.property.loadTime = System.currentTimeMillis() // 设置加载时间
        bannerEntity.property.errorCode = -1 // 重置错误码
        bannerEntity.property.errorMessage = null // 清空错误信息

        // 广告平台信息
        bannerEntity.property.adPlatform =
            (bannerEntity.bannerAd?.bannerAd?.responseInfo?.b()?.X()) ?: ""

        // 记录广告请求成功事件

        tracker.logEvent(
            "ADSDK_BANNER_\u8bf7\u6c42\u6210\u529f",
            "adId" to bannerEntity.property.adId,
            "adPlatform" to bannerEntity.property.adPlatform,
            "showIndex" to tracker.nextBannerSequence()
        )
        // 如果控制器中已有广告，在广告作用域中启动协程
        if (controller.currentBannerAd() != null) {
            // The retry coroutine starts only when the controller already holds a banner and a
            // scope exists. With a null scope, nothing is launched.
            AdAppHelper.adScope?.launch(block = BannerRetryCoroutine(controller = controller))
        }
    }
}
