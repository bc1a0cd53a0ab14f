/*
 * Exposes lottery actions to JavaScript in the web view: showing a reward video ad, updating
 * countdown and spin counts in the shared UserSessionManager, logging spin analytics events and
 * returning user parameters as JSON. pageType picks the page name sent with ads and is echoed back
 * by getUserParam. Each method catches exceptions and prints their stack trace, so they never
 * reach the JavaScript caller.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

class LotteryJsBridge(
    val context: Context,
    val webView: WebView?,
    val pageType: Int?,
) {
    /**
     * Only read by showRewardVideoAds, where playTvId names the page for pageType 1.
     */
    var player: TaggedWrapper? = null

    @JavascriptInterface
    fun showRewardVideoAds() {
        // If showing the toast throws, the method returns before any ad is requested; a context
        // that is not a BaseVmActivity simply skips the toast.
        try {
            (context as? BaseVmActivity<*, *>)?.showToast("loading...")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
        var pageName = ""
        try {
            // A null pageType throws here and is only logged, so no ad is shown; values other than
            // 1 to 4 leave pageName empty, while pageType 2, for example, sends "discover".
            if (pageType!! == 1) {
                pageName = "tvId:${player?.playTvId}"
            } else if (pageType == 2) {
                pageName = "discover"
            } else if (pageType == 3) {
                pageName = "首页"
            } else if (pageType == 4) {
                pageName = "钱包页面"
            }
            // Throws ClassCastException, caught below, when context is not an Activity.
            AdAppHelper.showRewardVideoAd(
                context as Activity,
                pageName,
                IndexedCallback(this, 17)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun countdownFinish() {
        try {
            UserSessionManager.getSharedInstance().setCountdown(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun addSpinFreeTimes(spinFreeTimes : Int, isFreeSpin : Boolean) {
        try {
            // Nothing is logged when user info or its vipInfo is null; a null spinFreeTime is
            // logged as 0, and getDuration carries the amount just added.
            UserSessionManager.getSharedInstance().addSpinFreeTimes(spinFreeTimes)
            val userInfo = UserSessionManager.getSharedInstance().loadUserInfo()
            userInfo?.vipInfo?.let {
                val bundle = Bundle().apply {
                    putInt("spinFreeTime", it.spinFreeTime ?: 0)
                    putInt("getDuration", spinFreeTimes)
                    putBoolean("isFreeSpin", isFreeSpin)
                }
                TaggedWrapper.analyticsHolder.getAnalytics().logEvent("lottery_spin_click_get_duration", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun spinBtnClick(isFreeSpin : Boolean) {
        try {
            val userInfo = UserSessionManager.getSharedInstance().loadUserInfo()
            userInfo?.vipInfo?.let {
                val bundle = Bundle().apply {
                    putInt("spinFreeTime", it.spinFreeTime ?: 0)
                    putBoolean("isFreeSpin", isFreeSpin)
                }
                TaggedWrapper.analyticsHolder.getAnalytics().logEvent("lottery_spin_click", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun minusSpinFreeTimes() {
        try {
            val manager = UserSessionManager.getSharedInstance()
            // Decrements by one but never below zero: 3 becomes 2, and 0 stays 0.
            val spinTimes = manager.spinTimes
            if (spinTimes > 0) {
                manager.spinTimes = spinTimes - 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getUserParam(): String {
        val json = JSONObject()
        try {
            RateConfigManager.loadConfig()
            val rtaList = RateConfigManager.lotteryConfig.awardList
            json.put("segments", JSONArray(rtaList))
            // A null pageType removes the key, so the JSON then has no pageType entry.
            json.put("pageType", pageType)
            json.put("language", LanguageManager.getInstance().getLanguageCode())
            json.put("totalMinutes", UserSessionManager.getSharedInstance().getTotalMinutes())
            json.put("spinTimes", UserSessionManager.getSharedInstance().spinTimes)
            json.put("accountId", UserSessionManager.getSharedInstance().getAccount())
            return json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception while building the JSON yields an empty string rather than partial JSON.
        return ""
    }
}
