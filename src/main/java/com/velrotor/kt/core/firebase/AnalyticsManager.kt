/*
 * Sends the app's analytics events to Firebase Analytics, plus one ad-revenue milestone to
 * Facebook App Events, through a single lazily created instance. Every Firebase event goes through
 * logEvent, which uses a FirebaseAnalytics object obtained on first use and initializes the
 * default FirebaseApp when needed. Most report methods copy their arguments into a Bundle and log
 * it at once. The ad-revenue and milestone methods keep one-time flags, dates and a running
 * revenue sum in SPUtils, so repeated calls do not repeat those events across launches. Several of
 * these gates depend on the install's first-open time, read from a SharedPreferences file.
 */
package com.velrotor.kt.core.firebase

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.AppEventsLogger
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.zenronor.ads.util.EventReport
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Singleton reached through getInstance; it implements EventReport so code that reports ads can
 * send value, LTV and impression callbacks here.
 */
class AnalyticsManager private constructor(): EventReport {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getAnalytics create the
     * FirebaseAnalytics object only once.
     */
    private val analyticsLazy: Lazy<FirebaseAnalytics> = lazy {
        getOrInitAnalytics()
    }

    /**
     * Firebase.analytics throws IllegalStateException when no default FirebaseApp exists yet. In
     * that case the app is initialized with the application context and the lookup is retried
     * once; a second failure propagates to the caller.
     */
    private fun getOrInitAnalytics(): FirebaseAnalytics {
        return try {
            Firebase.analytics
        } catch (e: IllegalStateException) {
            FirebaseApp.initializeApp(appCxt)
            Firebase.analytics
        }
    }

    /**
     * Every Firebase call in this class goes through here, so the first event or user property
     * logged triggers initialization.
     */
    private fun getAnalytics() = analyticsLazy.value

    companion object {
        @Volatile
        private var instance: AnalyticsManager? = null
        /**
         * Revenue sum at which accumulatePurchaseValue fires the Facebook ad_revenue_001 event and
         * starts over.
         */
        private const val AD_REVENUE_THRESHOLD = 0.01f
        /**
         * SPUtils key holding the running ad revenue that has not yet crossed the threshold.
         */
        private const val ACCUMULATED_PURCHASE_VALUE = "accumulated_purchase_value"

        fun getInstance(): AnalyticsManager = instance ?: synchronized(this) {
            instance ?: AnalyticsManager().also { instance = it }
        }
    }

