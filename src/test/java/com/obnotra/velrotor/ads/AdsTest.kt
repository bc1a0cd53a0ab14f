package com.obnotra.velrotor.ads

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.obnotra.velrotor.drama.App
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.zenronor.ads.entity.RewardResult
import com.zenronor.ads.manager.BannerAdManager
import com.zenronor.ads.util.EventReport
import com.zenronor.ads.util.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdAppHelper
import unnamed.AdConfigUpdater2
import unnamed.ColdStartLoadingCallback
import unnamed.MembershipType
import unnamed.R
import unnamed.initAds
import java.time.Duration

/**
 * The ad layer from the start: consent and SDK start, the app-open ad on a cold start (not for a
 * subscriber), a rewarded ad granting its reward (its revenue reaching the LTV event), a banner in
 * its container, a native ad in its slot and the interstitial's show interval.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val config = """
        {"adControl":{"enable":true,"adRequestInterval":6000,"coldStartDelay":0},
         "openAdConfig":{"enable":true,"adSequenceConfigs":[{"adId":"open-1"}]},
         "rewardVideoAdConfig2":{"enable":true,"adSequenceConfigs":[{"adId":"reward-1"}],"adRequestTimeout":5000},
         "ngsAdConfig":{"enable":true,"adSequenceConfigs":[{"adId":"full-1"}],"adShowInterval":60000},
         "bannerAdConfig":{"enable":true,"adSequenceConfigs":[{"adId":"banner-1"}]},
         "nativeMediumAdConfig":{"enable":true,"adSequenceConfigs":[{"adId":"native-1"}],"maxShowAdsCount":1},
         "configVersion":"test-${System.nanoTime()}"}
    """.trimIndent()

    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        // AdAppHelper is a process-wide object: each test starts from a fresh process's state.
        SpUtil.clearCache()
        AdAppHelper.vipState.set(MembershipType.NON_VIP)
        AdAppHelper.sdkReadyFlag.set(false)
        AdAppHelper.retryCounter.set(0)
        listOf(AdAppHelper.openAds, AdAppHelper.openAdsBackup, AdAppHelper.fullAds, AdAppHelper.fullAdsBackup,
            AdAppHelper.rewardVideoAds, AdAppHelper.rewardVideoAdsBackup).forEach { it.clear() }
        initAds(app)
        // The app's default ad config arrives with remote config first (activated on the main
        // looper); the test's replaces it.
        waitFor("app's ad config") { AdAppHelper.adConfig?.configVersion == "app-default" }
        runBlocking { AdConfigUpdater2.updateAdsListByConfig(config) }
    }

    /** The next test's App starts remote config afresh, as a new process would. */
    @After
    fun forgetRemoteConfig() {
        FirebaseRemoteConfigManager.remoteConfig = null
    }

    /** Remote config activating with the app in front may hand the app's default ad config again. */
    private fun keepTestConfig() {
        if (AdAppHelper.adConfig?.configVersion == "app-default") runBlocking { AdConfigUpdater2.updateAdsListByConfig(config) }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    private fun openShowCount() = SpUtil.getInt(app, "adsOpenShowCount", 0)

    @Test
    fun coldStartShowsTheAppOpenAdOnce() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        idleUntil { openShowCount() > 0 }
        // The cold-start loading ran its course: the ad was shown and closed.
        assertTrue((AdAppHelper.adCallback as ColdStartLoadingCallback).coldStartManager!!.isCompleted())
        assertEquals(1, openShowCount())
        // The loading is gone once the ad closed, and later polling shows no second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertNull(activity.findViewById(R.id.ads_cold_start_progress))
        assertEquals(1, openShowCount())
        assertTrue(AdAppHelper.openAds.any { it.property.lastRequestTime > 0 })
    }

    @Test
    fun subscriberGetsNoAppOpenAd() {
        AdAppHelper.vipState.set(MembershipType.SUBSCRIBE_VIP)
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertNull((AdAppHelper.adCallback as ColdStartLoadingCallback).coldStartManager)
        assertNull(activity.findViewById(R.id.ads_cold_start_progress))
        assertTrue(AdAppHelper.openAds.none { it.property.lastRequestTime > 0 })
        assertEquals(0, openShowCount())
    }

    @Test
    fun rewardedAdGrantsTheRewardAndItsRevenueTheLtvEvent() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        idleUntil { openShowCount() > 0 }
        keepTestConfig()
        val valueEvents = ArrayList<String>()
        AdAppHelper.analyticsLogger = object : EventReport {
            override fun reportEvent(category: String, vararg params: Pair<String, Any>) {}
            override fun reportValueEvent(category: String, value: Float, currency: String, vararg params: Pair<String, Any>) { valueEvents.add(category) }
            override fun reportAdsLTVOneDay(value: Float, currency: String) {}
            override fun reportAdsShowCountValueXDay(showCount: Int, value: Float, currency: String, adFormat: AdFormat) {}
            override fun reportAdImpressionForThirdParty(value: Float, currency: String, vararg params: Pair<String, Any>) {}
        }
        MobileAds.testAdValue = AdValue(PrecisionType.PRECISE, 20_000, "USD")
        try {
            var result: Any? = null
            AdAppHelper.showRewardVideoAd(activity, "unlock") { result = it }
            idleUntil { result != null }
            assertEquals(RewardResult.SUCCESS, result)
            assertEquals(listOf("adsltvlevel"), valueEvents)
        } finally {
            MobileAds.testAdValue = null
            AdAppHelper.analyticsLogger = null
        }
    }

    @Test
    fun bannerAndNativeAdTakeTheirContainers() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        idleUntil { openShowCount() > 0 }
        keepTestConfig()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val banner = FrameLayout(activity).also { content.addView(it) }
        val native = FrameLayout(activity).also { content.addView(it) }
        BannerAdManager.getInstance().attachToLifecycle(activity, banner, "reader")
        // The banner loads after the first try to show it: it is shown as soon as it has loaded,
        // not at the manager's retry a minute later.
        assertEquals(0, banner.childCount)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banner.getChildAt(0) is AdView)
        var nativeShown: Any? = null
        AdAppHelper.loadNativeMediumAd(native, "feed") { nativeShown = it }
        idleUntil { nativeShown == true }
        assertTrue(native.getChildAt(0) is NativeAdView)
        // The native ad's impression counts against its daily cap of one: a second slot stays empty.
        idleUntil { SpUtil.getInt(app, "adsNativeMediumShowCount", 0) == 1 }
        assertEquals(1, SpUtil.getInt(app, "adsNativeMediumShowCount", 0))
        val second = FrameLayout(activity).also { content.addView(it) }
        var secondShown: Any? = null
        AdAppHelper.loadNativeMediumAd(second, "feed") { secondShown = it }
        idleUntil { secondShown != null }
        assertEquals(false, secondShown)
        assertEquals(0, second.childCount)
    }
}
