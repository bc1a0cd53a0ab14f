/*
 * Abstract base that mixes ad gating and revenue reporting with player-style seek and playlist
 * helpers. The single `delegate` field holds whatever the chosen constructor stored, and each
 * accessor casts it back to one type, so a method only works on an instance built with the
 * matching constructor. The seek helpers cast `this` to dm1, pick a target window or position, and
 * send every move through the abstract seekToInternal, ending in checkAccess when no seek is made.
 * The companion's recordAdLtv adds each revenue value to counters kept in preferences and logs
 * analytics events as thresholds are crossed.
 */
package unnamed

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.IllegalSeekPositionException
import com.google.common.collect.ImmutableList
import com.zenronor.ads.entity.AdsConfigEntity
import com.velrotor.kt.core.datamanger.bean.PVLtvEventConfigItem
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.obnotra.velrotor.drama.App
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Random

/**
 * 基础广告实现类，提供广告生命周期管理和通用功能
 */
abstract class BaseAdRequest : AdRequestCallback, AdTargetHolder {

    /** 按构造方式保存的对象：对象池、时间线窗口、队列或 AdAppHelper 的弱引用 */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores an x04 built from maxPoolSize; acquire and setAdTarget read it back through
     * getRequestHolder.
     */
    constructor(maxPoolSize: Int) {
        delegate = x04(maxPoolSize)
    }

    /**
     * Type 3 stores a dl5, which getDuration and the current-window checks pass to the timeline
     * lookup; any other type stores an empty ArrayDeque sized for 20 entries, the same cap
     * addToCache keeps.
     */
    constructor(type: Int, flag: Boolean) {
        delegate = when (type) {
            3 -> dl5()
            else -> ArrayDeque<Action>(20)
        }
    }

    /**
     * Form used by the ad checks: getAdAppHelper dereferences this weak reference, so once the
     * helper is collected, canShowAd and isShowCountWithinLimit return false.
     */
    constructor(adAppHelperRef: WeakReference<AdAppHelper>) {
        delegate = adAppHelperRef
    }

    constructor(delegate: DelegateHolder) {
        this.delegate = delegate
    }

    /**
     * Leaves delegate null; the accessors cast delegate to a non-null type, so they need one of
     * the other constructors.
     */
    constructor()

    /**
     * Steps the position forward by player.w, clamped to the duration and to zero by
     * seekToPositionInternal.
     */
    public fun seekToNext() {
        val player = this as dm1
        player.v0()
        seekToPositionInternal(12, player.w)
    }

    /**
     * Sink for every seek in this class; callers pass either C.TIME_UNSET or a millisecond
     * position already clamped.
     */
    public abstract fun seekToInternal(windowIndex: Int, seekToDefaultPosition: Boolean, startPositionMs: Long)