    /**
     * Reads first_open_time in milliseconds from the named SharedPreferences file. A missing key
     * or any exception yields 0, which every caller treats as not a new user.
     */
    private fun getFirstOpenTime(): Long {
        return try {
            appCxt.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
                .getLong("first_open_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private fun isNewUserWithinOneDay(): Boolean {
        val firstOpenTime = getFirstOpenTime()
        // Without a known first-open time, no day-window event can fire.
        if (firstOpenTime == 0L) return false

        val currentTime = System.currentTimeMillis()
        // 86,400,000 ms. This still fits in Int, so the Int arithmetic here does not overflow.
        val oneDayInMillis = 24 * 60 * 60 * 1000 // 一天的毫秒数

        return currentTime - firstOpenTime <= oneDayInMillis
    }

    private fun isNewUserWithinTwoDays(): Boolean {
        val firstOpenTime = getFirstOpenTime()
        if (firstOpenTime == 0L) return false

        val currentTime = System.currentTimeMillis()
        // 172,800,000 ms, also within the Int range.
        val twoDayInMillis = 2 * 24 * 60 * 60 * 1000 // 两天的毫秒数

        return currentTime - firstOpenTime <= twoDayInMillis
    }

    /**
     * General form of the two checks above. For example, days = 3 gives a window of 259,200,000
     * ms, and a user whose first open was 2.5 days ago passes.
     */
    private fun isNewUserWithinDays(days: Int): Boolean {
        val firstOpenTime = getFirstOpenTime()
        if (firstOpenTime == 0L) return false

        val currentTime = System.currentTimeMillis()
        // The 1000L literal makes the product a Long, so large day counts from config cannot
        // overflow Int.
        val oneDayInMillis = days * 24 * 60 * 60 * 1000L // days 天的毫秒数

        return currentTime - firstOpenTime <= oneDayInMillis
    }
    private var reportedFlag = false
    /**
     * Only interstitial and rewarded ads are checked against the remote PV/LTV rules. Other
     * formats, and an empty or null config, log nothing.
     */
    override fun reportAdsShowCountValueXDay(showCount: Int,
                                            value: Float,
                                            currency: String,
                                            adFormat: AdFormat) {
        when(adFormat){
            AdFormat.INTERSTITIAL, AdFormat.REWARDED -> {
                val pvltvEventConfig = RateConfigManager.getInstance().getPVLtvEventConfig()
                if (pvltvEventConfig.isNullOrEmpty()){
                    return
                }
                // One bundle is built before the loop and shared by every rule that fires for this
                // call.
                val bundle = Bundle().apply {
                    putFloat("value", value)
                    putString("currency", currency)
                    putString("ad_format", adFormat.name)
                    putInt("show_count", showCount)
                }
                pvltvEventConfig.forEach {
                    // Each config entry destructures by position: show-count threshold, revenue
                    // threshold, event name, day window and an unused name field.
                    val (pv, revenue, logName, xDay, jsonName) = it
                    // A rule fires only when all three conditions hold: the user is within xDay
                    // days of first open, showCount has reached pv, and value has reached revenue.
                    // For example, pv = 5, revenue = 0.1 and xDay = 3 need at least 5 shows and
                    // 0.1 revenue within 3 days.
                    if (!isNewUserWithinDays(xDay) || showCount < pv || value < revenue) {
                        return@forEach
                    }
                    // The flag is per event name, so each configured event is logged at most once
                    // per install, even if later calls pass the thresholds again.
                    val keyReported = "${logName}_reported"
                    if ("1" != SPUtils.getString(keyReported)){
                        logEvent(logName, bundle)
                        SPUtils.putString(keyReported, "1")
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Fires fixed LTV milestone events only during the first day after first open. Each check runs
     * independently, so one call can fire several milestones. For example, value = 0.25 logs
     * ltv20, ltv10, ltv08, ltv06, ltv04 and ltv02 (those not yet flagged), but not ltv30 or ltv40.
     */
    override fun reportAdsLTVOneDay(value: Float, currency: String) {
        if (!isNewUserWithinOneDay()) return
        val bundle = Bundle().apply {
            putFloat("value", value)
            putString("currency", currency)
        }
        // Each milestone is gated by its own SPUtils flag, so it is logged at most once, however
        // many later calls exceed it.
        if (value >= 0.4f) {
            val key40_reported = "ltv40_reported"
            if ("1" != SPUtils.getString(key40_reported)) {
                logEvent("ltv40", bundle)
                SPUtils.putString(key40_reported, "1")
            }
        }
        if (value >= 0.3f) {
            val key30_reported = "ltv30_reported"
            if ("1" != SPUtils.getString(key30_reported)) {
                logEvent("ltv30", bundle)
                SPUtils.putString(key30_reported, "1")
            }
        }
        if (value >= 0.2f) {
            val key20_reported = "ltv20_reported"
            if ("1" != SPUtils.getString(key20_reported)) {
                logEvent("ltv20", bundle)
                SPUtils.putString(key20_reported, "1")
            }
        }
        if (value >= 0.1f) {
            val key10_reported = "ltv10_reported"
            if ("1" != SPUtils.getString(key10_reported)) {
                logEvent("ltv10", bundle)
                SPUtils.putString(key10_reported, "1")
            }
        }
        if (value >= 0.08f) {
            val key08_reported = "ltv08_reported"
            if ("1" != SPUtils.getString(key08_reported)) {
                logEvent("ltv08", bundle)
                SPUtils.putString(key08_reported, "1")
            }
        }
        if (value >= 0.06f) {
            val key06_reported = "ltv06_reported"
            if ("1" != SPUtils.getString(key06_reported)) {
                logEvent("ltv06", bundle)
                SPUtils.putString(key06_reported, "1")
            }
        }
        if (value >= 0.04f) {
            val key04_reported = "ltv04_reported"
            if ("1" != SPUtils.getString(key04_reported)) {
                logEvent("ltv04", bundle)
                SPUtils.putString(key04_reported, "1")
            }
        }
        if (value >= 0.02f) {
            val key02_reported = "ltv02_reported"
            if ("1" != SPUtils.getString(key02_reported)) {
                logEvent("ltv02", bundle)
                SPUtils.putString(key02_reported, "1")
            }
        }
    }

    /**
     * Logs a free-form event; the parameter types are mapped by toBundle.
     */
    override fun reportEvent(category: String, vararg params: Pair<String, Any>) {
        logEvent(category, params.toBundle())
    }

    /**
     * value and currency are put after the params are copied, so they replace any params that use
     * the same keys.
     */
    override fun reportValueEvent(category: String, value: Float, currency: String, vararg params: Pair<String, Any>) {
        logEvent(category, params.toBundle().apply {
            putFloat("value", value)
            putString("currency", currency)
        })
    }

    /**
     * Known primitive types and String keep their Bundle type; any other value is stored as its
     * toString() text.
     */
    fun Array<out Pair<String, Any>>.toBundle(): Bundle {
        val bundle = Bundle()
        filterNotNull().forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * Every impression adds its revenue to the running sum. A separate flag makes
     * ad_impression_once log only once per install, with no parameters; the vararg params and
     * currency are not used.
     */
    override fun reportAdImpressionForThirdParty(value: Float, currency: String, vararg params: Pair<String, Any>) {
        // 累加广告收益
        accumulatePurchaseValue(value, currency)
        if ("1" != SPUtils.getString("ad_impression_once")){
            val bundle = null
            logEvent("ad_impression_once", bundle)
            SPUtils.putString("ad_impression_once", "1")
        }
    }

    // 累加广告收益并在达到阈值时上报
    private fun accumulatePurchaseValue(value: Float, currency: String) {
        // 从SharedPreferences获取当前累积的金额
        val accumulatedValue = SPUtils.getFloat(ACCUMULATED_PURCHASE_VALUE, 0f) + value
        // 检查是否达到阈值
        if (accumulatedValue >= AD_REVENUE_THRESHOLD) {
            // The running sum is reset to 0 rather than reduced by the threshold. For example, a
            // stored 0.004 plus 0.007 gives 0.011, which fires one event and drops the extra
            // 0.001.
            logFacebookEvent("ad_revenue_001",null)
            // 重置累积变量
            SPUtils.putFloat(ACCUMULATED_PURCHASE_VALUE, 0f)
        } else {
            // Below the threshold the new sum is saved for the next impression. For example, 0.003
            // plus 0.004 stores 0.007.
            SPUtils.putFloat(ACCUMULATED_PURCHASE_VALUE, accumulatedValue)
        }
    }

    /**
     * 首次打开
     */
    fun appFirstOpen(){
        // Sets the first_open flag once and logs no event; later calls return at once.
        if ("1" == SPUtils.getString("first_open")) return
        SPUtils.putString("first_open", "1")
    }

    /**
     * 广告接入完成后进入应用
     */
    fun reportAppColdStart(){
        // Logged on every call, with no parameters and no once-only gate.
        logEvent("app_cold_start",null)
    }

    /**
     * 主卡资源，底Tab视频点击
     */
    fun logHomeVideoClickEvent(clickId: Int, title: String?, clickSource: Int){
        val bundle = Bundle().apply {
            putString("title", title)
            putInt("clickId", clickId)
            putInt("clickSource", clickSource)
        }
        // The general click event logs on every call; the per-day event below is limited to one
        // per Pacific-time calendar day.
        logEvent("main_card_click",bundle)
        logMainCardClickPerDay(clickId, title, clickSource)
        // The main_card_click flag is only set here and does not affect the logging above.
        if ("1" == SPUtils.getString("main_card_click")) return
        SPUtils.putString("main_card_click", "1")
    }
    private fun logMainCardClickPerDay(clickId: Int, title: String?, clickSource: Int) {
        // A new formatter is created on each call, so the non-thread-safe SimpleDateFormat is
        // never shared.
        val dateFormatPT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Days change at midnight Los Angeles time, not the device's local time. A click at 23:30
        // PT and one at 00:10 PT the next day both report.
        dateFormatPT.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        val todayPT = dateFormatPT.format(Date())

        val lastReportDate = SPUtils.getString("main_card_click_pre_day_last_report_date")
        // Any stored value other than today's PT date string triggers a report, and the date is
        // then saved, so a second click on the same PT day is skipped.
        if (todayPT != lastReportDate) {
            val bundle = Bundle().apply {
                putString("title", title)
                putInt("clickId", clickId)
                putInt("clickSource", clickSource)
            }
            logEvent("main_card_click_pre_day", bundle)
            SPUtils.putString("main_card_click_pre_day_last_report_date", todayPT)
        }
    }

    /**
     * 账号点赞
     */
    fun logLikeEvent(isLike: Int, videoIndex: Int, tvId: String?, accountId: String?) {
        val bundle = Bundle().apply {
            putInt("isLike", isLike)
            putInt("videoIndex", videoIndex)
            putString("tvId", tvId)
            putString("accountId", accountId)
        }
        logEvent("like_event", bundle)
    }

    /**
     * 账号收藏
     */
    fun logFavoriteEvent(isFavorite: Int, mediaType: Int, contentIds: ArrayList<Int>?, accountId: String?) {
        val bundle = Bundle().apply {
            putInt("isFavorite", isFavorite)
            putInt("mediaType", mediaType)
            // putIntegerArrayList accepts a null list, so contentIds may be absent.
            putIntegerArrayList("contentIds", contentIds)
            putString("accountId", accountId)
        }
        logEvent("favorite_event", bundle)
    }

    /**
     * 账号订阅
     */
    fun logSubscriptionEvent(sku: String, orderId: String?, accountId: String?) {
        val bundle = Bundle().apply {
            putString("sku", sku)
            putString("orderId", orderId)
            putString("accountId", accountId)
        }
        logEvent("subscription_success_event", bundle)
    }

    /**
     * 账号订阅失败
     */
    fun logSubscriptionFailedEvent(code: Int?, reason: String?, accountId: String?) {
        val bundle = Bundle().apply {
            // A missing code is logged as 0, so a real code of 0 and a missing code look the same.
            putInt("code", code?:0)
            putString("reason", reason)
            putString("accountId", accountId)
        }
        logEvent("subscription_failed_event", bundle)
    }

    /**
     * 账号登录
     */
    fun logLoginEvent(loginType: String, accountId: String?,token: String?) {
        // The token argument is not placed in the bundle.
        val bundle = Bundle().apply {
            putString("loginType", loginType)
            putString("accountId", accountId)
        }
        logEvent("login_event", bundle)
    }

    /**
     * 解锁剧集
     */
    fun unLockEpisodeEvent(bundle: Bundle) {
        logEvent("unlock_episode", bundle)
    }

    /**
     * 搜索行为
     */
    fun logSearchEvent(accountId: String?, searchKeyword: String?) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
            putString("searchKeyword", searchKeyword)
        }
        logEvent("search_event", bundle)
    }

    /**
     * 触发收看新剧
     */
    fun logPlayEpisodeStart(tvId: Int, videoIndex: Int) {
        val bundle = Bundle().apply {
            putInt("tvId", tvId)
            putInt("videoIndex", videoIndex)
        }
        logEvent("play_episode_start", bundle)
        // Besides logging, this forwards the tvId and videoIndex to RateConfigManager's playStart
        // so it can track playback.
        RateConfigManager.getInstance().playStart(tvId, videoIndex)
    }

    /**
     * 发现相关入口或的播放
     */
    fun logDiscoverPlayStart(tvId: Int, svId: Int) {
        val bundle = Bundle().apply {
            putInt("tvId", tvId)
            putInt("svId", svId)
        }
        logEvent("play_discover", bundle)
    }

    /**
     * 播放器加载完成
     */
    fun logPrepareComplete(tvId: Int, videoIndex: Int, videoDuration: Long, initEndtime: Long = 0, load_endtime: Long = 0, is_first_enter: Int) {
        val bundle = Bundle().apply {
            putInt("tvId", tvId)
            putInt("videoIndex", videoIndex)
            putLong("videoDuration", videoDuration)
            putLong("initEndTime", initEndtime)
            putLong("loadEndTime", load_endtime)
            putInt("isFirstEnter", is_first_enter)
        }
        logEvent("play_onload_end", bundle)
    }

    /**
     * 播放器开始加载
     */
    fun logStartPrepare(tvId: String?, videoIndex: Int, videoDuration: Long) {
        val bundle = Bundle().apply {
            putString("tvId", tvId)
            putInt("videoIndex", videoIndex)
            putLong("videoDuration", videoDuration)
        }
        logEvent("play_onload_start", bundle)
    }


    /**
     * 播放结束
     */
    fun playEnd(tvId: Int, videoIndex: Int, videoDuration: Long) {
        val bundle = Bundle().apply {
            putInt("tvId", tvId)
            putInt("videoIndex", videoIndex)
            putLong("videoDuration", videoDuration)
        }
        logEvent("play_end", bundle)
        // Pairs with logPlayEpisodeStart: it notifies RateConfigManager's playEnd with the same
        // tvId and videoIndex.
        RateConfigManager.getInstance().playEnd(tvId, videoIndex)
    }

    /**
     * 应用启动
     */
    fun logAppStartEvent(startType: Int, startTime: Long, lastExitTime: Long? = null) {
        val bundle = Bundle().apply {
            putLong("startTime", startTime)
            putInt("startType", startType)
            // Both exit fields are added only when lastExitTime is known. For example, startTime
            // 10,000 and lastExitTime 4,000 give backgroundDuration 6,000, in the same unit the
            // caller uses.
            lastExitTime?.let {
                putLong("lastExitTime", lastExitTime)
                putLong("backgroundDuration", startTime - lastExitTime)
            }
        }
        logEvent("app_start", bundle)
    }

    /**
     * 通知收到
     */
    fun receivedNotification(accountId: String?, fireBaseMsgToken: String?, msgData: String) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
            putString("fireBaseMsgToken", fireBaseMsgToken)
            putString("msgData", msgData)
        }
        logEvent("received_notification", bundle)
    }

    /**
     * 通知权限允许
     */
    fun notificationAllowed(accountId: String?) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
        }
        logEvent("notification_allowed", bundle)
    }

    /**
     * 通知权限拒绝
     */
    fun notificationDenied(accountId: String?) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
        }
        logEvent("notification_denied", bundle)
    }

