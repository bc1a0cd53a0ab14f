/*
 * Starts App and HomeMainActivity against BackendServer, which is started before every test. The
 * tests then check the tab pager, the system config the home loads, the user properties set at
 * start-up from saved SPUtils values, tab selection by target_page, and which activities clicks
 * start. Native graphics mode lets writeScreen draw the home's decor view into a real bitmap.
 * writeScreen saves that bitmap and an indented text tree of the view hierarchy under
 * target/start. Each saved value is written to SPUtils before the code that reads it runs.
 */
package com.obnotra.velrotor.home

import android.content.Intent
import backend.BackendServer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.obnotra.velrotor.drama.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.ActivityManager
import kotlinx.coroutines.launch
import unnamed.startupTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start: App, then the launcher with its tab bar, against the backend stand-in.
 * Also the README's start command: it writes what the screen shows to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * Runs before each test, so the home's requests at setup find a server.
     */
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @Test
    fun startOpensHomeWithTabs() {
        // Robolectric builds the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        // ActivityManager's last activity must be the home just built.
        assertSame(activity, ActivityManager.getInstance().getLastActivity())
        val binding = activity.getBinding()
        assertEquals(4, binding.viewPager.adapter!!.count)
        assertEquals(HomeMainActivity.TAB_DRAMA, binding.viewPager.currentItem)
        assertTrue(binding.tabBar.tabHomeDrama.isSelected)
        // Written right after setup, before the system config arrives, so the files show the first
        // screen.
        writeScreen(activity.window.decorView)
        // The home loads the system config that the reader's coins come from (the stand-in's read
        // task: 10 coins every 3 pages).
        waitFor("system config") { SysConfigManager.getInstance().hasSysConfig() }
        // These values are BackendServer's read task: 10 coins every 3 pages.
        assertEquals(10, SysConfigManager.getInstance().getReadCoins())
        assertEquals(3, SysConfigManager.getInstance().getPageNumber())
    }

    @Test
    fun startSetsTheSavedUserProperties() {
        val app = RuntimeEnvironment.getApplication() as App
        // Both keys are written before startupTask runs, since it reads them to set the
        // properties.
        SPUtils.putString("user_install_platform", "tiktok")
        SPUtils.putString("sp_key_user_account_id", "acc-7")
        // The start-up task, as App runs it at each start.
        app.appScope.launch { startupTask() }
        val properties = FirebaseAnalytics.getInstance(app).userProperties
        assertEquals("tiktok", properties["installPlatformSource"])
        assertEquals("acc-7", properties["user_account_id"])
        // With no value saved for it, the key must be absent, not set to an empty value.
        assertTrue("adj_user_id" !in properties)
    }

    @Test
    fun targetPagePicksTheTab() {
        // The same target_page the check-in notification carries; it must select the profile tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeMainActivity::class.java)
            .putExtra("target_page", "checkIn_me")
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java, intent).setup().get()
        assertEquals(HomeMainActivity.TAB_PROFILE, activity.getBinding().viewPager.currentItem)
        assertTrue(activity.getBinding().tabBar.tabHomeProfile.isSelected)
    }

    @Test
    fun homeActionsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val drama = activity.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()

        // The drama home's spin button, an image that shows, opens the lottery page at pageType 4.
        val spin = drama.binding!!.btnToSpin
        // isShown needs the button and all its ancestors visible; a non-null drawable means its
        // image was set.
        assertTrue(spin.isShown && spin.drawable != null)
        spin.performClick()
        val lottery = app.nextStartedActivity
        assertEquals(LotteryWebActivity::class.java.name, lottery.component!!.className)
        // 0 is the default, so a missing extra fails here.
        assertEquals(4, lottery.getIntExtra("pageType", 0))

        // The profile's language row opens the language settings.
        activity.getBinding().tabBar.tabHomeProfile.performClick()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        profile.mDataBind!!.llLanguage.performClick()
        assertEquals(LanguageSettingActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // The edit bar's cancel ends edit mode: the tab bar comes back.
        LiveEventBus.get<Int>("upEditMode").post(1)
        // LiveEventBus delivers through the main looper, so the edit bar shows only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.getBinding().editBar.root.visibility)
        activity.getBinding().editBar.tvCancel.performClick()
        // The cancel click's effect also goes through the looper before the bars swap.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.getBinding().editBar.root.visibility)
        assertEquals(View.VISIBLE, activity.getBinding().tabBar.root.visibility)
    }

    private fun writeScreen(root: View) {
        val dir = File("target/start").apply { mkdirs() }
        val tree = StringBuilder()
        // Two spaces of indent per depth; hidden views are still listed, marked "(hidden)".
        fun walk(v: View, depth: Int) {
            tree.append("  ".repeat(depth)).append(v.javaClass.simpleName)
            // Ids that have no resource entry throw, so the numeric id is written instead.
            if (v.id != View.NO_ID) tree.append(" #").append(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()))
            if (v is TextView) tree.append(" \"").append(v.text).append('"')
            if (v.visibility != View.VISIBLE) tree.append(" (hidden)")
            tree.append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File(dir, "screen.txt").writeText(tree.toString())
        // createBitmap throws on zero width or height; an unmeasured root gives a 1×1 image
        // instead.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${File(dir, "screen.txt").absolutePath} and ${File(dir, "screen.png").absolutePath}")
    }
}
