/*
 * Holds remote settings and local play-and-rating state, and decides when to fire once-only
 * analytics events and when a rating prompt is due. Every setting and counter lives in the
 * companion object, so all instances share one copy. initLocalRateConfig must run first: it
 * registers for the remote-config callback and loads saved state on the IO thread. When remote
 * config is ready, onInitComplete parses each JSON key into its settings object for the getters.
 * playStart and playEnd bump persisted counters and log configured events, while
 * saveEpisodeComplete and isShowRateDialog combine the saved play list with RateConfig to gate the
 * prompt.
 */
package com.velrotor.kt.core.firebase

import com.velrotor.kt.core.datamanger.bean.CdnRateConfig
import com.velrotor.kt.core.datamanger.bean.EventConfigItem
import com.velrotor.kt.core.datamanger.bean.LotteryConfig
import com.velrotor.kt.core.datamanger.bean.PVLtvEventConfigItem
import com.velrotor.kt.core.datamanger.bean.SystemRateConfig
import com.velrotor.kt.core.datamanger.bean.VoEventConfig
import com.velrotor.kt.core.datamanger.bean.VoImaAdConfig
import com.velrotor.kt.core.datamanger.bean.VoPayConfig
import com.velrotor.kt.core.datamanger.bean.VoPlayEsp
import com.velrotor.kt.core.datamanger.bean.VoRateConfig
import com.velrotor.kt.core.datamanger.bean.VoRateLocalData
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.runOnIO
import com.velrotor.kt.core.utils.ext.runOnUI
import unnamed.DeferredAction
import com.velrotor.kt.core.utils.log.LogUtils