    /**
     * A new AppEventsLogger is created on each call; it is used only for the ad-revenue threshold
     * event.
     */
    private fun logFacebookEvent(eventName: String, args: Bundle? = null) {
        val logger = AppEventsLogger.newLogger(appCxt)
        logger.logEvent(eventName, args)
    }

    /**
     * Single path to Firebase for every event in this class. A null bundle logs the event with no
     * parameters.
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        getAnalytics().logEvent(eventName, bundle)
    }

    /**
     * 接口请求异常
     */
    fun apiRequestException(requestType: Int, errorMsg: String, tvId: String? = "", mediaSource: Int = 0, languageCode: String = "") {
        val bundle = Bundle().apply {
            putInt("requestType", requestType)
            putString("errorMsg", errorMsg)
            putString("tvId", tvId)
            putInt("mediaSource", mediaSource)
            putString("languageCode", languageCode)
        }
        logEvent("api_request_exception", bundle)
    }

    /**
     * 用户语言匹配失败
     */
    fun noMatchLanguage(languageCode: String, countryCode: String) {
        // Any non-empty stored value stops the report. The flag is written before logging, so the
        // event is sent at most once per install.
        if (0 != SPUtils.getString("no_match_language").length) return
        SPUtils.putString("no_match_language", "1")
        val bundle = Bundle().apply {
            putString("language", languageCode)
            putString("country", countryCode)
        }
        // The debug log shows the device's default locale, not the codes passed in and reported.
        LogUtils.d("noMatchLanguage","${Locale.getDefault().language} and country = ${Locale.getDefault().country}")
        logEvent("no_match_language", bundle)
    }

