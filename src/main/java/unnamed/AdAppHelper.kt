/*
 * Manages the app's ads from one singleton. It runs initialization as a state machine that shows
 * the consent form, then starts the Mobile Ads SDK, and retries failed steps from a background
 * poller. For each ad format it picks an ad unit ID by rotating through the configured sequence.
 * Each request method checks the global switch, the format's enable flag, the persisted show
 * limits, the cache capacity and any in-flight load, then launches the load on the main-thread
 * scope through that format's request object. The cached entity lists, sequence counters and
 * atomic flags held here are shared with those request objects. logEvent filters events against
 * the remote log configuration before passing them to the analytics reporter.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.zenronor.ads.GoogleMobileAdsConsentManager
import com.zenronor.ads.InitResult
import com.zenronor.ads.TestAdIdConst
import com.zenronor.ads.util.EventReport
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.AdConfigItem
import com.zenronor.ads.entity.AdTypeControlEntity
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.AdsProperty
import com.zenronor.ads.entity.BannerAdsEntity
import com.zenronor.ads.entity.FullAdsEntity
import com.zenronor.ads.entity.LogConfigEntity
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.entity.NativeAdsEntity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.entity.RewardFullAdsEntity
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.entity.RewardVideoAdsEntity
import com.obnotra.velrotor.drama.App
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

/**
 * A Kotlin object, so there is one instance per process. Every list, counter and flag below is
 * shared by all callers and by the coroutines this object launches.
 */
object AdAppHelper : AdManager {

    /**
     * Must be assigned before requestOpenAd runs; reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var openAdRequest: OpenAdRequest

    /**
     * Must be assigned before requestFullAd, canShowFullAd or isFullAdReady is called, or the
     * first access throws.
     */
    lateinit var fullAdRequest: FullAdRequest

    /**
     * Must be assigned before requestRewardVideoAd or showRewardVideoAd is called.
     */
    lateinit var rewardVideoRequest: RewardVideoAdRequest

    /**
     * Holds the background retry loop started by initMobileAds. cancelPolling cancels it and sets
     * it to null, so each restart replaces the previous loop instead of adding a second one.
     */
    private var pollingJob: Job? = null

    /**
     * When this is null, logEvent still writes its debug log line but sends nothing to analytics.
     */
    var analyticsLogger: EventReport? = null

    var adCallback: AdCallback? = null

    val retryCounter = AtomicInteger(0)

    /**
     * Held weakly so the poller does not keep a finished Activity alive. The poller starts the
     * consent form only while this still resolves to an Activity.
     */
    var activityRef: WeakReference<Activity>? = null

    private val initStarted = AtomicBoolean(false)

    private val initLock = Mutex()

    val requestLock = Mutex()

    /**
     * Must be assigned before requestBannerAd, clearBannerAds or showBannerAdSmart is used.
     */
    lateinit var bannerAdRequest: BannerAdShower

    /**
     * Must be assigned before any native request, check or destroy method below is called.
     */
    lateinit var nativeAdRequest: NativeAdManager

    /**
     * 180000 ms. It serves both as the poller's sleep between checks and as the minimum gap after
     * lastInitTime before a failed consent or SDK init is retried.
     */
    private val initRetryInterval = 3 * 60 * 1000L // 3 minutes

    /**
     * Primary cache for interstitial entities. Request methods pick the entity to load only from
     * the primary list, while loaded and loading counts are taken from the primary and backup
     * lists together.
     */
    val fullAds = ArrayList<FullAdsEntity>()

    /**
     * The backup list is never searched for a request target here, but its loaded entries count
     * toward maxAdCache and its loading entries block a new request. The same holds for every
     * other backup list below.
     */
    val fullAdsBackup = ArrayList<FullAdsEntity>()

    val rewardFullAds = ArrayList<RewardFullAdsEntity>()

    val rewardFullAdsBackup = ArrayList<RewardFullAdsEntity>()

    val rewardVideoAds = ArrayList<RewardVideoAdsEntity>()

    val rewardVideoAdsBackup = ArrayList<RewardVideoAdsEntity>()

    val openAds = ArrayList<OpenAdsEntity>()

    val openAdsBackup = ArrayList<OpenAdsEntity>()

    val bannerAds = ArrayList<BannerAdsEntity>()

    val bannerAdsBackup = ArrayList<BannerAdsEntity>()

    val nativeMediumAds = ArrayList<NativeAdsEntity>()

    val nativeMediumAdsBackup = ArrayList<NativeAdsEntity>()

    val nativeFullAds = ArrayList<NativeAdsEntity>()

    val nativeFullAdsBackup = ArrayList<NativeAdsEntity>()

    /**
     * The App object this helper uses. showConsentForm and initAdMobAndWait stop early when it is
     * null, and canShowFullAd dereferences it with !!, so it must be set before that check runs.
     */
    var context: App? = null

    /**
     * The remote ad configuration, normally passed through normalizeConfig. With it null, the ID
     * getters return null, the request methods return early, and logEvent reports every category
     * unfiltered.
     */
    var adConfig: AdsConfigEntity? = null

    // ==================== 状态管理 ====================

    private val admobInitialized = AtomicBoolean(false)

    /**
     * Makes initAdMobAndWait idempotent: once true, later calls report success without
     * initializing again. The exception path resets it to false.
     */
    private val adMobInitDone = AtomicBoolean(false)

    val sdkReadyFlag = AtomicBoolean(false)

    /**
     * Initialization state. showConsentForm moves NOT_INIT or CONSENT_FAILED to CONSENT_SHOWING.
     * initAdMobAndWait moves the state through ADMOB_INITIALIZING to ADMOB_INIT_SUCCESS or
     * ADMOB_INIT_FAILED. initByState and the poller decide what to do next from the value held
     * here.
     */
    private val sdkState = AtomicReference(AdInitState.NOT_INIT)

    /**
     * Stamped by startAdMobInit. Retries of failed states wait until more than initRetryInterval
     * has passed since this time.
     */
    private var lastInitTime = 0L

    private var contextRef: WeakReference<App?> = WeakReference(null)

    /**
     * initMobileAds does nothing for SUBSCRIBE_VIP, and canShowFullAd refuses every state other
     * than NON_VIP.
     */
    val vipState = AtomicReference(MembershipType.NON_VIP)

    /**
     * Baseline for the cold-start delay in canShowFullAd. It is a var, so it can be reset to
     * restart that delay.
     */
    var appStartTime = System.currentTimeMillis()

    // 各类广告的局部开关
    val fullAdEnabled = true

    /**
     * Debug message logged by canShowFullAd when fullAdEnabled is false.
     */
    val fullAdDisabledMessage = "应用内部关闭"

    /**
     * A local switch read by requestRewardVideoAd before any config check. Because it is a
     * constant true, that branch does not fire as written.
     */
    val rewardVideoEnabled = true

    /**
     * Reported as the reason in the request-limit event when rewardVideoEnabled is false.
     */
    val rewardVideoDisabledMessage = "应用内部关闭"

    val bannerEnabled = true

    val bannerDisabledMessage = "应用内部关闭"

    /**
     * Read by isNativeFullAdEnabled together with the helper check.
     */
    val nativeAdEnabled = true

    val nativeAdDisabledMessage = "应用内部关闭"

