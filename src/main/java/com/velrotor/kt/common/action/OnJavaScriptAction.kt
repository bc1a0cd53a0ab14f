/*
 * Connects a WebView page to native code: the page's script can call the methods marked
 * JavascriptInterface, and loadJS runs script back in the page. Through these methods the page
 * reads its start-up data, starts rewarded ads, and reports spin clicks and spin-time changes.
 * Those reports go to the user manager and are logged as analytics events. pageType chooses the ad
 * position label and is also sent to the page, and videoInfoListener supplies the video id for
 * pageType 1. notifySpinFreeTimes pushes an ad result to the page and then hides the loading view.
 */
package com.velrotor.kt.common.action

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.zenronor.ads.entity.RewardResult
import unnamed.AdAppHelper
import unnamed.BooleanCallback
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.activity.BaseActivity
import org.json.JSONArray
import org.json.JSONObject

class OnJavaScriptAction(
    val activity: Context,
    val webView: WebView?,
    val pageType: Int?
) {
    var videoInfoListener: OnVideoInfoListener? = null
    /**
     * When webView is null, nothing is evaluated and the callback never runs.
     */
    fun loadJS(jsMethodName: String, callback: ValueCallback<String>? = null) {
        webView?.evaluateJavascript(jsMethodName, callback)
    }

    @JavascriptInterface
    fun getUserParam(): String {
        // Builds a JSON string with the lottery segments, page type, language and spin counters.
        // If parsing the award list or any put throws, the non-local return inside apply makes the
        // whole method return an empty string. A null pageType leaves that key out, because
        // JSONObject.put removes the mapping for a null value.
        val mJson = JSONObject().apply {
            try {
                put("segments", JSONArray(RateConfigManager.getInstance().getLotteryConfig().awardList))

                put("pageType", pageType)
                put("language", LanguageManager.getInstance().getCurrentLanguage())
                put("totalMinutes", UserManager.instance.spinFreeTime)
                put("spinTimes", UserManager.instance.spinTimes)
                put("accountId", UserManager.instance.accountId)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return mJson.toString()
    }

    @JavascriptInterface
    fun showRewardVideoAds() {

        try {
            (activity as? BaseActivity)?.showLoading()
            // Maps the page type to an ad position label. pageType 1 with no listener yields
            // "tvId:null", and an unknown or null type yields an empty label.
            val position: String = when (pageType) {
                //短剧详情页1
                1 -> {
                    "tvId:${videoInfoListener?.playTvId}"
                }
                //发现页2
                2 -> {
                    "discover"
                }
                //首页3
                3 -> {
                    "首页"
                }
                //钱包页面4
                4 -> {
                    "钱包页面"
                }
                else -> {
                    ""
                }
            }

            AdAppHelper.showRewardVideoAd(
                this.activity as Activity,
                position
            ) { result ->
                // 1.5 s later the page hears the result (BooleanCallback 17).
                BooleanCallback(this, 17)(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun countdownFinish() {
        try {
            UserManager.instance.requestUserVipInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun spinBtnClick(mIsFreeSpin: Boolean) {
        try {
            // The event is logged only when both userInfo and vipInfo exist, and a missing
            // spinFreeTime is logged as 0.
            UserManager.instance.userInfo?.vipInfo?.apply {
                val bundle = Bundle()
                bundle.putInt("spinFreeTime", spinFreeTime ?: 0)
                bundle.putBoolean("isFreeSpin", mIsFreeSpin)
                AnalyticsManager.getInstance().logEvent("lottery_spin_click", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun addSpinFreeTimes(getDuration: Int, isFreeSpin: Boolean) {
        try {
            // The update runs even without vipInfo; only the analytics event depends on it.
            UserManager.instance.updateSpinFreeTime(getDuration)
            UserManager.instance.userInfo?.vipInfo?.apply {
                val bundle = Bundle()
                bundle.putInt("spinFreeTime", spinFreeTime ?: 0)
                bundle.putInt("getDuration", getDuration)
                bundle.putBoolean("isFreeSpin", isFreeSpin)
                AnalyticsManager.getInstance().logEvent("lottery_spin_click_get_duration", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun minusSpinFreeTimes() {
        try {
            UserManager.instance.minusSpinTimes()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        fun notifySpinFreeTimes(result: RewardResult, action: OnJavaScriptAction) {
            // Example: RewardResult.CANCEL calls upDateSpinFreeTimes(0, false), and any other
            // result calls upDateSpinFreeTimes(1, false). The second argument is always false, and
            // the loading view is dismissed only after the script has been evaluated.
            action.loadJS("javascript:upDateSpinFreeTimes(${if (result == RewardResult.CANCEL) 0 else 1}, false)"){
                if (action.activity is BaseActivity) {
                    (action.activity as BaseActivity).dismissLoading()
                }
            }
        }
    }
}
