/*
 * Tracks foreground and background state by counting started activities in retryCounter. The 0→1
 * transition counts as entering the foreground: it shows cold-start loading once, or a resume open
 * ad afterwards, then initializes and starts polling on the main dispatcher. The 1→0 transition in
 * onActivityStopped cancels polling.
 */
package com.zenronor.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdAppHelper
import unnamed.MembershipType
import unnamed.pollAdRequests

/**
 * StartPolling（进入）时的 Activity 生命周期回调处理
 */
class StartPollingEnterCallbacks(
    private val adRequest: suspend () -> Unit
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // 清除旧引用
        AdAppHelper.activityRef?.clear()
        // 仅记录当前Activity，不判断ActivityId
        AdAppHelper.activityRef = WeakReference(activity)
        // Only the first started activity triggers foreground handling, so moving between
        // activities does not re-trigger it: A starts (1), B starts (2), A stops (1).
        val count = AdAppHelper.retryCounter.incrementAndGet()
        if (count == 1) {
            AdAppHelper.logEvent("APP_监控", "App状态" to "应用进入前台")
            // 是否已显示过冷启动loading，没显示则显示冷启动loading，显示过则直接展示热启动开屏广告
            val isColdStartLoadingShown = AdAppHelper.sdkReadyFlag.get()
            // Subscribers return here before any ad is shown and before init and polling are
            // launched.
            if (AdAppHelper.getVipState() == MembershipType.SUBSCRIBE_VIP) return
            // sdkReadyFlag is set after the first cold-start loading, so every later foreground
            // entry takes the app_resume open-ad branch.
            if (isColdStartLoadingShown) {
                // 已显示过冷启动Loading，展示热启动开屏广告
                CoroutineScope(Dispatchers.Main).launch {
                    AdAppHelper.openAdRequest.showOpenAds(activity, "app_resume")
                }
            } else {
                // 若未显示过冷启动Loading，则显示冷启动Loading
                AdAppHelper.adCallback?.showColdStartLoading(activity)
                // 标记已显示过冷启动loading
                AdAppHelper.sdkReadyFlag.set(true)
            }
            CoroutineScope(Dispatchers.Main).launch {
                AdAppHelper.initByState(activity) {}
                pollAdRequests(this, adRequest)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // This mirrors the increment in onActivityStarted; reaching zero means no started activity
        // remains.
        if (AdAppHelper.retryCounter.decrementAndGet() == 0) {
            AdAppHelper.logEvent("APP_监控", "App状态" to "应用进入后台")
            AdAppHelper.cancelPolling()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