    /**
     * SupervisorJob keeps one failing launch from cancelling the other launches in this scope.
     * Main.immediate runs launched code on the main thread, and starts it at once when the caller
     * is already there.
     */
    val adScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )

    fun getVipState(): MembershipType = vipState.get()

    /**
     * Show counters per format. The next*Sequence functions below only read them and add 1, so
     * repeated calls return the same position until the counter is advanced somewhere else.
     */
    var bannerSequence: AtomicInteger = AtomicInteger(0)

    var fullSequence: AtomicInteger = AtomicInteger(0)

    var nativeFullSequence: AtomicInteger = AtomicInteger(0)

    var nativeMediumSequence: AtomicInteger = AtomicInteger(0)

    var openSequence: AtomicInteger = AtomicInteger(0)

    var rewardVideoSequence: AtomicInteger = AtomicInteger(0)

    /**
     * 检测当前是否有广告正在展示
     */
    fun isAnyAdShowing(): Boolean =
        fullAds.any { it.property.isShowing } ||
                fullAdsBackup.any { it.property.isShowing } ||
                rewardFullAds.any { it.property.isShowing } ||
                rewardFullAdsBackup.any { it.property.isShowing } ||
                rewardVideoAds.any { it.property.isShowing } ||
                rewardVideoAdsBackup.any { it.property.isShowing } ||
                openAds.any { it.property.isShowing } ||
                openAdsBackup.any { it.property.isShowing }

    /**
     * Returns a 1-based position: with the counter at 0 it returns 1, which pickAdConfigItem maps
     * to the first sequence entry.
     */
    fun nextRewardVideoSequence() = rewardVideoSequence.get() + 1

    fun nextFullSequence() = fullSequence.get() + 1

    fun nextNativeFullSequence() = nativeFullSequence.get() + 1

    fun nextBannerSequence() = bannerSequence.get() + 1

    fun nextNativeMediumSequence() = nativeMediumSequence.get() + 1

    fun nextOpenSequence() = openSequence.get() + 1

    /**
     * Returns true when the state was expect and was replaced by update, and false once the state
     * holds something else. Enum values are singletons, so the identity comparison in
     * compareAndSet matches equality here.
     */
    private fun compareAndSetState(expect: AdInitState, update: AdInitState): Boolean {
        while (true) {
            if (sdkState.compareAndSet(expect, update)) return true
            if (sdkState.get() != expect) return false
        }
    }

    /**
     * Reads a debug system property through reflection, because SystemProperties is not public
     * API. Any failure yields an empty string, so the result is true only when the property reads
     * "true" in any letter case.
     */
    private fun isTestAdsEnabled(): Boolean {
        val value = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, "debug.micr.device.use.test.ads.id") as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return "true".equals(value, ignoreCase = true)
    }

    /**
     * The catch logs the error and returns, but finally still clears pollingJob, so a later
     * initMobileAds always starts from an empty slot.
     */
    fun cancelPolling() {
        try {
            pollingJob?.cancel(null)
        } catch (e: Exception) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("停止轮询任务异常", e.message ?: ""))
            return
        } finally {
            pollingJob = null
        }
    }

    /**
     * Despite its name, this does not call MobileAds.initialize. It sets the request configuration
     * with test device IDs and, if the global ad switch is on, replaces the retry poller. It is
     * re-entered from startAdMobInit and initByState, and each call restarts the poller, so only
     * the latest loop keeps running. For SUBSCRIBE_VIP the early return exits the whole method, so
     * no poller starts.
     */
    fun initMobileAds(callback: ((Any?) -> Unit)) {
        try {
            // 检查VIP状态
            if (getVipState() == MembershipType.SUBSCRIBE_VIP) {
                LogUtil.logDebug("AdAppHelper", "VIP用户或SDK未初始化，不请求广告")
                return
            }

            //设置测试设备ID
            val testDeviceId = try {
                Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                    .invoke(null, "debug.micr.device.test.id") as String
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The list starts with the constant, is cleared, and then gets the property value
            // followed by the same constant. Example: a property value "X" gives the two-entry
            // list [X, constant].
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB").apply {
                    clear()
                    addAll(listOf(testDeviceId))
                    add("B3EEABB8EE11C2BE770B684D95219ECB")
                })
                .build()

            MobileAds.setRequestConfiguration(configuration)
        } catch (e: Exception) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("设置测试设备失败", e.message ?: ""))
        }
        // Runs even if setting the test devices failed, because that failure is caught and only
        // logged above.
        val config = adConfig
        if (config != null) {
            if (!config.adControl.enable) {
                AdAppHelper.logEvent("ADSDK_监控", Pair("广告总开关", "关"))
                return
            }
            // Cancelled first, so calling this repeatedly never leaves two pollers running.
            cancelPolling()
            // Runs on IO and sleeps before each check, so the first retry happens no earlier than
            // 3 minutes after this call.
            pollingJob = CoroutineScope(Dispatchers.IO).launch {
                while (isActive) {
                    // Cancelling the job during this delay ends the loop with a
                    // CancellationException.
                    delay(initRetryInterval)
                    // 轮询状态机
                    val activity = activityRef?.get()
                    // Only one branch runs per tick. CONSENT_SHOWING, ADMOB_INITIALIZING and
                    // ADMOB_INIT_SUCCESS match nothing, so those ticks just sleep again.
                    when {
                        sdkState.get() == AdInitState.NOT_INIT && activity != null ->
                            showConsentForm(activity, callback)       // 全新初始化

                        sdkState.get() == AdInitState.CONSENT_FAILED && activity != null &&
                                System.currentTimeMillis() - lastInitTime > initRetryInterval ->
                            showConsentForm(activity, callback)       // 重试

                        // `startAdMobInit` ends in `initMobileAds`, which cancels this very job
                        // through `cancelPolling` and launches a replacement. The current loop
                        // then ends at its next suspension, leaving a single poller.
                        sdkState.get() == AdInitState.ADMOB_INIT_FAILED &&
                                System.currentTimeMillis() - lastInitTime > initRetryInterval ->
                            startAdMobInit(callback)
                    }
                }
            }
        } else {
            AdAppHelper.logEvent("ADSDK_监控", Pair("adConfig", "空"))
        }
    }

    /**
     * 清理VIP用户的所有Banner广告
     * 清理Banner监听器和所有Banner广告（包括主列表和备份列表）
     */
    fun clearBannerAds() {
        // ==================== 清除Banner监听器 ====================
        try {
            // Drops the container and callback that showBannerAdSmart parked while waiting for a
            // load. If this throws, the method returns and no banner views are touched.
            bannerAdRequest.bannerContainer = null
            bannerAdRequest.bannerRequest = null
            LogUtil.logDebug("BannerAdRequest", "Banner监听器已清除")
        } catch (e: Exception) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("清除Banner广告失败", e.message ?: ""))
            return
        }

        try {
            // Each AdView is detached from its parent before destroy, so no ViewGroup keeps a
            // reference to a destroyed view.
            bannerAds.forEach { entity ->
                val oldBanner = entity.bannerAd
                if (oldBanner != null) {
                    // 从父容器移除
                    val parent = oldBanner.parent as? ViewGroup
                    parent?.removeView(oldBanner)
                    // 销毁AdView
                    oldBanner.destroy()
                }
                // 清理Banner相关状态
                entity.bannerAd = null
                // After this the entity looks neither loaded nor showing, which lets
                // requestBannerAd pick it again once the retry rules allow.
                entity.property.isLoaded = false
                entity.property.isShowing = false
            }
        } catch (e: Exception) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("清除Banner广告失败", e.message ?: ""))
            // An exception in the primary list stops processing here, so backup banners stay
            // untouched.
            return
        }

        try {
            bannerAdsBackup.forEach { entity ->
                val oldBanner = entity.bannerAd
                if (oldBanner != null) {
                    // 从父容器移除
                    val parent = oldBanner.parent as? ViewGroup
                    parent?.removeView(oldBanner)
                    // 销毁AdView
                    oldBanner.destroy()
                }
                // 清理Banner相关状态
                entity.bannerAd = null
                entity.property.isLoaded = false
                entity.property.isShowing = false
            }
            // 统计清理的Banner数量
            val totalCleared = bannerAds.size + bannerAdsBackup.size
            AdAppHelper.logEvent("ADSDK_监控", Pair("VIP用户清除Banner广告", "已清除${totalCleared}个Banner广告"))
        } catch (e: Exception) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("清除Banner广告失败", e.message ?: ""))
        }
    }

    /**
     * Maps the current banner position to an ad unit ID. Example: the position is 4 and there are
     * 3 sequence entries, so the third configured entry is used. With test ads enabled, the test
     * ID at index 3 is used instead. An entry whose adId is empty is returned as an empty string
     * rather than null.
     */
    fun getBannerAdId(): String? {
        val position = nextBannerSequence()
        LogUtil.logDebug("AdAppHelper", "获取Banner广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.bannerAdConfig
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                // The test-ID swap applies only to non-empty configured IDs. An empty ID passes
                // through unchanged.
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.BANNER)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * The only request method here that also waits for AdMob initialization. The checks run in
     * order: SDK ready, request object allows, helper present, config present, switches on, show
     * limit, cache room, no load in flight, and finally a target entity that passes the retry
     * rules.
     */
    fun requestBannerAd() {
        // 检查AdMob初始化状态，未初始化时跳过Banner请求
        if (!admobInitialized.get()) {
            LogUtil.logDebug("AdAppHelper", "AdMob SDK未完成初始化，跳过Banner请求")
            return
        }
        if (!bannerAdRequest.canShowAd(AdFormat.BANNER)) return
        // Whatever getHelper returns is passed to the load call. A null result aborts silently.
        val adAppHelper = bannerAdRequest.getHelper() ?: return
        val adEntity = adConfig
        if (adEntity == null) {
            LogUtil.logDebug("BannerAdRequest", "AdConfig为空,无法请求Banner")
            return
        }
        // 初始化阶段的校验
        if (!adEntity.adControl.enable || adEntity.bannerAdConfig?.enable != true) {
            LogUtil.logDebug("BannerAdRequest", "Banner广告被禁用")
            return
        }

        // 检查广告展示次数是否超限
        if (adEntity.bannerAdConfig.maxShowAdsCount != -1 && !bannerAdRequest.checkShowLimit("adsBannerShowCount", "adsBannerFirstShowTime", adEntity.bannerAdConfig.maxShowAdsCount)
        ) {
            AdAppHelper.logEvent("ADSDK_BANNER_请求限制", Pair("reason", "Banner展示次数达到上限"))
            return
        }

        // Loaded entries from both lists count toward maxAdCache. Example: 1 loaded primary and 1
        // loaded backup against a cache of 2 should block a new request, if checkCacheCount
        // rejects when the count reaches the cap.
        if (!bannerAdRequest.checkCacheCount((
                    bannerAds.count { it.property.isLoaded } + bannerAdsBackup.count { it.property.isLoaded }
                    ), adEntity.bannerAdConfig.maxAdCache)
        ) return
        // A loading entry in either list blocks a second banner request.
        if (!bannerAdRequest.checkNotRequesting(bannerAds.any { it.property.isLoading } || bannerAdsBackup.any { it.property.isLoading })) return
        val targetAdId = getBannerAdId()
        // Resolves to the primary-list entity whose adId matches the sequence ID, or to null. Any
        // null result ends the method through the elvis below.
        val property = run {
            if (targetAdId != null) {
                return@run bannerAds.find { it.property.adId == targetAdId }?.apply {
                    if (this.property.isLoaded || this.property.isLoading) {
                        LogUtil.logDebug("BannerAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                    // The retry rule: inside adRequestRetryInterval since the last request, an
                    // entity with a non -1 errorCode is skipped; an errorCount at or above
                    // adRequestRetry is skipped regardless of time. Example: interval 30000 ms,
                    // last request 10 s ago with errorCode 3 gives a skip, while the same timing
                    // with errorCode -1 is allowed.
                    if ((System.currentTimeMillis() - this.property.lastRequestTime <= adEntity.bannerAdConfig!!.adRequestRetryInterval && this.property.errorCode != -1) || this.property.errorCount >= adEntity.bannerAdConfig.adRequestRetry) {
                        LogUtil.logDebug("BannerAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                } ?: run {
                    LogUtil.logDebug("BannerAdRequest", "未找到对应广告ID的实体: $targetAdId")
                    null
                }
            } else {
                LogUtil.logDebug("BannerAdRequest", "无法根据展示序号获取广告ID")
                return@run null
            }
        } ?: run {
            LogUtil.logDebug("BannerAdRequest", "未找到可请求的Banner广告")
            return
        }
        // 启动请求协程
        adScope.launch {
            bannerAdRequest.RequestBannerAd(property, adAppHelper, adEntity, adEntity.adControl.isDebug)
        }
    }

    /**
     * Same rotation as getBannerAdId, using the interstitial sequence and the interstitial test-ID
     * set.
     */
    fun getFullAdId(): String? {
        val position = nextFullSequence()
        LogUtil.logDebug("AdAppHelper", "获取全屏广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.ngsAdConfig
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.INTERSTITIAL)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * 请求Full广告
     */
    fun requestFullAd() {
        // Same gate sequence as requestBannerAd, minus the AdMob-initialized check. The show limit
        // uses the adsFullShowCount and adsFullFirstShowTime keys, which canShowFullAd also reads
        // and resets.
        if (!fullAdRequest.canShowAd(AdFormat.INTERSTITIAL)) return
        val adAppHelper = fullAdRequest.getHelper() ?: return
        val adEntity = adConfig
        if (adEntity == null) {
            LogUtil.logDebug("FullAdRequest", "AdConfig为空,无法请求Full")
            return
        }
        // 初始化阶段的校验
        if (!adEntity.adControl.enable || adEntity.ngsAdConfig?.enable != true) {
            LogUtil.logDebug("FullAdRequest", "Full广告被禁用")
            return
        }

        // 检查广告展示次数是否超限
        if (adEntity.ngsAdConfig.maxShowAdsCount != -1 && !fullAdRequest.checkShowLimit("adsFullShowCount", "adsFullFirstShowTime", adEntity.ngsAdConfig.maxShowAdsCount)
        ) {
            AdAppHelper.logEvent("ADSDK_FULL_请求限制", Pair("reason", "Full展示次数达到上限"))
            return
        }

        // Cache capacity comes from ngsAdConfig, the configuration for this interstitial format.
        if (!fullAdRequest.checkCacheCount((
                fullAds.count { it.property.isLoaded } + fullAdsBackup.count { it.property.isLoaded }
                ), adEntity.ngsAdConfig.maxAdCache)
        ) return
        if (!fullAdRequest.checkNotRequesting(fullAds.any { it.property.isLoading } || fullAdsBackup.any { it.property.isLoading })) return
        val targetAdId = getFullAdId()
        val property = run {
            if (targetAdId != null) {
                // The target is searched for only in fullAds; fullAdsBackup is not searched.
                return@run fullAds.find { it.property.adId == targetAdId }?.apply {
                    if (this.property.isLoaded || this.property.isLoading) {
                        LogUtil.logDebug("FullAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                    // The same retry rule as for banners, with the interval and retry limit taken
                    // from ngsAdConfig.
                    if ((System.currentTimeMillis() - this.property.lastRequestTime <= adEntity.ngsAdConfig!!.adRequestRetryInterval && this.property.errorCode != -1) || this.property.errorCount >= adEntity.ngsAdConfig.adRequestRetry) {
                        LogUtil.logDebug("FullAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                } ?: run {
                    LogUtil.logDebug("FullAdRequest", "未找到对应广告ID的实体: $targetAdId")
                    null
                }
            } else {
                LogUtil.logDebug("FullAdRequest", "无法根据展示序号获取广告ID")
                return@run null
            }
        } ?: run {
            LogUtil.logDebug("FullAdRequest", "未找到可请求的Full广告")
            return
        }

        adScope.launch {
            fullAdRequest.RequestFullAd(property, adAppHelper, adEntity, adEntity.adControl.isDebug)
        }
    }

    /**
     * Rotates through the open-ad sequence; test IDs are taken from the APP_OPEN_AD set.
     */
    fun getOpenAdId(): String? {
        val position = nextOpenSequence()
        LogUtil.logDebug("AdAppHelper", "获取Open广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.openAdConfig
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.APP_OPEN_AD)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * 请求Open广告
     */
    fun requestOpenAd() {
        // Mirrors requestFullAd for open ads, with its own persisted limit keys and openAdConfig
        // thresholds.
        if (!openAdRequest.canShowAd(AdFormat.APP_OPEN_AD)) return
        val adAppHelper = openAdRequest.getHelper() ?: return
        val adEntity = adConfig
        if (adEntity == null) {
            LogUtil.logDebug("OpenAdRequest", "AdConfig为空,无法请求Open")
            return
        }
        // 初始化阶段的校验
        if (!adEntity.adControl.enable || adEntity.openAdConfig?.enable != true) {
            LogUtil.logDebug("OpenAdRequest", "Open广告被禁用")
            return
        }

        // 检查广告展示次数是否超限
        if (adEntity.openAdConfig.maxShowAdsCount != -1 && !openAdRequest.checkShowLimit("adsOpenShowCount", "adsOpenFirstShowTime", adEntity.openAdConfig.maxShowAdsCount)
        ) {
            AdAppHelper.logEvent("ADSDK_OPEN_ADS_请求限制", Pair("reason", "Open展示次数达到上限"))
            return
        }

        if (!openAdRequest.checkCacheCount((
                    openAds.count { it.property.isLoaded } + openAdsBackup.count { it.property.isLoaded }
                    ), adEntity.openAdConfig.maxAdCache)
        ) return
        if (!openAdRequest.checkNotRequesting(openAds.any { it.property.isLoading } || openAdsBackup.any { it.property.isLoading })) return
        val targetAdId = getOpenAdId()
        val property = run {
            if (targetAdId != null) {
                // Entities that are loaded, loading, cooling down after an error, or out of
                // retries yield null here, and no request is made.
                return@run openAds.find { it.property.adId == targetAdId }?.apply {
                    if (this.property.isLoaded || this.property.isLoading) {
                        LogUtil.logDebug("OpenAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                    if ((System.currentTimeMillis() - this.property.lastRequestTime <= adEntity.openAdConfig!!.adRequestRetryInterval && this.property.errorCode != -1) || this.property.errorCount >= adEntity.openAdConfig.adRequestRetry) {
                        LogUtil.logDebug("OpenAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                } ?: run {
                    LogUtil.logDebug("OpenAdRequest", "未找到对应广告ID的实体: $targetAdId")
                    null
                }
            } else {
                LogUtil.logDebug("OpenAdRequest", "无法根据展示序号获取广告ID")
                return@run null
            }
        } ?: run {
            LogUtil.logDebug("OpenAdRequest", "未找到可请求的Open广告")
            return
        }

        adScope.launch {
            openAdRequest.RequestOpenAd(property, adAppHelper, adEntity, adEntity.adControl.isDebug)
        }
    }

    /**
     * Reads rewardVideoAdConfig2, the same config that requestRewardVideoAd checks.
     */
    fun getRewardVideoAdId(): String? {
        val position = nextRewardVideoSequence()
        LogUtil.logDebug("AdAppHelper", "获取激励视频广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.rewardVideoAdConfig2
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.REWARDED)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * 请求RewardVideo广告
     */
    fun requestRewardVideoAd() {
        // Adds the rewardVideoEnabled local switch ahead of the config checks; otherwise it
        // follows the same gate order as the other request methods.
        if (!rewardVideoRequest.canShowAd(AdFormat.REWARDED)) return
        val adAppHelper = rewardVideoRequest.getHelper() ?: return
        val adEntity = adConfig
        if (adEntity == null) {
            LogUtil.logDebug("RewardVideoRequest", "AdConfig为空,无法请求RewardVideo")
            return
        }
        if (!rewardVideoEnabled) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_请求限制", Pair("reason", rewardVideoDisabledMessage))
            return
        }
        // 初始化阶段的校验
        if (!adEntity.adControl.enable || adEntity.rewardVideoAdConfig2?.enable != true) {
            LogUtil.logDebug("RewardVideoRequest", "RewardVideo广告被禁用")
            return
        }

        // 检查广告展示次数是否超限
        if (adEntity.rewardVideoAdConfig2.maxShowAdsCount != -1 && !rewardVideoRequest.checkShowLimit("adsRewardVideoShowCount", "adsRewardVideoFirstShowTime", adEntity.rewardVideoAdConfig2.maxShowAdsCount)
        ) {
            AdAppHelper.logEvent("ADSDK_REWARD_VIDEO_请求限制", Pair("reason", "RewardVideo展示次数达到上限"))
            return
        }

        // Loaded rewarded entries in both lists count against rewardVideoAdConfig2.maxAdCache.
        if (!rewardVideoRequest.checkCacheCount((
                    rewardVideoAds.count { it.property.isLoaded } + rewardVideoAdsBackup.count { it.property.isLoaded }
                    ), adEntity.rewardVideoAdConfig2.maxAdCache)
        ) return
        if (!rewardVideoRequest.checkNotRequesting(rewardVideoAds.any { it.property.isLoading } || rewardVideoAdsBackup.any { it.property.isLoading })) return
        val targetAdId = getRewardVideoAdId()
        val property = run {
            if (targetAdId != null) {
                return@run rewardVideoAds.find { it.property.adId == targetAdId }?.apply {
                    if (this.property.isLoaded || this.property.isLoading) {
                        LogUtil.logDebug("RewardVideoAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                    // The retry rule again: a recent failed attempt, or an errorCount at the retry
                    // cap, blocks the request.
                    if ((System.currentTimeMillis() - this.property.lastRequestTime <= adEntity.rewardVideoAdConfig2!!.adRequestRetryInterval && this.property.errorCode != -1) || this.property.errorCount >= adEntity.rewardVideoAdConfig2.adRequestRetry) {
                        LogUtil.logDebug("RewardVideoAdRequest", "目标广告不满足请求条件: $targetAdId")
                        return@run null
                    }
                }
                    ?: run {
                        LogUtil.logDebug(
                            "RewardVideoAdRequest",
                            "未找到对应广告ID的实体: $targetAdId"
                        )
                        null
                    }
            } else {
                LogUtil.logDebug("RewardVideoAdRequest", "无法根据展示序号获取广告ID")
                return@run null
            }
        } ?: run {
            LogUtil.logDebug("RewardVideoRequest", "未找到可请求的RewardVideo广告")
            return
        }
        // Launched on the main scope; no result is returned to the caller.
        adScope.launch {
            rewardVideoRequest.RequestRewardVideoAd(property, adAppHelper, adEntity, adEntity.adControl.isDebug)
        }
    }

    /**
     * Entry point that acts on the current init state. Fresh or cooled-down failed consent starts
     * the consent form. Success or a still-cooling SDK failure only re-arms the poller. A
     * cooled-down SDK failure retries initialization at once. Showing and initializing states are
     * just logged. Any other state falls through to startAdMobInit.
     */
    fun initByState(activity: Activity, callback: ((Any?) -> Unit)) {
        when (sdkState.get()) {
            AdInitState.NOT_INIT ->
                showConsentForm(activity, callback) // 统一入口

            AdInitState.CONSENT_FAILED -> {
                // Example: consent failed 60 s ago, which is within the 180 s interval, so nothing
                // is retried now; only a log event is written.
                if (System.currentTimeMillis() - lastInitTime > initRetryInterval) {
                    showConsentForm(activity, callback)
                } else {
                    AdAppHelper.logEvent("ADSDK_监控", Pair("SDK状态", "同意屏失败，等待重试"))
                }
            }

            AdInitState.CONSENT_SHOWING ->
                AdAppHelper.logEvent("ADSDK_监控", Pair("SDK状态", "同意屏显示中"))

            // Init has already succeeded, so this only re-applies the test-device configuration
            // and restarts the poller.
            AdInitState.ADMOB_INIT_SUCCESS -> initMobileAds(callback)

            AdInitState.ADMOB_INITIALIZING ->
                AdAppHelper.logEvent("ADSDK_监控", Pair("SDK状态", "正在初始化中"))

            AdInitState.ADMOB_INIT_FAILED -> {
                if (System.currentTimeMillis() - lastInitTime > initRetryInterval) {
                    startAdMobInit(callback)
                } else {
                    // Within the cooldown this re-arms the poller, which retries once more than
                    // initRetryInterval has passed since lastInitTime.
                    initMobileAds(callback) // 后台轮询重试
                    AdAppHelper.logEvent("ADSDK_监控", Pair("SDK状态", "初始化失败，等待重试"))
                }
            }

            else -> startAdMobInit(callback)
        }
    }

    /**
     * Shows the consent form and then starts SDK init. A missing context returns before any state
     * change, so the state stays as it was.
     */
    private fun showConsentForm(activity: Activity, callback: ((Any?) -> Unit)) {
        val currentContext = this.context
        if (currentContext == null) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("同意屏", "Context为空"))
            return
        }
        val consentManager = GoogleMobileAdsConsentManager.getInstance(currentContext)

        // 唯一状态检查点
        if (!compareAndSetState(AdInitState.NOT_INIT, AdInitState.CONSENT_SHOWING) &&
            !compareAndSetState(AdInitState.CONSENT_FAILED, AdInitState.CONSENT_SHOWING)) {
            // Both transitions failed, so another flow owns the state, for example consent already
            // showing or SDK init under way.
            AdAppHelper.logEvent("ADSDK_监控", Pair("同意屏", "状态冲突，当前状态: " + sdkState.get()))
            return
        }

        // The state has already moved to CONSENT_SHOWING at this point, so returning here leaves
        // it there.
        if (consentManager.isConsentFormShowing) {
            AdAppHelper.logEvent("ADSDK_监控", Pair("同意屏", "正在展示中"))
            return
        }

        AdAppHelper.logEvent("ADSDK_监控", Pair("同意屏", "请求"))
        try {
            // The completion lambda starts SDK init without inspecting the consent outcome.
            consentManager.gatherConsent(activity) {
                startAdMobInit(callback)
            }
        } catch (e: Exception) {
            // Moves the state back to CONSENT_FAILED so initByState or the poller can retry after
            // the cooldown.
            compareAndSetState(AdInitState.CONSENT_SHOWING, AdInitState.CONSENT_FAILED)
            AdAppHelper.logEvent("ADSDK_监控", Pair("同意屏展示异常", e.message ?: ""))
        }
    }

    /**
     * 合并AdConfig时的标准化处理
     * 确保列表字段和日志配置有默认值
     */
    fun normalizeConfig(entity: AdsConfigEntity): AdsConfigEntity {
        // Returns a copy in which null ID and sequence lists become empty and a null logConfig
        // becomes all-false flags. With those flags false, logEvent drops every category it lists
        // but still reports unlisted ones.
        return entity.copy(
            adControl = entity.adControl,
            configVersion = entity.configVersion,
            // 各广告类型配置的标准化
            ngsAdConfig = entity.ngsAdConfig?.sanitizeAdTypeConfig(),
            rewardFullAdConfig = entity.rewardFullAdConfig?.sanitizeAdTypeConfig(),
            rewardVideoAdConfig2 = entity.rewardVideoAdConfig2?.sanitizeAdTypeConfig(),
            openAdConfig = entity.openAdConfig?.sanitizeAdTypeConfig(),
            bannerAdConfig = entity.bannerAdConfig?.sanitizeAdTypeConfig(),
            nativeMediumAdConfig = entity.nativeMediumAdConfig?.sanitizeAdTypeConfig(),
            nativeFullAdConfig = entity.nativeFullAdConfig?.sanitizeAdTypeConfig(),
            logConfig = entity.logConfig ?: LogConfigEntity(
                rewardVideoShowFail = false,
                rewardVideoShowSuccess = false,
                rewardVideoShowBan = false,
                bannerRequestFail = false,
                bannerRequestSuccess = false,
                bannerRequestLimit = false,
                rewardVideoRequestFail = false,
                rewardVideoRequestSuccess = false,
                rewardVideoRequestLimit = false,
                fullRequest = false,
                rewardFullShowFail = false,
                rewardFullShowSuccess = false,
                rewardFullShowBan = false,
                rewardVideoValue = false,
                rewardVideoChance = false,
                rewardVideoClick = false,
                rewardVideoRequest = false,
                bannerValue = false,
                bannerChance = false,
                bannerClick = false,
                bannerRequest = false,
                rewardFullRequestFail = false,
                rewardFullRequestSuccess = false,
                rewardFullRequestLimit = false,
                admobInit = false,
                fullValue = false,
                fullChance = false,
                fullClick = false,
                nativeValue = false,
                nativeChance = false,
                nativeClick = false,
                nativeRequest = false,
                fullShowFail = false,
                fullShowSuccess = false,
                fullShowBan = false,
                fullRequestFail = false,
                fullRequestSuccess = false,
                fullRequestLimit = false,
                adControl = false,
                sdkMonitor = false,
                openValue = false,
                openChance = false,
                openClick = false,
                openRequest = false,
                rewardFullValue = false,
                rewardFullChance = false,
                rewardFullClick = false,
                rewardFullRequest = false,
                nativeShowFail = false,
                nativeShowSuccess = false,
                nativeShowBan = false,
                openShowFail = false,
                openShowSuccess = false,
                openShowBan = false,
                nativeRequestFail = false,
                nativeRequestSuccess = false,
                nativeRequestLimit = false,
                appMonitor = false,
                openRequestFail = false,
                openRequestSuccess = false,
                openRequestLimit = false,
                bannerShowFail = false,
                bannerShowSuccess = false,
                bannerShowBan = false
            )
        )
    }

    /**
     * Only the two list fields are replaced; every other field is copied as is.
     */
    private fun AdTypeControlEntity.sanitizeAdTypeConfig(): AdTypeControlEntity {
        return this.copy(
            adsIds = this.adsIds ?: emptyList(),
            adSequenceConfigs = this.adSequenceConfigs ?: emptyList()
        )
    }

    /**
     * lastInitTime is stamped before launching, so the retry cooldown counts from the start of the
     * attempt. After initAdMobAndWait resumes, initMobileAds restarts the poller whatever the
     * InitResult was.
     */
    private fun startAdMobInit(callback: ((Any?) -> Unit)) {
        lastInitTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.Main).launch {
            initAdMobAndWait()
            initMobileAds(callback)
        }
    }

    /**
     * Suspends until SDK init finishes and reports the outcome as an InitResult, while keeping
     * sdkState in step with it.
     */
    private suspend fun initAdMobAndWait(): InitResult = suspendCancellableCoroutine { continuation ->
        try {
            // 幂等性检查
            if (adMobInitDone.get()) {
                LogUtil.logDebug("AdAppHelper", "AdMob SDK 已经初始化过了")
                AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", Pair("Status", "已经初始化"))
                // An earlier success is reused: the state is set to success and the call resumes
                // at once with a successful result.
                sdkState.set(AdInitState.ADMOB_INIT_SUCCESS)
                continuation.resume(InitResult(true, true))
            } else {
                // This is set before the context check, so a null context passes through
                // ADMOB_INITIALIZING on the way to ADMOB_INIT_FAILED.
                sdkState.set(AdInitState.ADMOB_INITIALIZING)
                // 上下文校验
                val ctx = context
                if (ctx == null) {
                    LogUtil.logDebug("AdAppHelper", "AdMob SDK 初始化失败: Context为空")
                    sdkState.set(AdInitState.ADMOB_INIT_FAILED)
                    // The failure path reached when context is null; initMobileAds then restarts
                    // the poller, which retries after the cooldown.
                    continuation.resume(InitResult(false, false, "Context为空"))
                } else {
                    // SDK初始化在IO线程执行
                    CoroutineScope(Dispatchers.IO).launch {
                        // Runs on an IO coroutine. The flags and the state are updated only after
                        // initialize returns, in this order: done, initialized, success, then
                        // resume.
                        MobileAds.initialize(ctx)
                        adMobInitDone.set(true)
                        admobInitialized.set(true)
                        sdkState.set(AdInitState.ADMOB_INIT_SUCCESS)
                        continuation.resume(InitResult(true, true))
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.logDebug("AdAppHelper", "AdMob SDK 初始化异常: ${e.message}")
            AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", Pair("Error", e.message ?: ""))
            adMobInitDone.set(false)
            sdkState.set(AdInitState.ADMOB_INIT_FAILED)
            // The isActive check keeps the continuation from being resumed twice if an earlier
            // branch already resumed it.
            if (continuation.isActive) {
                continuation.resume(InitResult(false, true, "初始化异常: ${e.message}"))
            }
        }
    }

    /**
     * The native medium sequence. Test IDs come from the NATIVE set by position index, the same
     * set used for native full.
     */
    fun getNativeMediumAdId(): String? {
        val position = nextNativeMediumSequence()
        LogUtil.logDebug("AdAppHelper", "获取Native Medium广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.nativeMediumAdConfig
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.NATIVE)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * 请求Native Medium广告
     */
    fun requestNativeMediumAd() {
            // Every native gate lives in nativeAdRequest.preloadAd; this method adds no checks of
            // its own.
            nativeAdRequest.preloadAd(NativeAdSize.MEDIUM)
    }

    /**
     * The same rotation over nativeFullAdConfig; the position comes from nativeFullSequence.
     */
    fun getNativeFullAdId(): String? {
        val position = nextNativeFullSequence()
        LogUtil.logDebug("AdAppHelper", "获取Native Full广告ID-序号: $position")

        // 优先从广告序列配置中获取
        val adEntity = adConfig?.nativeFullAdConfig
        if (adEntity != null) {
            val configItem = pickAdConfigItem(position, adEntity.adSequenceConfigs ?: emptyList())
            if (configItem != null) {
                return if (configItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                    TestAdIdConst.getTestIdByIndexAdFormat(position - 1, AdFormat.NATIVE)
                } else {
                    configItem.adId
                }
            }
        }

        // 无配置时返回空
        return null
    }

    /**
     * 请求Native Full广告
     */
    fun requestNativeFullAd() {
        // Preloads the full-size native format; any checks are done by nativeAdRequest.
        nativeAdRequest.preloadAd(NativeAdSize.FULL)
    }

    /**
     * Builds one entity per configured item, in order; a null list gives an empty ArrayList. The
     * list index is passed to AdsProperty and is also used to pick the test ID, so the third item
     * gets test index 2.
     */
    fun <T> createAdsProperties(
        adsIds: List<AdConfigItem>?,
        adFormat: AdFormat,
        config: (AdsProperty) -> T
    ): ArrayList<T> {
        val items = adsIds.orEmpty()
        // 将AdResIdList转换为AdsProperty列表
        return items.mapIndexedTo(ArrayList(items.size)) { index, adConfigItem ->
            val adId = if (adConfigItem.adId.isNotEmpty() && isTestAdsEnabled()) {
                TestAdIdConst.getTestIdByIndexAdFormat(index, adFormat)
            } else {
                adConfigItem.adId
            }
            // Every new property starts from the same literal defaults; only adId and the index
            // vary.
            config(AdsProperty(adId, index, false, false, 0L, false, 0L, "", 0, -1, "", null))
        }
    }

    /**
     * 按取模规则从广告序列配置中选择一个配置项
     * 规则：(展示序号-1) 对 广告序列配置数量 取模
     * @param showSequence 展示序号，从1开始计算
     * @param adSequenceConfigs 广告序列配置列表
     * @return 选中的广告序列配置项，若列表为空则返回null
     */
    private fun pickAdConfigItem(showSequence: Int, adSequenceConfigs: List<AdConfigItem>): AdConfigItem? {
        // Without configured sequence items there is nothing to rotate through, and the caller's
        // ID getter then returns null.
        if (adSequenceConfigs.isEmpty()) {
            return null
        }
        // Positions of 0 or below are clamped to index 0 instead of producing a negative modulo.
        val safeSequence = if (showSequence <= 0) 0 else showSequence - 1
        // Example: position 5 with 3 items gives (5 - 1) % 3 = 1, the second item. Position 7
        // gives 0 and wraps back to the first.
        val modIndex = safeSequence % adSequenceConfigs.size
        return adSequenceConfigs[modIndex]
    }

    /**
     * A show-time check that reads persisted values, unlike the request path. The order is helper,
     * membership, config, switches, consent, local switch, cold start, interval since the last
     * show, then the rolling show count.
     */
    fun canShowFullAd(): Boolean {
        if (fullAdRequest.getHelper() == null) return false
        if (getVipState() != MembershipType.NON_VIP) {
            LogUtil.logDebug("FullAdRequest", "VIP用户不能展示广告，不展示Full广告")
            return false
        }
        val config = adConfig
        if (config == null) {
            LogUtil.logDebug("FullAdRequest", "AdConfig为空,无法展示Full")
            return false
        }

        val enabled = config.adControl.enable &&
                config.ngsAdConfig?.enable == true

        if (!enabled) {
            LogUtil.logDebug("FullAdRequest", "Full广告被禁用")
            return false
        }

        // Consent permission is checked before the local switch and timing checks, and it needs
        // context to be non-null here.
        if (!GoogleMobileAdsConsentManager.getInstance(context!!).canRequestAds) {
            LogUtil.logDebug("FullAdRequest", "Full同意屏不支持")
            return false
        }

        // 局部开关检查
        if (!fullAdEnabled) {
            LogUtil.logDebug("FullAdRequest", fullAdDisabledMessage)
            return false
        }

        // Shadows the property with a local so the SpUtil calls below get a non-null value.
        val context = context ?: return false
        val currentConfig = adConfig ?: return false

        // 检查冷启动延迟
        val timeSinceStart = abs(System.currentTimeMillis() - appStartTime)
        if (timeSinceStart < currentConfig.adControl.coldStartDelay) {
            LogUtil.logDebug("FullAdRequest", "冷启动广告延迟展示")
            return false
        }

        // 检查广告展示间隔
        val lastShowTime = SpUtil.getLong(context, "adsLastFullShowTime", 0L)
        // The gap since the last full-screen show, read from the adsLastFullShowTime key; a
        // missing key reads as 0, so the gap is large and passes.
        val interval = abs(System.currentTimeMillis() - lastShowTime)
        if (interval < currentConfig.ngsAdConfig!!.adShowInterval) {
            LogUtil.logDebug("FullAdRequest", "2次展示Full广告时间间隔太短")
            return false
        }

        // 检查广告展示次数是否超限
        if (currentConfig.ngsAdConfig.maxShowAdsCount != -1) {
            var currentCount = SpUtil.getInt(context, "adsFullShowCount", 0)
            val firstTime = SpUtil.getLong(context, "adsFullFirstShowTime", 0L)
            // The show count resets once more than 24 h have passed since the first counted show.
            // Example: first show 25 h ago with count 5 gives count 0, so the limit is not hit. A
            // firstTime of 0 means no window is running, so nothing is reset.
            if (firstTime != 0L && System.currentTimeMillis() - firstTime > 24 * 60 * 60 * 1000L) {
                SpUtil.putInt(context, "adsFullShowCount", 0)
                SpUtil.putLong(context, "adsFullFirstShowTime", 0L)
                currentCount = 0
            }
            // Example: a limit of 3 blocks when the stored count is already 3.
            if (currentCount >= currentConfig.ngsAdConfig.maxShowAdsCount) {
                LogUtil.logDebug("FullAdRequest", "Full广告展示次数到达上限")
                return false
            }
        }

        return true
    }

    /**
     * A lighter gate than canShowFullAd: it checks the request object, the helper, the local
     * switch, the enable flag and the persisted show limit. It does not check any cached load.
     */
    fun isNativeFullAdEnabled(): Boolean {
        if (!nativeAdRequest.canShowAd(AdFormat.NATIVE)) return false
        if (nativeAdRequest.getHelper() == null || !nativeAdEnabled) return false

        val nativeFullAdEntity = adConfig?.nativeFullAdConfig
        // A null nativeFullAdConfig fails the check here, and passing it smart-casts the entity as
        // non-null below.
        if (nativeFullAdEntity?.enable != true) return false
        // 检查广告展示次数是否超限
        if (nativeFullAdEntity.maxShowAdsCount != -1 && !nativeAdRequest.checkShowLimit("adsNativeFullShowCount", "adsNativeFullFirstShowTime", nativeFullAdEntity.maxShowAdsCount)
        ) return false

        return true
    }

    /**
     * 检查是否有已加载的Native Full广告
     */
    fun hasLoadedNativeFullAd(): Boolean {
        // Returns false without a helper or without a context; the context is passed to
        // checkShowConditions.
        val helper = nativeAdRequest.getHelper() ?: return false
        val ctx = context ?: return false
        val adSize = NativeAdSize.FULL
        if (nativeAdRequest.getHelper() == null) return false
        // adSize is fixed to FULL, so this when always selects the full-size lists.
        val (cache, backup) = when (adSize) {
            NativeAdSize.MEDIUM -> Pair(nativeMediumAds, nativeMediumAdsBackup)
            NativeAdSize.FULL -> Pair(nativeFullAds, nativeFullAdsBackup)
        }
        val allAds = cache + backup
        // Needs a loaded entity that holds a nativeAd of the right size and a pass from
        // checkShowConditions. That call gets an empty lambda, so any callback it fires is
        // ignored.
        return allAds.any { it.property.isLoaded && it.nativeAd != null && it.adSize == adSize } &&
                nativeAdRequest.checkShowConditions(helper, NativeAdSize.FULL, ctx) {}
    }

    /**
     * Without a helper the callback gets false synchronously. Otherwise the readiness check runs
     * on adScope and reports through the callback later.
     */
    fun isFullAdReady(activity: FragmentActivity, source: String, callback: (Any?) -> Unit) {
        // 检查AdHelper状态
        val helper = fullAdRequest.getHelper()

        if (helper == null) {
            // AdHelper未初始化，直接返回false
            callback(false)
            return
        }

        // 在协程调度器上检查广告就绪状态
        adScope.launch {
            fullAdRequest.adLoadRace(activity, source, callback)
        }
    }

    /**
     * Without a helper the callback gets RewardResult.NOT_SUPPORT at once. Otherwise loading,
     * showing and the reward outcome are all delivered through the callback from the coroutine.
     */
    fun showRewardVideoAd(activity: Activity, source: String, callback: (Any?) -> Any?) {
        // 检查AdHelper状态
        val helper = rewardVideoRequest.getHelper()

        if (helper == null) {
            // AdHelper未初始化，回调NOT_SUPPORT
            callback(RewardResult.NOT_SUPPORT)
            return
        }

        // 在协程调度器上加载并展示广告
        adScope.launch {
            rewardVideoRequest.RewardVideoLoadRace(activity, source, callback)
        }
    }

    /**
     * Shows a loaded banner in [container]; with none loaded yet, the container and [onResult]
     * wait for the next banner that loads.
     */
    fun showBannerAdSmart(container: ViewGroup, source: String, onResult: (Boolean) -> Unit) {
        // The source is stored on the container under the ad_source tag id, where view code
        // reading that tag can find it.
        container.setTag(R.id.ad_source, source)
        // There is a single waiting slot, so a second call that also finds no loaded banner
        // replaces the first caller's container and callback.
        if (!bannerAdRequest.showBanner(container, onResult)) {
            bannerAdRequest.bannerContainer = container
            bannerAdRequest.bannerRequest = onResult
        }
    }

    /**
     * The container is tagged on the calling thread. The request itself runs on the main thread,
     * directly if already there and otherwise by posting to nativeAdRequest.mainHandler.
     */
    fun loadNativeMediumAd(container: FrameLayout, source: String, onResult: ((Any?) -> Unit)?) {
        container.setTag(R.id.ad_source, source)
        val size = NativeAdSize.MEDIUM
        // 在主线程加载，否则切到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // onResult may be null; the wrapper calls it only when it is present.
            nativeAdRequest.requestOrWait(size, container) { onResult?.invoke(it) }
            return
        }
        // Posting makes the call asynchronous when this method is called off the main thread.
        nativeAdRequest.mainHandler.post { nativeAdRequest.requestOrWait(size, container) { onResult?.invoke(it) } }
    }

    /**
     * The full-size counterpart of loadNativeMediumAd, with the same thread handling.
     */
    fun loadNativeFullAd(container: ViewGroup, source: String, onResult: ((Any?) -> Unit)?) {
        container.setTag(R.id.ad_source, source)
        val size = NativeAdSize.FULL
        // 在主线程加载，否则切到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            nativeAdRequest.requestOrWait(size, container) { onResult?.invoke(it) }
            return
        }
        nativeAdRequest.mainHandler.post { nativeAdRequest.requestOrWait(size, container) { onResult?.invoke(it) } }
    }

    /**
     * Tears down a native slot. It destroys the ad, hides the container, fails any waiter parked
     * for this container, and removes the old child view 200 ms later.
     */
    fun destroyNativeAd(container: ViewGroup, nativeAdSize: NativeAdSize) {
        // 获取当前容器中的广告视图
        val adView = container.getChildAt(0)

        // 使用 NativeAdRequest 的方法销毁已存在的广告
        nativeAdRequest.destroyNativeAd(container)

        // 设置容器为隐藏状态
        container.visibility = View.GONE

        // 通知等待队列中的回调失败（如果容器在等待队列中）
        when (nativeAdSize) {
            NativeAdSize.MEDIUM -> {
                // Waiters are keyed by the container's identity hash, so the same container object
                // must be passed here as was passed when the request was made.
                val containerId = System.identityHashCode(container)
                // The waiter is removed before its callback is invoked with false, so it cannot be
                // served later.
                val pending = nativeAdRequest.mediumWaiters.remove(containerId)
                if (pending != null) {
                    pending.callback.invoke(false)
                    LogUtil.logDebug("NativeAdRequest", "已取消 Native Medium 广告请求: containerId=$containerId")
                }
            }
            NativeAdSize.FULL -> {
                val containerId = System.identityHashCode(container)
                // Same cancellation for the full-size waiter map.
                val pending = nativeAdRequest.fullWaiters.remove(containerId)
                if (pending != null) {
                    pending.callback.invoke(false)
                    LogUtil.logDebug("NativeAdRequest", "已取消 Native Full 广告请求: containerId=$containerId")
                }
            }
        }

        // 延迟移除广告视图
        if (adView != null) {
            // The first child, captured before destroyNativeAd ran, is removed on the main looper
            // after 200 ms. The container is already GONE by then, so the delay is not visible.
            Handler(Looper.getMainLooper()).postDelayed({
                container.removeView(adView)
            }, 200)
        }
    }

    /**
     * Prepends the library version and the config version, which is empty when there is no config,
     * to the caller's parameters. It logs locally first, then sends the event only if the log
     * configuration allows it and a reporter is set.
     */
    fun logEvent(category: String, vararg params: Pair<String, Any?>) {
        val paramList = listOf<Pair<String, Any?>>(
            "adslib_version" to "2.3.1",
            "ads_config_version" to (adConfig?.configVersion ?: "")
        ) + params.toList()
        val paramArray = paramList.toTypedArray()
        LogUtil.logDebug(
            "AdAppHelper",
            "logEvent: $category, params: ${paramArray.joinToString(",")}"
        )
        // With no config every category is reported. With a config, each listed category needs
        // both the master enable and its own flag, while unlisted categories always pass.
        val config = adConfig?.logConfig
        if (config != null) {
            val shouldLog = when (category) {
                "ADSDK_REWARD_VIDEO_展示失败" -> config.enable && config.rewardVideoShowFail
                "ADSDK_REWARD_VIDEO_展示成功" -> config.enable && config.rewardVideoShowSuccess
                "ADSDK_REWARD_VIDEO_展示禁止" -> config.enable && config.rewardVideoShowBan
                "ADSDK_BANNER_请求失败" -> config.enable && config.bannerRequestFail
                "ADSDK_BANNER_请求成功" -> config.enable && config.bannerRequestSuccess
                "ADSDK_BANNER_请求限制" -> config.enable && config.bannerRequestLimit
                "ADSDK_REWARD_VIDEO_请求失败" -> config.enable && config.rewardVideoRequestFail
                "ADSDK_REWARD_VIDEO_请求成功" -> config.enable && config.rewardVideoRequestSuccess
                "ADSDK_REWARD_VIDEO_请求限制" -> config.enable && config.rewardVideoRequestLimit
                "ADSDK_FULL请求" -> config.enable && config.fullRequest
                "ADSDK_REWARD_FULL_展示失败" -> config.enable && config.rewardFullShowFail
                "ADSDK_REWARD_FULL_展示成功" -> config.enable && config.rewardFullShowSuccess
                "ADSDK_REWARD_FULL_展示禁止" -> config.enable && config.rewardFullShowBan
                "ADSDK_REWARD_VIDEO_价值" -> config.enable && config.rewardVideoValue
                "ADSDK_REWARD_VIDEO_机会" -> config.enable && config.rewardVideoChance
                "ADSDK_REWARD_VIDEO_点击" -> config.enable && config.rewardVideoClick
                "ADSDK_REWARD_VIDEO_请求" -> config.enable && config.rewardVideoRequest
                "ADSDK_BANNER_价值" -> config.enable && config.bannerValue
                "ADSDK_BANNER_机会" -> config.enable && config.bannerChance
                "ADSDK_BANNER_点击" -> config.enable && config.bannerClick
                "ADSDK_BANNER_请求" -> config.enable && config.bannerRequest
                "ADSDK_REWARD_FULL_请求失败" -> config.enable && config.rewardFullRequestFail
                "ADSDK_REWARD_FULL_请求成功" -> config.enable && config.rewardFullRequestSuccess
                "ADSDK_REWARD_FULL_请求限制" -> config.enable && config.rewardFullRequestLimit
                "ADSDK_ADMOB_SDK初始化" -> config.enable && config.admobInit
                "ADSDK_FULL_价值" -> config.enable && config.fullValue
                "ADSDK_FULL_机会" -> config.enable && config.fullChance
                "ADSDK_FULL_点击" -> config.enable && config.fullClick
                "ADSDK_NATIVE_价值" -> config.enable && config.nativeValue
                "ADSDK_NATIVE_机会" -> config.enable && config.nativeChance
                "ADSDK_NATIVE_点击" -> config.enable && config.nativeClick
                "ADSDK_NATIVE_请求" -> config.enable && config.nativeRequest
                "ADSDK_FULL_展示失败" -> config.enable && config.fullShowFail
                "ADSDK_FULL_展示成功" -> config.enable && config.fullShowSuccess
                "ADSDK_FULL_展示禁止" -> config.enable && config.fullShowBan
                "ADSDK_FULL_请求失败" -> config.enable && config.fullRequestFail
                "ADSDK_FULL_请求成功" -> config.enable && config.fullRequestSuccess
                "ADSDK_FULL_请求限制" -> config.enable && config.fullRequestLimit
                "ADSDK_控制" -> config.enable && config.adControl
                "ADSDK_监控" -> config.enable && config.sdkMonitor
                "ADSDK_OPEN_ADS_价值" -> config.enable && config.openValue
                "ADSDK_OPEN_ADS_机会" -> config.enable && config.openChance
                "ADSDK_OPEN_ADS_点击" -> config.enable && config.openClick
                "ADSDK_OPEN_ADS_请求" -> config.enable && config.openRequest
                "ADSDK_REWARD_FULL_价值" -> config.enable && config.rewardFullValue
                "ADSDK_REWARD_FULL_机会" -> config.enable && config.rewardFullChance
                "ADSDK_REWARD_FULL_点击" -> config.enable && config.rewardFullClick
                "ADSDK_REWARD_FULL_请求" -> config.enable && config.rewardFullRequest
                "ADSDK_NATIVE_展示失败" -> config.enable && config.nativeShowFail
                "ADSDK_NATIVE_展示成功" -> config.enable && config.nativeShowSuccess
                "ADSDK_NATIVE_展示禁止" -> config.enable && config.nativeShowBan
                "ADSDK_OPEN_ADS_展示失败" -> config.enable && config.openShowFail
                "ADSDK_OPEN_ADS_展示成功" -> config.enable && config.openShowSuccess
                "ADSDK_OPEN_ADS_展示禁止" -> config.enable && config.openShowBan
                "ADSDK_NATIVE_请求失败" -> config.enable && config.nativeRequestFail
                "ADSDK_NATIVE_请求成功" -> config.enable && config.nativeRequestSuccess
                "ADSDK_NATIVE_请求限制" -> config.enable && config.nativeRequestLimit
                "APP_监控" -> config.enable && config.appMonitor
                "ADSDK_OPEN_ADS_请求失败" -> config.enable && config.openRequestFail
                "ADSDK_OPEN_ADS_请求成功" -> config.enable && config.openRequestSuccess
                "ADSDK_OPEN_ADS_请求限制" -> config.enable && config.openRequestLimit
                "ADSDK_BANNER_展示失败" -> config.enable && config.bannerShowFail
                "ADSDK_BANNER_展示成功" -> config.enable && config.bannerShowSuccess
                "ADSDK_BANNER_展示禁止" -> config.enable && config.bannerShowBan
                // 未列出的事件（包括 adsltvlevel）始终上报
                else -> true
            }
            // Returning here skips the analytics report; the debug log line above has already been
            // written.
            if (!shouldLog) return
        }
        val logger = analyticsLogger
        if (logger != null) {
            // Null parameter values are replaced with an empty string before reporting, so the
            // reporter gets no nulls.
            logger.reportEvent(category, *paramList.map { it.first to (it.second ?: "") }.toTypedArray())
        }
    }

}