    /**
     * The flag is set before the event is logged, so the install source is reported at most once,
     * even if the logging call fails.
     */
    fun installSourceReport(channelId: String) {
        val isReported = SPUtils.getBoolean("install_source_report")
        if (isReported) return
        SPUtils.putBoolean("install_source_report", true)
        logEvent("install_source", Bundle().apply {
            putString("channelId", channelId)
        })
    }

    fun logCoinReceiveEvent(accountId: String?, taskType: Int, coinAmount: Int) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
            putInt("taskType", taskType)
            putInt("coinAmount", coinAmount)
        }
        logEvent("coin_receive", bundle)
    }

    fun logCoinExchangeEvent(accountId: String?, coinType: String) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
            putString("coinType", coinType)
        }
        logEvent("coin_exchange", bundle)
    }

    fun logNovelItemClickEvent(novelId: String?, clickSource: Int, accountId: String?) {
        val bundle = Bundle().apply {
            putString("novelId", novelId)
            putInt("clickSource", clickSource)
            putString("accountId", accountId)
        }
        logEvent("novel_item_click", bundle)
    }

    fun logNovelPageTurnEvent(accountId: String?, bookId: String?, chapterId: String?, currentPage: Int, totalPages: Int) {
        val bundle = Bundle().apply {
            putString("accountId", accountId)
            putString("bookId", bookId)
            putString("chapterId", chapterId)
            putInt("currentPage", currentPage)
            putInt("totalPages", totalPages)
        }
        logEvent("novel_page_turn", bundle)
    }

    fun reserved(){

    }

    /**
     * Also goes through the lazy FirebaseAnalytics, so it can trigger Firebase initialization. A
     * null value is passed through to Firebase as is.
     */
    fun setUserProperty(key: String, value: String?){
        getAnalytics().setUserProperty(key, value)
    }
}
