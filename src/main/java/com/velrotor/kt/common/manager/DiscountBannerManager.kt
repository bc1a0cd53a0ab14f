/*
 * Decides whether a non-VIP user sees a discount banner, with at most one showing per calendar day
 * unless resetTodayStatus clears the stored date, and runs the countdown that hides it again.
 * initializeIfNeeded checks its gates in order: VIP status, a stored one-week hide deadline, the
 * stored last-shown date, and then a random roll against the remote probability. On a hit it
 * publishes show events, starts a CountDownTimer and records today's date in SPUtils. The timer's
 * end, manualHideBanner and onUserSubscriptionSuccess each publish hide events, and only a
 * subscription also sets the one-week deadline. Dates and the deadline persist in SPUtils, while
 * the timer and both flags live only in this process.
 */
package com.velrotor.kt.common.manager

import android.os.CountDownTimer
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.utils.log.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * DiscountBannerManager:
 * Conditions for showing popup:
 * - Free users only
 * - Only show once per day
 * - Random generate 1-100, if result <= discountProbability, show banner
 * - After showing, countdown for discountCountdown seconds
 * - If user subscribes before countdown ends, hide immediately
 * - If countdown ends without subscription, hide and don't show again in same day
 */
class DiscountBannerManager {

    /**
     * The date pattern gives a day-granularity string that is only ever compared by equality with
     * a stored one.
     */
    companion object {
        const val TAG = "DiscountBannerManager"
        const val LAST_SHOW_DATE_KEY = "discount_banner_last_show_date"
        const val DATE_PATTERN = "yyyy-MM-dd"

        /**
         * The instance is created lazily under a lock, so every caller shares the same LiveData
         * objects and timer.
         */
        @JvmStatic
        val instance: DiscountBannerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DiscountBannerManager()
        }
    }

    /**
     * 倒计时LiveData
     */
    val countdownLiveData = UnPeekLiveData<Long>()

    /**
     * 倒计时结束事件
     */
    val countdownFinishedLiveData = UnPeekLiveData<Boolean>()

    /**
     * 横幅显示状态
     */
    val bannerShouldShowLiveData = UnPeekLiveData<Boolean>()

    /**
     * 横幅隐藏事件
     */
    val bannerShouldHideLiveData = UnPeekLiveData<Boolean>()

    /**
     * 横幅状态变化事件
     */
    val bannerStateChangedLiveData = UnPeekLiveData<BannerState>()

    private var countdownTimer: CountDownTimer? = null
    private var isCountdownActive = false

    /**
     * This flag lives only in memory, so a new process starts with it false even when the stored
     * init date is today.
     */
    private var isInitializedToday = false

    /**
     * 获取当前日期字符串
     */
    private fun getTodayDate(): String {
        // The default locale and time zone are used, so "today" follows the device's local day.
        return SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date())
    }

    /**
     * 检查今天是否已经显示过
     */
    private fun isShownToday(): Boolean {
        // The empty default can never equal a formatted date, so a missing key means the banner
        // has not been shown.
        val lastShowDate = SPUtils.getString(LAST_SHOW_DATE_KEY, "")
        return lastShowDate == getTodayDate()
    }

    /**
     * 检查是否在永久隐藏期内（1周内）
     */
    private fun isPermanentlyHidden(): Boolean {
        // The deadline is stored as epoch milliseconds against the wall clock; the default of 0
        // means there is no hide period.
        val permanentHideUntil = SPUtils.getLong("discount_banner_permanent_hide_until", 0L)
        val currentTime = System.currentTimeMillis()
        return currentTime < permanentHideUntil
    }

    /**
     * 保存今天的显示日期
     */
    private fun saveLastShowDate() {
        val today = getTodayDate()
        SPUtils.putString(LAST_SHOW_DATE_KEY, today)
    }

    /**
     * 格式化倒计时时间
     */
    fun formatCountdownTime(millisUntilFinished: Long): String {
        // Integer division truncates: 125_400 ms becomes 125 s, then 2 minutes and 5 seconds,
        // giving "02:05"; 999 ms gives "00:00". Minutes are not capped, so 3_600_000 ms gives
        // "60:00".
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * 通知当前状态
     */
    private fun notifyCurrentState() {
        // When no countdown is active and nothing was shown today, nothing is emitted and
        // observers keep their previous values.
        if (isCountdownActive) {
            LogUtils.d(TAG, "Notifying current state: COUNTDOWN_ACTIVE")
            bannerShouldShowLiveData.setValue(true)
            bannerStateChangedLiveData.setValue(BannerState.COUNTDOWN_ACTIVE)
        } else if (isShownToday()) {
            LogUtils.d(TAG, "Notifying current state: SHOULD_HIDE (already shown today)")
            bannerShouldShowLiveData.setValue(false)
            bannerStateChangedLiveData.setValue(BannerState.SHOULD_HIDE)
        }
    }

    /**
     * 获取折扣百分比
     */
    fun getDiscountPercent(): Int = SysConfigManager.getInstance().getDiscountPercent()

    /**
     * 隐藏横幅一周
     */
    private fun hideForOneWeek() {
        // 7*24*60*60 is 604800 as an Int, and multiplying by 1000L widens it to 604_800_000 ms.
        val oneWeekLater = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000L) // 7天
        SPUtils.putLong("discount_banner_permanent_hide_until", oneWeekLater)
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(countdownSeconds: Int) {
        // The flag is set before the timer runs, so a re-initialisation during the countdown
        // reports COUNTDOWN_ACTIVE. Only onFinish, stopCountdown or onDestroy clear it.
        isCountdownActive = true

        // For example, 30 seconds gives a 30_000 ms timer that ticks every 1000 ms.
        countdownTimer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 检查用户是否已订阅
                if (UserManager.instance.isVip()) {
                    LogUtils.d(TAG, "User is now subscription VIP, stopping countdown and hiding banner")
                    onUserSubscriptionSuccess()
                    return
                }

                val seconds = millisUntilFinished / 1000
                LogUtils.d(TAG, "Countdown tick: ${seconds}s remaining (${formatCountdownTime(millisUntilFinished)})")

                // Raw milliseconds are posted so observers can format them with
                // formatCountdownTime.
                countdownLiveData.setValue(millisUntilFinished)
            }

            // No date is saved here because initializeIfNeeded already saved it when the banner
            // was shown.
            override fun onFinish() {
                LogUtils.d(TAG, "Countdown finished")
                countdownFinishedLiveData.setValue(true)
                bannerShouldHideLiveData.setValue(true)
                bannerStateChangedLiveData.setValue(BannerState.SHOULD_HIDE)
                isCountdownActive = false
            }
        }.start()
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        LogUtils.d(TAG, "Stopping countdown")
        // After cancel, neither onTick nor onFinish fires, so callers of stopCountdown must
        // publish their own hide events.
        countdownTimer?.cancel()
        countdownTimer = null
        isCountdownActive = false
    }

    /**
     * 初始化横幅显示逻辑
     */
    fun initializeIfNeeded() {
        val todayDateStr = getTodayDate()

        // 检查今天是否已经初始化过
        val lastInitDate = SPUtils.getString("discount_banner_last_init_date", "")
        // Both checks are needed. After a restart the flag is false and the gates run again. After
        // midnight the stored date no longer matches and the new day is evaluated.
        if (lastInitDate == todayDateStr && isInitializedToday) {
            LogUtils.d(TAG, "Already initialized today")
            // 即使已经初始化过，也要检查当前状态并通知
            notifyCurrentState()
            return
        }

        // The day is marked as initialised before the gates, so every early return below still
        // counts as initialised.
        isInitializedToday = true
        SPUtils.putString("discount_banner_last_init_date", todayDateStr)

        // 检查用户是否已订阅
        if (UserManager.instance.isVip()) {
            LogUtils.d(TAG, "User is already subscription VIP, skipping display")
            // This path and the next two set only bannerShouldShowLiveData, not
            // bannerStateChangedLiveData.
            bannerShouldShowLiveData.setValue(false)
            return
        }

        // 检查是否在永久隐藏期内
        if (isPermanentlyHidden()) {
            LogUtils.d(TAG, "In permanent hide period, skipping display")
            bannerShouldShowLiveData.setValue(false)
            return
        }

        // 检查今天是否已经显示过
        if (isShownToday()) {
            LogUtils.d(TAG, "Banner already shown today, skipping display")
            bannerShouldShowLiveData.setValue(false)
            return
        }

        // 获取配置参数
        val payConfig = RateConfigManager.getInstance().getPayConfig()
        // The probability is treated as a percentage and the countdown as seconds.
        val probability = payConfig.discountProbability
        val countdown = payConfig.discountCountdown

        LogUtils.d(TAG, "Config loaded - probability: $probability%, countdown: ${countdown}s")

        // 随机生成1-100的数字，如果结果<=折扣概率，显示横幅
        val randomNumber = Random.nextInt(100) + 1

        // nextInt(100)+1 spans 1..100. A probability of 30 shows the banner for rolls 1..30, 0
        // never shows it, and 100 or more always does.
        if (randomNumber <= probability) {
            LogUtils.d(TAG, "Random $randomNumber <= $probability, showing banner")
            LogUtils.d(TAG, "Sending bannerShouldShowLiveData.setValue(true)")
            bannerShouldShowLiveData.setValue(true)
            bannerStateChangedLiveData.setValue(BannerState.SHOULD_SHOW)
            startCountdown(countdown)
            // The date is saved at show time, so any later initialisation today is blocked by
            // isShownToday even if the countdown is still running.
            saveLastShowDate()
        } else {
            LogUtils.d(TAG, "Random $randomNumber > $probability, not showing banner")
            LogUtils.d(TAG, "Sending bannerShouldShowLiveData.setValue(false)")
            bannerShouldShowLiveData.setValue(false)
            bannerStateChangedLiveData.setValue(BannerState.SHOULD_HIDE)
        }
    }

    /**
     * 手动隐藏横幅
     */
    fun manualHideBanner() {
        LogUtils.d(TAG, "Manual banner hide requested")
        bannerShouldHideLiveData.setValue(true)
        bannerStateChangedLiveData.setValue(BannerState.SHOULD_HIDE)
        stopCountdown()
        // If the banner was shown, the date is already today and this write changes nothing;
        // otherwise it blocks any showing later today.
        saveLastShowDate() // 标记今天已经关闭过
    }

    /**
     * 检查倒计时是否激活
     */
    fun isCountdownActive(): Boolean = isCountdownActive

    /**
     * 清理资源
     */
    fun onDestroy() {
        // The timer is cancelled without any hide events, and the persisted dates stay untouched.
        LogUtils.d(TAG, "DiscountBannerManager onDestroy")
        countdownTimer?.cancel()
        countdownTimer = null
        isCountdownActive = false
    }

    /**
     * 用户订阅成功时调用
     */
    fun onUserSubscriptionSuccess() {
        LogUtils.d(TAG, "User subscription success, hiding banner and stopping countdown")
        bannerShouldHideLiveData.setValue(true)
        bannerStateChangedLiveData.setValue(BannerState.SHOULD_HIDE)
        stopCountdown()
        saveLastShowDate() // 标记今天已经显示过，避免再次显示

        // 隐藏一周（订阅成功后，1周内不再显示）
        hideForOneWeek()
    }

    /**
     * 重置今天的显示状态
     */
    fun resetTodayStatus() {
        // Only the last-shown date is removed. Within the same process and day, initializeIfNeeded
        // still stops at its first check, because the init date and the in-memory flag remain.
        SPUtils.remove(LAST_SHOW_DATE_KEY)
    }
}
