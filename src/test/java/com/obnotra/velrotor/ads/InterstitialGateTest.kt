package com.obnotra.velrotor.ads

import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.obnotra.velrotor.drama.App
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.obnotra.velrotor.home.HomeMainActivity
import com.zenronor.ads.util.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdAppHelper
import unnamed.AdConfigUpdater2
import unnamed.MembershipType
import unnamed.initAds
import java.time.Duration

/**
 * The player's exit interstitial keeps its show interval. AdAppHelper and SpUtil keep their
 * state for the whole process, so each run starts them afresh.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialGateTest {

    private val config = """
        {"adControl":{"enable":true,"adRequestInterval":6000,"coldStartDelay":0},
         "rewardVideoAdConfig2":{"enable":true,"adSequenceConfigs":[{"adId":"reward-1"}],"adRequestTimeout":5000},
         "ngsAdConfig":{"enable":true,"adSequenceConfigs":[{"adId":"full-1"}],"adShowInterval":60000,"maxShowAdsCount":-1},
         "configVersion":"gate-${System.nanoTime()}"}
    """.trimIndent()

    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        SpUtil.clearCache()
        AdAppHelper.vipState.set(MembershipType.NON_VIP)
        AdAppHelper.sdkReadyFlag.set(false)
        AdAppHelper.retryCounter.set(0)
        listOf(AdAppHelper.fullAds, AdAppHelper.fullAdsBackup).forEach { it.clear() }
        initAds(app)
    }

    @After
    fun dropAds() {
        // The ads of this run stay in AdAppHelper's pools: later tests start without them.
        listOf(AdAppHelper.openAds, AdAppHelper.openAdsBackup, AdAppHelper.fullAds, AdAppHelper.fullAdsBackup,
            AdAppHelper.rewardVideoAds, AdAppHelper.rewardVideoAdsBackup).forEach { it.clear() }
    }

    @Test
    fun interstitialKeepsItsShowInterval() {
        // The app in front gathers consent and starts the ad SDK; the app's ad config arrives with
        // remote config, then the test's replaces it. Never shown, the gate is open.
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        idleUntil { AdAppHelper.adConfig?.configVersion == "app-default" }
        runBlocking { AdConfigUpdater2.updateAdsListByConfig(config) }
        idleUntil { AdAppHelper.canShowFullAd() }
        assertEquals(0L, SpUtil.getLong(app, "adsLastFullShowTime", 0L))
        assertTrue(AdAppHelper.canShowFullAd())
        // Shown just now, or 59 s ago: closed for the 60 s interval; once it has passed, open.
        SpUtil.putLong(app, "adsLastFullShowTime", System.currentTimeMillis())
        assertFalse(AdAppHelper.canShowFullAd())
        SpUtil.putLong(app, "adsLastFullShowTime", System.currentTimeMillis() - 59_000)
        assertFalse(AdAppHelper.canShowFullAd())
        SpUtil.putLong(app, "adsLastFullShowTime", System.currentTimeMillis() - 61_000)
        assertTrue(AdAppHelper.canShowFullAd())

        // The player's exit path: shown, then refused within the interval, then shown again. Each
        // shown ad earns 0.02, past the 0.01 that goes to Facebook's app events (the SDK started
        // with the app): the ad still closes and the next one still shows.
        MobileAds.testAdValue = AdValue(PrecisionType.PRECISE, 20_000, "USD")
        SPUtils.putFloat("accumulated_purchase_value", 0.005f)
        SpUtil.putLong(app, "adsLastFullShowTime", 0L)
        val results = ArrayList<Any?>()
        fun exit() {
            val before = results.size
            idleUntil { AdAppHelper.fullAds.any { it.property.isLoaded } }
            AdAppHelper.isFullAdReady(activity, "tvId:1") { results.add(it) }
            idleUntil { results.size > before }
        }
        exit()
        exit()
        SpUtil.putLong(app, "adsLastFullShowTime", System.currentTimeMillis() - 61_000)
        exit()
        MobileAds.testAdValue = null
        assertEquals(listOf<Any?>(true, false, true), results)
        assertEquals(0f, SPUtils.getFloat("accumulated_purchase_value", -1f))
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }
}
