/*
 * Follows a language change end to end. The test routes to the language screen and builds it from
 * the routed intent. It picks the French row by its code, confirms, and checks the saved
 * preferences, that the screen finishes, and the restart intent. It then builds home from that
 * intent and checks its locale. nextStartedActivity removes each intent it returns, so the intents
 * are read in order, and the last check expects none left.
 */
package com.obnotra.velrotor.profile

import android.os.Looper
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.profile.adapter.LanguageAdapter
import com.obnotra.velrotor.profile.databinding.ProfileLanguageItemViewBinding
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Navigator
import java.time.Duration

/**
 * The route opens the language screen; picking French there and confirming saves it and
 * restarts the app, whose next activity is in French.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun frenchPickedOnTheLanguageScreenRestartsTheAppInFrench() {
        val app = RuntimeEnvironment.getApplication()
        // Navigator only records the started intent, so the test builds the activity from it.
        Navigator.navigate("/profile/language/setting")
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(LanguageSettingActivity::class.java.name, routed.component!!.className)

        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java, routed).setup().get()
        val list = screen.viewBinding.rvLanguage
        assertEquals("en", screen.selectedLanguage!!.languageCode)
        // French is looked up by language code, not by a fixed position, so the test does not
        // depend on the list order.
        val french = (0 until list.adapter!!.itemCount).first { (list.adapter as LanguageAdapter).items[it].languageCode == "fr" }
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        // Running the main looper lets the adapter redraw the selection before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ProfileLanguageItemViewBinding.bind(list.findViewHolderForAdapterPosition(french)!!.itemView).ivSelectStatus.isSelected)

        screen.viewBinding.tvConfirm.performClick()
        // Moving the clock on 200 ms lets any delayed work posted after confirm run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Confirm saves both the app language and the subtitle language.
        assertEquals("fr", SPUtils.getString("LANGUAGE_CODE"))
        assertEquals("fr", SPUtils.getString("SP_KEY_VIDEO_SUBTITLE_LANGUAGE"))
        assertTrue(screen.isFinishing)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(HomeMainActivity::class.java.name, restart.component!!.className)

        val home = Robolectric.buildActivity(HomeMainActivity::class.java, restart).setup().get()
        assertEquals("fr", home.resources.configuration.locales[0].language)

        // Reopened, the screen checks French; confirming the current language restarts nothing.
        val again = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        assertEquals("fr", again.selectedLanguage!!.languageCode)
        again.viewBinding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Confirming the language already in use keeps the screen open, and the queue stays empty
        // because the restart intent was already taken out above.
        assertFalse(again.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