class RateConfigManager :
    FirebaseRemoteConfigManager.OnInitListener {
    
    companion object {
        private const val KEY_LOCAL_RATE_DATA = "local_rate_data_key"

        /**
         * Cumulative start and end counts, mirrored under "event_play_s" and "event_play_e" in
         * SPUtils; they stay 0 until loadLocalRateData restores them.
         */
        private var playStartCount = 0
        private var playEndCount = 0
        private const val TAG = "RateConfigManager"
        
        /**
         * Null until loadLocalRateData runs. Meanwhile the getters below report 0 or false, and
         * the private writers create a default before writing.
         */
        private var localRateData: VoRateLocalData? = null

        /** The stored rating state, as DeferredAction's play-record kind reads and writes it. */
        var rateLocalData: VoRateLocalData?
            get() = localRateData
            set(value) {
                localRateData = value
            }
        
        @Volatile
        private var instance: RateConfigManager? = null
        /**
         * Each settings object starts as its default and is replaced only when onInitComplete
         * finds a non-empty string for its key, so callers never see null.
         */
        private var rateConfig: VoRateConfig = VoRateConfig()
        private var systemRateConfig: SystemRateConfig = SystemRateConfig()
        private var cdnRateConfig: CdnRateConfig = CdnRateConfig()
        private var eventConfig: VoEventConfig = VoEventConfig()
        private var payConfig: VoPayConfig = VoPayConfig()
        private var lotteryConfig: LotteryConfig = LotteryConfig()
        private var imaAdConfig: VoImaAdConfig = VoImaAdConfig()
        
        private fun loadLocalRateData() {
            try {
                val eventPlayS = SPUtils.getInt("event_play_s")
                playStartCount = eventPlayS
                val eventPlayE = SPUtils.getInt("event_play_e")
                playEndCount = eventPlayE
                // An empty stored string means nothing was saved yet. Both that case and a parse
                // that yields null fall back to a fresh VoRateLocalData.
                val localRate = SPUtils.getString(KEY_LOCAL_RATE_DATA)
                val localRateData1 =
                    if (localRate.isNotEmpty()) SPUtils.gson().fromJson(
                        localRate,
                        VoRateLocalData::class.java
                    ) else null
                localRateData = localRateData1 ?: VoRateLocalData()
            } catch (e: Exception) {
                // A read or parse failure is logged and replaced by a default, so once this has
                // run localRateData is non-null.
                LogUtils.e(TAG, e.message, e)
                localRateData = VoRateLocalData()
            }
        }

        /**
         * Adds one (tvId, videoIndex) pair to the saved play list and writes the whole state back
         * as JSON under KEY_LOCAL_RATE_DATA. A pair already in the list returns early without
         * writing, so the list, and with it getPlayCount, counts distinct episodes, not plays. For
         * example, finishing episode 3 of show 12 twice adds one entry.
         */
        private fun addPlayVideo(tvId: Int?, videoIndex: Int?) {
            if (localRateData == null) {
                localRateData = VoRateLocalData()
            }
            val list = localRateData!!.playVideos
            val hasEsp = list.any {
                (tvId != null && it.tvId == tvId) && (videoIndex != null && it.videoIndex == videoIndex)
            }
            if (hasEsp) {
                return
            }
            list.add(VoPlayEsp(tvId!!, videoIndex!!))
            localRateData!!.playVideos = list
            val data = localRateData
            val value = if (data == null) {
                ""
            } else {
                SPUtils.gson().toJson(data)
            }
            SPUtils.putString(KEY_LOCAL_RATE_DATA, value)
        }
        
        /**
         * Besides the rating, this stamps lastShowRateDialogTime with now, which restarts the
         * interval that isShowRateDialog measures.
         */
        private fun saveRateValue(rate: Int) {
            if (localRateData == null) {
                localRateData = VoRateLocalData()
            }
            localRateData?.rate = rate
            localRateData?.lastShowRateDialogTime = System.currentTimeMillis()
            val data = localRateData
            val value = if (data == null) {
                ""
            } else {
                SPUtils.gson().toJson(data)
            }
            SPUtils.putString(KEY_LOCAL_RATE_DATA, value)
        }
        
        /**
         * 更新最后一次显示弹窗的时间（用于固定时间间隔逻辑）
         */
        private fun updateLastShowRateDialogTime() {
            if (localRateData == null) {
                localRateData = VoRateLocalData()
            }
            localRateData!!.lastShowRateDialogTime = System.currentTimeMillis()
            val data = localRateData
            val value = if (data == null) {
                ""
            } else {
                SPUtils.gson().toJson(data)
            }
            // Like the other writers, this persists the whole state object, so any play entries or
            // rating held in memory are written along with the new time.
            SPUtils.putString(KEY_LOCAL_RATE_DATA, value)
        }
        
        fun getInstance(): RateConfigManager {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: RateConfigManager().also { instance = it }
            }
        }
    }

    fun getCommonEventConfigItems(): List<EventConfigItem> {
        return eventConfig.commonEventConfig
    }

    fun getEventConfigInfos(): List<EventConfigItem> {
        return eventConfig.configInfos
    }

    fun getCdnHost(): String {
        // The configured host is returned only while openFlag is exactly 1; any other value,
        // including the default, gives an empty string.
        if (cdnRateConfig.openFlag == 1) {
            return cdnRateConfig.cdnHost
        }
        return ""
    }

    fun getImaAdConfig(): VoImaAdConfig {
        return imaAdConfig
    }

    fun getLotteryConfig(): LotteryConfig {
        return lotteryConfig
    }

    fun getPVLtvEventConfig(): List<PVLtvEventConfigItem> {
        return eventConfig.pvLtvEventNoneValueConfig
    }

    fun getPayConfig(): VoPayConfig {
        return payConfig
    }

    fun getPlayCount(): Int {
        // This counts saved distinct episodes from the play list, not playStartCount.
        val rateData = localRateData ?: return 0
        return rateData.playVideos.size
    }

    fun getRate(): Int {
        val rateData = localRateData ?: return 0
        return rateData.rate
    }

    /**
     * 上传事件统计
     */
    fun logAnalyticsEvent(key: String) {
        // Logs with no parameters; playStart and playEnd send every configured and milestone event
        // through here.
        AnalyticsManager.getInstance().logEvent(key)
    }
    
    /**
     * 初始化评分配置
     */
    fun initLocalRateConfig() {
        // Registering before loading means remote settings and saved state arrive independently.
        // Until the IO load finishes, getRate, getPlayCount and isShowRateDialog report 0 or
        // false.
        FirebaseRemoteConfigManager.getInstance().addInitListener(this)
        runOnIO { loadLocalRateData() }
    }

    /**
     * 检查是否需要显示评分弹窗
     * 固定时间间隔模式：
     * 1. 用户未给出5星评分（rate != 5）
     * 2. 配置开关已开启（rateFlag != 0）
     * 3. 播放视频数达到配置要求
     * 4. 距离上次显示弹窗已超过配置的时间间隔（timeInterval来自远程配置）
     * 
     * @return 如果满足条件返回 true，否则返回 false
     */
    fun isShowRateDialog(): Boolean {
        // A saved rate of exactly 5 blocks the prompt whatever the settings; any other rate,
        // including 0, goes on to the checks below.
        val rateData = localRateData ?: return false
        if (rateData.rate == 5) return false
        // 检查配置开关是否开启
        if (rateConfig.rateFlag == 0) {
            return false
        }
        // 检查播放视频数是否达到要求
        if (rateData.playVideos.size < rateConfig.playEpisodeCount) {
            return false
        }
        // 如果弹窗没有被展示过，返回true
        if (rateData.lastShowRateDialogTime == 0L) {
            return true
        }
        // 固定时间间隔模式：检查当前时间与上次显示时间的间隔
        val currentTime = System.currentTimeMillis()
        // Worked example: timeInterval 30 gives 30 * 60 * 1000 = 1,800,000 ms, so a prompt last
        // shown 29 minutes ago gives false and one shown 31 minutes ago gives true. The comparison
        // is strict.
        val timeDiff = currentTime - rateData.lastShowRateDialogTime
        // 将timeInterval从分钟转换为毫秒
        return timeDiff > rateConfig.timeInterval * 60 * 1000
    }
    
    /**
     * 检查语言是否在支持列表中
     * @param language 语言代码（如 "en", "zh", "ar" 等）
     * @return 如果语言在支持列表中返回 true，否则返回 false
     */
    fun isSupportLanguage(language: String): Boolean {
        return systemRateConfig.supportedLanguages.contains(language)
    }
    
    /**
     * 获取加载字幕到播放的时间间隔
     * @return 时间间隔
     */
    fun loadSubTitleToPlayInterval(): Int {
        return systemRateConfig.loadSubTitleToPlayInterval
    }
    
    /**
     * 获取字幕加载失败后的重试次数
     * @return 重试次数
     */
    fun loadSubtitleRetryCount(): Int {
        return systemRateConfig.loadSubtitleRetryCount
    }
    
    /**
     * 获取是否开启日志上报
     * @return true 表示开启日志上报，false 表示关闭
     */
    fun logReportIsOpen(): Boolean {
        // Reporting is on only for a value of exactly 1; the default and every other value read as
        // off.
        return systemRateConfig.logReport == 1
    }
    
    /**
     * Reads each remote key in a fixed order and replaces the matching settings object only when
     * its string is non-empty, so a missing key keeps the previous or default value. All parses
     * share one try block. An exception from any parse, or a null result tripping !!, is logged
     * and leaves that key and every later one unchanged. For example, bad EventConfig JSON leaves
     * PayConfig through ImaAdConfig as they were.
     */
    override fun onInitComplete() {
        try {
            val hitEvent = FirebaseRemoteConfigManager.getInstance().getString("RateConfig")
            if (hitEvent.isNotEmpty()) {
                rateConfig = JsonUtils.fromJson(hitEvent, VoRateConfig::class.java)!!
            }
            
            val eventIsOpen = FirebaseRemoteConfigManager.getInstance().getString("EventConfig")
            if (eventIsOpen.isNotEmpty()) {
                eventConfig = JsonUtils.fromJson(eventIsOpen, VoEventConfig::class.java)!!
            }
            
            val payIsOpen = FirebaseRemoteConfigManager.getInstance().getString("PayConfig")
            if (payIsOpen.isNotEmpty()) {
                payConfig = JsonUtils.fromJson(payIsOpen, VoPayConfig::class.java)!!
            }
            
            val lotteryNum = FirebaseRemoteConfigManager.getInstance().getString("LotteryConfig")
            if (lotteryNum.isNotEmpty()) {
                lotteryConfig = JsonUtils.fromJson(lotteryNum, LotteryConfig::class.java)!!
            }

            val logReport = FirebaseRemoteConfigManager.getInstance().getString("SystemConfig")
            if (logReport.isNotEmpty()) {
                systemRateConfig = JsonUtils.fromJson(logReport, SystemRateConfig::class.java)!!
            }

            val cdnConfig = FirebaseRemoteConfigManager.getInstance().getString("cdnConfig")
            if (cdnConfig.isNotEmpty()) {
                cdnRateConfig = JsonUtils.fromJson(cdnConfig, CdnRateConfig::class.java)!!
            }
            
            // 读取IMA配置
            val imaAdConfigString = FirebaseRemoteConfigManager.getInstance().getString("ImaAdConfig")
            if (imaAdConfigString.isNotEmpty()) {
                imaAdConfig = JsonUtils.fromJson(imaAdConfigString, VoImaAdConfig::class.java)!!
                LogUtils.i(TAG, "IMA Ad Config loaded: enabled=${imaAdConfig.adEnabled}, useTestAd=${imaAdConfig.useTestAd}, triggerTime=${imaAdConfig.adTriggerTimeSeconds}s")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message, e)
        }
    }
    
    /**
     * Bumps and persists the end counter, then fires end events (eventType 1) at most once each.
     * The event name itself serves as an SPUtils key, and its presence marks the event as already
     * sent. Only the first per-episode entry with an exact tvId and episode match is considered. A
     * common event fires once the cumulative end count reaches its episodeNum; with episodeNum 5
     * it fires on the fifth end and is skipped afterwards.
     */
    fun playEnd(tvId: Int, eposide: Int) {
        playEndCount += 1
        SPUtils.putInt("event_play_e", playEndCount)
        val hasEvent = eventConfig.configInfos.find {
            it.tvId == tvId && it.episodeNum == eposide && it.eventType == 1
        }
        if (hasEvent != null) {
            val eventName = hasEvent.eventName
            val spValue = SPUtils.contains(eventName)
            if (!spValue) {
                SPUtils.putString(eventName, "1")
                logAnalyticsEvent(eventName)
            }
        }

        val list = eventConfig.commonEventConfig.filter {
            playEndCount >= it.episodeNum && it.eventType == 1
        }

        list.forEach { eventItem: EventConfigItem ->
            val eventName = eventItem.eventName
            SPUtils.contains(eventName).takeIf {
                !it
            }?.let {
                SPUtils.putString(eventName, "1")
                logAnalyticsEvent(eventName)
            }
        }
    }
    
    /**
     * Uses the same once-only scheme as playEnd, with eventType 0 and the start counter, and also
     * drives the remarketing milestones below.
     */
    fun playStart(tvId: Int, eposide: Int) {
        playStartCount += 1
        SPUtils.putInt("event_play_s", playStartCount)
        val hasEvent = eventConfig.configInfos.find {
            it.tvId == tvId && it.episodeNum == eposide && it.eventType == 0
        }
        if (hasEvent != null) {
            val eventName = hasEvent.eventName
            val spValue = SPUtils.contains(eventName)
            if (!spValue) {
                SPUtils.putString(eventName, "1")
                logAnalyticsEvent(eventName)
            }
        }

        val configLis = eventConfig.commonEventConfig.filter {
            playStartCount >= it.episodeNum && it.eventType == 0
        }

        configLis.forEach {  eventItem: EventConfigItem ->
            val eventName = eventItem.eventName
            SPUtils.contains(eventName).takeIf {
                !it
            }?.let {
                SPUtils.putString(eventName, "1")
                logAnalyticsEvent(eventName)
            }
        }

        val countKey = "remarketing_ep_play_count"
        val timestampKey = "remarketing_timestamp"
        
        // 1. Increment count
        val currentCount = SPUtils.getLong(countKey) + 1
        SPUtils.putLong(countKey, currentCount)
        
        // 2. Check if within 24 hours of the remarketing timestamp
        val installTime = SPUtils.getLong(timestampKey, 0L)
        // The remarketing count grows on every start, even outside the window. A stored timestamp
        // of 0, or none at all, means no milestone is logged.
        if (installTime > 0) {
            val currentTime = System.currentTimeMillis()
            // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms, inclusive. Milestones match exact
            // counts, so a count that passes 10 outside the window never logs rmk_play_10_s later.
            if (currentTime - installTime <= 24 * 60 * 60 * 1000L) {
                // Check milestones
                when (currentCount) {
                    10L -> logAnalyticsEvent("rmk_play_10_s")
                    20L -> logAnalyticsEvent("rmk_play_20_s")
                    30L -> logAnalyticsEvent("rmk_play_30_s")
                }
            }
        }
    }
    
    /**
     * Null ids are dropped here, which is what lets the play record unwrap them. Once it is
     * recorded, the rating rule is asked; when it says yes, the prompt's showing is stamped and
     * [onRateDialogDue] runs on the main thread.
     */
    fun saveEpisodeComplete(tvId: Int?, episodeNum: Int?, onRateDialogDue: (() -> Unit)? = null) {
        if (tvId != null && episodeNum != null) {
            runOnIO {
                DeferredAction(7, tvId, episodeNum).invoke()
                // Without a callback the rule is not checked and nothing is stamped. Stamping
                // before posting means a second completion soon after is measured from this
                // showing rather than seeing the prompt as never shown.
                if (onRateDialogDue != null && isShowRateDialog()) {
                    updateLastShowRateDialogTime()
                    runOnUI(onRateDialogDue)
                }
            }
        }
    }

    fun saveRate(rate: Int) {
        // The write happens on the IO thread, so getRate can still return the old value until that
        // block runs.
        runOnIO { saveRateValue(rate) }
    }

    fun startShowPromotionPosition(): Int {
        return systemRateConfig.startShowPromotionPosition
    }
    
    fun startShowPromotionPosition2(): Int {
        return systemRateConfig.startShowPromotionPosition2
    }

    fun subtitleLogReport(): Boolean {
        return systemRateConfig.subtitleLogReport == 1
    }

    fun updateLastTime() {
        // Stamps the prompt time without a rating, which restarts the interval that
        // isShowRateDialog measures.
        runOnIO {  updateLastShowRateDialogTime() }
    }
}
