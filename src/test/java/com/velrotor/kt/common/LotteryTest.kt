package com.velrotor.kt.common

import android.os.Looper
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.action.OnJavaScriptAction
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.common.widget.CustomLotteryView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdAppHelper
import unnamed.Navigator
import java.net.URL
import java.time.Duration

/**
 * The route /common/lottery opens the lottery page of the backend stand-in with the bridge
 * registered; the page's calls reach OnJavaScriptAction (its parameters, a spin with its event,
 * the reward ad) and the ad's answer is evaluated back in the page.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryTest {

    /** Each round of waiting moves the looper's clock on by 100 ms. */
    private val step = Duration.ofMillis(100)

    @Test
    fun lotteryPageCallsReachTheAppAndItsAnswerGoesBack() {
        val base = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HomeMainActivity::class.java).setup()

        // The wallet's route opens the web activity on the configured page.
        Navigator.navigateWithParams("/common/lottery", "pageType" to 4)
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(LotteryWebActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(LotteryWebActivity::class.java, routed).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(activity.binding!!.webView.webView!!)
        assertEquals(base + "h5/lottery.html", webView.lastLoadedUrl)
        assertTrue(URL(webView.lastLoadedUrl).readText().contains("Android.getUserParam()"))

        // The page's first call: the wheel's segments from the remote config, the page type.
        val bridge = webView.getJavascriptInterface(CustomLotteryView.JS_NAME) as OnJavaScriptAction
        val param = JSONObject(bridge.getUserParam())
        assertEquals(4, param.getInt("pageType"))
        assertEquals("5", param.getJSONArray("segments").getString(0))
        assertEquals(1, param.getInt("spinTimes"))

        // A spin: the free spin is spent, its minutes kept and the click logged.
        var loaded = false
        UserManager.instance.requestUserInfo { loaded = it != null }
        waitFor("user loaded", step) { loaded }
        bridge.spinBtnClick(true)
        bridge.minusSpinFreeTimes()
        bridge.addSpinFreeTimes(10, true)
        assertEquals(0, UserManager.instance.spinTimes)
        assertEquals(10, UserManager.instance.spinFreeTime)
        val events = FirebaseAnalytics.getInstance(app).loggedEvents
        assertTrue(events.last { it.name == "lottery_spin_click" }.params.getBoolean("isFreeSpin"))
        val event = events.last { it.name == "lottery_spin_click_get_duration" }
        assertEquals(10, event.params.getInt("getDuration"))

        // The reward ad through the ad layer; its result goes back to the page.
        bridge.showRewardVideoAds()
        waitFor("answer evaluated", step) { webView.lastEvaluatedJavascript != null }
        assertEquals("javascript:upDateSpinFreeTimes(1, false)", webView.lastEvaluatedJavascript)
        assertTrue(AdAppHelper.rewardVideoAds.any { it.property.lastRequestTime > 0 })
    }
}
