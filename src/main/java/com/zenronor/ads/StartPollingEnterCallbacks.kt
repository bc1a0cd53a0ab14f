package com.zenronor.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * StartPolling（进入）时的 Activity 生命周期回调处理
 */
internal class StartPollingEnterCallbacks(
    private val adRequest: suspend () -> Unit
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // 清除旧引用
        AdAppHelper.requestActivityRef.clear()
        // 仅记录当前Activity，不判断ActivityId
        AdAppHelper.requestActivityRef = WeakReference(activity)
        AdAppHelper.setRequestActivity(activity)
        val count = AdAppHelper.foregroundCount.incrementAndGet()
        // Only the 0 to 1 transition counts as entering the foreground, so moving between
        // activities does not retrigger ads.
        if (count == 1) {
            AdAppHelper.logEvent("APP_监控", "App状态" to "应用进入前台")
            // 是否已显示过冷启动loading，没显示则显示冷启动loading，显示过则直接展示热启动开屏广告
            val isColdStartLoadingShown = AdAppHelper.coldStartLoadingShown.get()
            // Subscribed VIP users skip the loading screen and the ad request below.
            if (AdAppHelper.vipStatus == AdAppHelper.VipStatus.SUBSCRIBE_VIP) return
            if (isColdStartLoadingShown) {
                // 已显示过冷启动Loading，展示热启动开屏广告
                CoroutineScope(Dispatchers.Main).launch {
                    AdAppHelper.openAdRequest.showOpenAds(activity, "app_resume")
                }
            } else {
                // 若未显示过冷启动Loading，则显示冷启动Loading
                AdAppHelper.coldStartLoadingListener?.showColdStartLoading()
                // 标记已显示过冷启动loading
                AdAppHelper.coldStartLoadingShown.set(true)
            }
            // Runs after either branch, so every foreground entry restarts ad requests.
            CoroutineScope(Dispatchers.Main).launch {
                AdAppHelper.runAdRequest(activity, adRequest)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // Zero started activities means the app is in the background, so polling stops until the
        // next start.
        if (AdAppHelper.foregroundCount.decrementAndGet() == 0) {
            AdAppHelper.logEvent("APP_监控", "App状态" to "应用进入后台")
            AdAppHelper.stopPolling()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