    /**
     * Seeks only when the timeline is non-empty and b0() is false, otherwise it just calls
     * checkAccess. The target comes from timeline.e with the current index, the adjusted repeat
     * mode and player.H, where -1 means none; the lookup runs again before seeking and that second
     * result decides. With no target it restarts the current window only if that window is both
     * seekable and dynamic.
     */
    public fun seekToNextWindow() {
        val player = this as dm1
        if (!player.T().p() && !player.b0()) {
            val currentTimeline = player.T()
            val nextWindowIndex = if (currentTimeline.p()) {
                -1
            } else {
                val currentWindowIndex = player.P()
                player.v0()
                val mode = player.G
                // Mode 1 is replaced with 0 before the lookup; for example G=2 passes 2 and G=1
                // passes 0.
                val repeatMode = if (mode == 1) 0 else mode
                player.v0()
                currentTimeline.e(currentWindowIndex, repeatMode, player.H)
            }

            if (nextWindowIndex != -1) {
                val timeline = player.T()
                val targetWindowIndex = if (timeline.p()) {
                    -1
                } else {
                    val currentWindowIndex = player.P()
                    player.v0()
                    val mode = player.G
                    val repeatMode = if (mode == 1) 0 else mode
                    player.v0()
                    timeline.e(currentWindowIndex, repeatMode, player.H)
                }
                if (targetWindowIndex == -1) {
                    checkAccess()
                    return
                }
                // A target equal to the current index seeks to that window's default position
                // instead of a fixed time.
                if (targetWindowIndex == player.P()) {
                    seekToInternal(player.P(), true, C.TIME_UNSET)
                    return
                }
                seekToInternal(targetWindowIndex, false, C.TIME_UNSET)
                return
            }

            // 如果没有下一个窗口，尝试直接跳转
            if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
                seekToInternal(player.P(), false, C.TIME_UNSET)
                return
            }
            checkAccess()
            return
        }
        checkAccess()
    }

    /**
     * Adds toSeekTo to R(), caps the sum at W() when W() is known, then floors it at 0. For
     * example R=5000 with offset -15000 gives -10000, floored to 0; R=58000 with +15000 and
     * W=60000 gives 60000.
     */
    private fun seekToPositionInternal(command: Int, toSeekTo: Long) {
        val player = this as dm1
        val seekPositionMs = player.R() + toSeekTo
        val duration = player.W()
        val adjustedSeekPositionMs = if (duration != C.TIME_UNSET) {
            Math.min(seekPositionMs, duration)
        } else {
            seekPositionMs
        }
        val finalSeekPositionMs = Math.max(adjustedSeekPositionMs, 0L)
        seekToInternal(player.P(), false, finalSeekPositionMs)
    }

    /**
     * Finds the previous index via timeline.k, with mode 1 passed as 0. If the current window is
     * seekable and not live, it moves to the previous window when one exists and otherwise only
     * calls checkAccess. In the other case it moves to the previous window only while R() is at
     * most player.x; past that, or with no previous window, it seeks to 0 in the current window.
     */
    public fun seekToPreviousWindow() {
        val player = this as dm1

        // 检查前置条件
        if (!player.T().p() && !player.b0()) {
            val currentTimeline = player.T()
            val previousWindow = if (currentTimeline.p()) {
                -1
            } else {
                val currentWindowIndex = player.P()
                player.v0()
                val mode = player.G
                val repeatMode = if (mode == 1) 0 else mode
                player.v0()
                currentTimeline.k(currentWindowIndex, repeatMode, player.H)
            }
            val hasPrevious = previousWindow != -1

            if (isCurrentWindowSeekable() && !isCurrentWindowLive()) {
                if (hasPrevious) {
                    val timeline = player.T()
                    val previousWindowIndex = if (timeline.p()) {
                        -1
                    } else {
                        val currentWindowIndex = player.P()
                        player.v0()
                        val mode = player.G
                        val repeatMode = if (mode == 1) 0 else mode
                        player.v0()
                        timeline.k(currentWindowIndex, repeatMode, player.H)
                    }
                    if (previousWindowIndex == -1) {
                        checkAccess()
                        return
                    }
                    if (previousWindowIndex == player.P()) {
                        seekToInternal(player.P(), true, C.TIME_UNSET)
                        return
                    }
                    seekToInternal(previousWindowIndex, false, C.TIME_UNSET)
                    return
                }
                checkAccess()
                return
            }

            if (hasPrevious) {
                val position = player.R()
                player.v0()
                // With player.x at 3000, a position of 2000 moves to the previous window, while
                // 5000 falls through to the seek to 0.
                if (position <= player.x) {
                    val timeline = player.T()
                    val previousWindowIndex = if (timeline.p()) {
                        -1
                    } else {
                        val currentWindowIndex = player.P()
                        player.v0()
                        val mode = player.G
                        val repeatMode = if (mode == 1) 0 else mode
                        player.v0()
                        timeline.k(currentWindowIndex, repeatMode, player.H)
                    }
                    if (previousWindowIndex == -1) {
                        checkAccess()
                        return
                    }
                    if (previousWindowIndex == player.P()) {
                        // 如果目标窗口是当前窗口，直接跳转到默认位置
                        seekToInternal(player.P(), true, C.TIME_UNSET)
                        return
                    }
                    seekToInternal(previousWindowIndex, false, C.TIME_UNSET)
                    return
                }
            }

            // 默认跳转到0
            seekToInternal(player.P(), false, 0L)
            return
        }
        checkAccess()
    }

    /**
     * Replaces the whole list with the one given source. It wraps the source through player.r.a,
     * clears the holder list p, rebuilds the shuffle order M without the removed indices, adds the
     * new holder, builds a vz3 timeline and a masked playback state, posts message 17 to
     * player.l.h_2, and then publishes the state through t0.
     */
    public fun setMediaSources(mediaSource: f53) {
        val mediaSources: List<f53> = ImmutableList.of(mediaSource)
        val player = this as dm1

        player.v0()

        val mediaSourceList = ArrayList<ux>()
        for (i in 0 until mediaSources.size) {
            mediaSourceList.add(player.r.a(mediaSources[i]))
        }

        player.v0()
        player.V(player.h0)
        player.R()
        player.I = player.I + 1

        val holderSnapshots = player.p
        // Removes every existing entry from the end backwards, then drops indices below fromIndex
        // from the shuffle order and shifts the rest down by fromIndex; negative entries are kept
        // as they are.
        if (!holderSnapshots.isEmpty()) {
            val fromIndex = holderSnapshots.size
            for (i in fromIndex - 1 downTo 0) {
                holderSnapshots.removeAt(i)
            }
            val shuffleOrder = player.M
            val shuffledIndices = shuffleOrder.b
            // Example: fromIndex 3 and shuffled [2,0,4,1,3] give [1,0], with 4 shifted to 1 and 3
            // shifted to 0 while 2, 0 and 1 are removed.
            val newShuffledIndices = IntArray(shuffledIndices.size - fromIndex)
            var removedCount = 0
            for (i in shuffledIndices.indices) {
                var shuffledIndex = shuffledIndices[i]
                if (shuffledIndex >= 0 && shuffledIndex < fromIndex) {
                    removedCount++
                } else {
                    val targetIndex = i - removedCount
                    if (shuffledIndex >= 0) {
                        shuffledIndex -= fromIndex
                    }
                    newShuffledIndices[targetIndex] = shuffledIndex
                }
            }
            // The new Random is seeded with a value drawn from the old order's a.
            player.M = d35(newShuffledIndices, Random(shuffleOrder.a.nextLong()))
        }

        val holders = ArrayList<j63>()
        for (i in mediaSourceList.indices) {
            val newMediaSourceHolder = j63(mediaSourceList[i], player.q)
            holders.add(newMediaSourceHolder)
            // Holders and snapshots are inserted at the same index i, so their order matches;
            // since p was emptied above, it now holds only the new source.
            holderSnapshots.add(i, cm1(newMediaSourceHolder.b, newMediaSourceHolder.a))
        }
        // The shuffle order is extended by the number of new holders before the timeline is built
        // from it.
        player.M = player.M.a(holders.size)

        val wrappedTimeline = vz3(holderSnapshots, player.M)
        val isEmpty = wrappedTimeline.p()
        val windowCount = wrappedTimeline.d
        if (!isEmpty && -1 >= windowCount) {
            throw IllegalSeekPositionException(wrappedTimeline, -1, C.TIME_UNSET)
        }

        val newMediaItemIndex = wrappedTimeline.a(player.H)
        val maskingPlaybackInfo = player.d0(
            player.h0,
            wrappedTimeline,
            player.e0(wrappedTimeline, newMediaItemIndex, C.TIME_UNSET)
        )
        var maskingState = maskingPlaybackInfo.e
        // State 1 is kept. Otherwise a valid index inside a non-empty timeline gives 2 and
        // anything else gives 4; for example index 0 with d=1 yields 2.
        if (newMediaItemIndex != -1 && maskingState != 1) {
            maskingState = if (!wrappedTimeline.p() && newMediaItemIndex < windowCount) {
                2
            } else {
                4
            }
        }
        val maskedPlaybackInfo = dm1.c0(maskingPlaybackInfo, maskingState)
        val startPositionUs = wu5.N(C.TIME_UNSET)
        val shuffleOrder = player.M
        // Message 17 carries the holders, the shuffle order, the start index and the start
        // position, which is TIME_UNSET converted by wu5.N.
        player.l.h_2.a(17, fm1(holders, shuffleOrder, newMediaItemIndex, startPositionUs)).b()

        // 仅当时间线周期发生变化且原时间线不为空时，才需要通知外部重新准备
        val shouldHandleExternalPrepare =
            if (player.h0.b.a.equals(maskedPlaybackInfo.b.a) || player.h0.a.p()) false else true
        player.t0(
            maskedPlaybackInfo,
            0,
            shouldHandleExternalPrepare,
            4,
            player.S(maskedPlaybackInfo),
            -1,
            false
        )
    }

    public abstract fun setPlaybackParameters(param: AdapterHolder?)

    /** 检查vip用户不能展示广告 */
    fun canShowAd(adFormat: AdType): Boolean {
        // AdAppHelper 已被回收时，不进行加载或显示
        if (getAdAppHelper() == null) return false

        //内购vip banner和插屏不能展示广告
        if (adFormat != AdType.REWARDED && AdAppHelper.vipState != MembershipType.NON_VIP) {
            LogUtil.logInfo(
                TAG,
                "VIP用户不能展示广告"
            )
            return false
        }

        //订阅vip插屏奖励不能展示广告
        if (AdAppHelper.vipState == MembershipType.SUBSCRIBE_VIP) {
            LogUtil.logInfo(
                TAG,
                "VIP订阅用户不能展示广告"
            )
            return false
        }

        // Reached only for non-VIP users, or for rewarded ads of a VIP who is not SUBSCRIBE_VIP.
        if (AdAppHelper.context == null) {
            LogUtil.logInfo(
                TAG,
                "context为空"
            )
            return false
        }

        return true
    }

    /**
     * 检查指定广告展示次数是否在限制范围内
     * @param limit 广告展示次数限制
     * @param showCountKey 广告展示次数存储key
     * @param firstShowTimeKey 首次展示时间存储key
     * @return 是否在限制范围内
     */
    fun isShowCountWithinLimit(limit: Int, showCountKey: String, firstShowTimeKey: String): Boolean {
        // Only reads, expires and compares; nothing here writes a non-zero count or time. For
        // example, with limit 3 and a stored count of 3 whose first show was 25 hours ago, both
        // keys reset and it returns true. A stored time of 0 never triggers the reset.
        if (getAdAppHelper() != null) {
            // The !! throws if the helper is alive but AdAppHelper.context is null.
            val context: App = AdAppHelper.context!!
            var nowProCount = AdsPreferences.getIntPref(context, showCountKey)

            // 读取存储的时间戳
            val storedTime: Long = AdsPreferences.getLongPref(context, firstShowTimeKey)

            // 判断时间差是否大于24小时
            if (storedTime != 0L && System.currentTimeMillis() - storedTime > 86400000L) {
                AdsPreferences.putIntPref(context, 0, showCountKey)
                AdsPreferences.putLongPref(context, 0L, firstShowTimeKey)
                nowProCount = 0
            }

            // 判断广告展示次数是否在限制范围内
            if (nowProCount < limit) {
                return true
            }
        }

        return false
    }

    /**
     * Valid only for instances built with the WeakReference constructor; returns null once the
     * helper has been collected.
     */
    public fun getAdAppHelper(): AdAppHelper? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as WeakReference<AdAppHelper>).get()
    }

    /** 获取广告ID */
    abstract fun getAdUnitId(): String

    /**
     * Returns C.TIME_UNSET on an empty timeline; otherwise it reads m from the current window,
     * looked up with the dl5 in delegate and converted by wu5.Y. This needs the type-3
     * constructor.
     */
    public fun getDuration(): Long {
        val player = this as dm1
        val timeline = player.T()
        if (timeline.p()) {
            return C.TIME_UNSET
        }
        return wu5.Y(timeline.m(player.P(), delegate as dl5, 0L).m)
    }

    /**
     * Needs the maxPoolSize constructor.
     */
    public fun getRequestHolder(): x04 {
        return delegate as x04
    }

    /**
     * Only calls v0(); the seek helpers end here when they make no seek.
     */
    public fun checkAccess() {
        val player = this as dm1
        player.v0()
    }

    /**
     * Reads bit `command` of player.O.a.a after calling v0().
     */
    public fun isCommandAvailable(command: Int): Boolean {
        val player = this as dm1
        player.v0()
        return player.O.a.a.get(command)
    }

    /**
     * This check and the next two return false on an empty timeline before casting delegate, so an
     * empty timeline never touches the dl5.
     */
    public fun isCurrentWindowDynamic(): Boolean {
        val player = this as dm1
        val timeline = player.T()
        return !timeline.p() && timeline.m(player.P(), delegate as dl5, 0L).i
    }

    /**
     * Combined with isCurrentWindowDynamic for seekToNextWindow's fallback and with
     * isCurrentWindowLive in seekToPreviousWindow.
     */
    public fun isCurrentWindowSeekable(): Boolean {
        val player = this as dm1
        val timeline = player.T()
        return !timeline.p() && timeline.m(player.P(), delegate as dl5, 0L).a()
    }

    public fun isCurrentWindowLive(): Boolean {
        val player = this as dm1
        val timeline = player.T()
        return !timeline.p() && timeline.m(player.P(), delegate as dl5, 0L).h_2
    }

    fun logAdValue(adValue: AdValue, adUnitId: String, adFormat: String) {
        if (getAdAppHelper() != null) {
            AdAppHelper.adConfig?.logConfig
        }
    }

    /** 优先从对象池中取出，没有可用对象时新建 */
    public fun acquire(): Any? {
        // A null from a() falls through to createTarget().
        val instance = getRequestHolder().a()
        return instance ?: createTarget()
    }

    /**
     * Needs the ArrayDeque form of delegate. Once 20 actions are queued, further ones are dropped
     * and older ones stay.
     */
    public fun addToCache(ad: Action) {
        @Suppress("UNCHECKED_CAST")
        val adCacheList = delegate as ArrayDeque<Action>
        if (adCacheList.size < 20) {
            adCacheList.offer(ad) // 添加到队列末尾
        }
    }

    abstract fun addListener(param: InsetsAnimation?)

    abstract fun removeListener(param: InsetsAnimation?)

    abstract fun onDurationSet(param: InsetsCompat?, param1: MutableList<Any?>?): InsetsCompat?

    abstract fun computeValue(
        adRequest: InsetsAnimation?,
        adInfo: MultiTypeHolder2?
    ): MultiTypeHolder2?

    public fun seekToPrevious() {
        val player = this as dm1
        player.v0()
        seekToPositionInternal(11, -player.v)
    }

    /**
     * Hands target to the x04 via c(), so it needs the maxPoolSize constructor.
     */
    override fun setAdTarget(target: Any) {
        getRequestHolder().c(target)
    }

    companion object {
        private const val TAG = "BaseAdRequest"

        /**
         * 累加广告收益并按阈值上报各类LTV事件
         */
        @JvmStatic
        fun recordAdLtv(
            helper: AdAppHelper,
            adConfig: AdsConfigEntity,
            currencyCode: String,
            value: Float,
            adFormat: AdType
        ) {
            val context: App = helper.context!!

            // 达到配置的LTV等级后上报并清零
            val levelValue = AdsPreferences.getFloatPref(context, "adsLtvLevel2") + value
            // Example: stored 0.7 plus value 0.4 against ltvLevel 1.0 reports 1.1 and stores 0;
            // with value 0.2 it stores 0.9 instead. The whole sum is reported, not just the amount
            // over the level.
            if (levelValue >= adConfig.adControl.ltvLevel) {
                AdAppHelper.analyticsLogger?.logAdsValueEvent("adsltvlevel", levelValue, currencyCode)
                AdsPreferences.putFloatPref(context, "adsLtvLevel2", 0.0f)
            } else {
                AdsPreferences.putFloatPref(context, "adsLtvLevel2", levelValue)
            }

            // 首次打开24小时内，累计LTV达到各档位时各上报一次
            val totalValue = AdsPreferences.getFloatPref(context, "adsLtvLevelNoClear") + value
            AdsPreferences.putFloatPref(context, "adsLtvLevelNoClear", totalValue)
            val logger = AdAppHelper.analyticsLogger
            if (logger != null) {
                val firstOpenTime = AnalyticsLogger.getFirstOpenTime()
                // A first-open time of 0 skips this pass.
                if (firstOpenTime != 0L && System.currentTimeMillis() - firstOpenTime <= 86400000L) {
                    val bundle = Bundle()
                    bundle.putFloat("value", totalValue)
                    bundle.putString("currency", currencyCode)
                    // Each tier fires at most once while its _reported flag stays "1", so one
                    // large total can emit several events in one call; for example a total of 0.25
                    // sends ltv20 and every lower tier not yet sent.
                    for ((threshold, eventName) in listOf(
                        0.4f to "ltv40",
                        0.3f to "ltv30",
                        0.2f to "ltv20",
                        0.1f to "ltv10",
                        0.08f to "ltv08",
                        0.06f to "ltv06",
                        0.04f to "ltv04",
                        0.02f to "ltv02"
                    )) {
                        if (totalValue >= threshold) {
                            val reportedKey = eventName + "_reported"
                            if (SPUtils.getString(reportedKey, "") != "1") {
                                logger.logEvent(eventName, bundle)
                                SPUtils.putString(reportedKey, "1")
                            }
                        }
                    }
                }
            }

            // 插屏/激励：按配置的展示次数和价值上报事件
            if (adFormat == AdType.INTERSTITIAL || adFormat == AdType.REWARDED) {
                // The show count and the never-cleared value are written before the logger and
                // config checks, so they grow even when no event can be sent.
                val adShowValue = AdsPreferences.getFloatPref(context, "adsLtvAdShowCountNoClear") + value
                AdsPreferences.putFloatPref(context, "adsLtvAdShowCountNoClear", adShowValue)
                val showCount = AdsPreferences.getIntPref(context, "adsCountAdShowForLtvCount") + 1
                AdsPreferences.putIntPref(context, showCount, "adsCountAdShowForLtvCount")
                val showLogger = AdAppHelper.analyticsLogger
                if (showLogger != null) {
                    if (adFormat == AdType.INTERSTITIAL || adFormat == AdType.REWARDED) {
                        AppConfigManager.ensureLoaded()
                        val configs: List<PVLtvEventConfigItem>? =
                            AppConfigManager.config.pvLtvEventNoneValueConfig
                        if (!configs.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putFloat("value", adShowValue)
                            bundle.putString("currency", currencyCode)
                            bundle.putString("ad_format", adFormat.name)
                            bundle.putInt("show_count", showCount)
                            for (item in configs) {
                                val (minShowCount, minValue, eventName, validDays, _) = item
                                val firstOpenTime = AnalyticsLogger.getFirstOpenTime()
                                // An item fires when the first-open time is known, lies within
                                // validDays days, the count is at least minShowCount and the value
                                // is at least minValue. For example validDays 3, 50 hours after
                                // first open, 5 shows of 5 and 0.12 against 0.1 fires.
                                if (firstOpenTime == 0L ||
                                    System.currentTimeMillis() - firstOpenTime > 86400 * validDays * 1000L ||
                                    showCount < minShowCount ||
                                    !(adShowValue >= minValue)
                                ) {
                                    continue
                                }
                                val reportedKey = eventName + "_reported"
                                if (SPUtils.getString(reportedKey) != "1") {
                                    showLogger.logEvent(eventName, bundle)
                                    SPUtils.putString(reportedKey, "1")
                                }
                            }
                        }
                    }
                }
            }

            // P10：每满10次展示且累计价值达标时上报并重置
            if (adFormat == AdType.INTERSTITIAL || adFormat == AdType.REWARDED) {
                // Each tier keeps its own count and sum, so one show increments all ten. A tier
                // resets only when its count is at least 10 and its sum reaches its threshold, and
                // otherwise keeps counting past 10. For example, 10 shows worth 0.26 fire and
                // reset p10_ltv25 and every lower tier, while p10_ltv30 keeps accumulating.
                for (tier in listOf(
                    LtvTier("p10_ltv30", "p10Ltv30ShowCount", "p10Ltv30Value", 0.3f),
                    LtvTier("p10_ltv25", "p10Ltv25ShowCount", "p10Ltv25Value", 0.25f),
                    LtvTier("p10_ltv20", "p10Ltv20ShowCount", "p10Ltv20Value", 0.2f),
                    LtvTier("p10_ltv15", "p10Ltv15ShowCount", "p10Ltv15Value", 0.15f),
                    LtvTier("p10_ltv10", "p10Ltv10ShowCount", "p10Ltv10Value", 0.1f),
                    LtvTier("p10_ltv08", "p10Ltv08ShowCount", "p10Ltv08Value", 0.08f),
                    LtvTier("p10_ltv06", "p10Ltv06ShowCount", "p10Ltv06Value", 0.06f),
                    LtvTier("p10_ltv04", "p10Ltv04ShowCount", "p10Ltv04Value", 0.04f),
                    LtvTier("p10_ltv03", "p10Ltv03ShowCount", "p10Ltv03Value", 0.03f),
                    LtvTier("p10_ltv02", "p10Ltv02ShowCount", "p10Ltv02Value", 0.02f)
                )) {
                    // A missing context skips the tier instead of throwing.
                    val tierContext = AdAppHelper.context ?: continue
                    val count = AdsPreferences.getIntPref(tierContext, tier.showCountKey) + 1
                    val accumulated = AdsPreferences.getFloatPref(tierContext, tier.valueKey) + value
                    AdsPreferences.putIntPref(tierContext, count, tier.showCountKey)
                    AdsPreferences.putFloatPref(tierContext, tier.valueKey, accumulated)
                    if (count >= 10 && accumulated >= tier.threshold) {
                        AdAppHelper.analyticsLogger?.logAdsValueEvent(tier.eventName, accumulated, currencyCode)
                        AdsPreferences.putIntPref(tierContext, 0, tier.showCountKey)
                        AdsPreferences.putFloatPref(tierContext, tier.valueKey, 0.0f)
                        LogUtil.logDebug(
                            TAG,
                            "P10 LTV事件已触发并重置: ${tier.eventName}, 展示次数: $count, 累计价值: $accumulated"
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun isCacheNotFull(currentAdMj: Int, maxCacheCount: Int): Boolean {
            if (currentAdMj >= maxCacheCount) {
                LogUtil.logInfo(TAG, "超过缓存个数，不再请求广告")
                return false
            }
            return true
        }

        @JvmStatic
        fun isNotLoading(curAdLoading: Boolean): Boolean {
            if (curAdLoading) {
                LogUtil.logInfo(TAG, "有一个广告正在请求中，不再请求广告")
                return false
            }
            return true
        }

        /** 返回精度类型的中文描述和上报用名称 */
        @JvmStatic
        fun getPrecisionTypeInfo(adValue: AdValue): Pair<String, String> {
            // Unrecognized precision types map to the unknown entry in both strings.
            val description = when (adValue.precisionType) {
                PrecisionType.PRECISE -> "精确值[准]"
                PrecisionType.ESTIMATED -> "报表估算[相对准]"
                PrecisionType.PUBLISHER_PROVIDED -> "发布商提供[不准]"
                else -> "未知[不准]"
            }
            val name = when (adValue.precisionType) {
                PrecisionType.PRECISE -> "precise"
                PrecisionType.ESTIMATED -> "estimated"
                PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
                else -> "unknown"
            }
            return Pair(description, name)
        }

        @JvmStatic
        fun reportAdValue(adValue: AdValue, adUnitId: String, adFormat: String) {
        }
    }
}
