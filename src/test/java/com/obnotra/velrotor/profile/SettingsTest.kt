package com.obnotra.velrotor.profile

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.home.dialog.StarRatingDialog
import com.obnotra.velrotor.profile.activity.FeedbackActivity
import com.obnotra.velrotor.profile.activity.SettingActivity
import com.obnotra.velrotor.profile.dialog.DeleteAccountSureDialog
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.ThirdAccountInfo
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.TokenManager
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.runOnIO
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import unnamed.FileUtils
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * From the profile tab: the settings screen shows the app's version and the cache size, and
 * clearing it empties the cache; delete account, confirmed, reaches the stand-in and logs out; the
 * rating dialog sends five stars to the store and three stars to feedback.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Waits until the background work handed to runOnIO so far has run. */
    private fun drainIO() {
        val latch = CountDownLatch(1)
        runOnIO { latch.countDown() }
        latch.await()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun backendCoins(): Int? {
        var coins: Int? = -1
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java).getUserInfo()
            .request(object : FMCallBack<MSApiResponse<UserInfo>>() {
                override fun onSuccess(body: MSApiResponse<UserInfo>?) {
                    coins = body?.dataResult?.coins
                }
            })
        waitFor("user info") { coins != -1 }
        return coins
    }

    @After
    fun freshBackend() {
        // Deleting the account resets the stand-in's user: the next test gets a fresh one.
        BackendServer.stop()
    }

    @Test
    fun settingsCacheDeleteAccountAndRating() {
        BackendServer.stop()
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        UserManager.instance.updateUserInfo(UserInfo(accountId = "10001", thirdAccountInfo = listOf(ThirdAccountInfo())))
        TokenManager.saveUserToken("token", "10001")
        FileUtils.deleteFile(app.cacheDir)
        File(app.cacheDir, "img/a/b").mkdirs()
        File(app.cacheDir, "img/a/b/cover.jpg").writeBytes(ByteArray(2 shl 20))
        File(app.cacheDir, "http.log").writeBytes(ByteArray(1 shl 20))

        // From the profile tab to the settings screen, which shows the cache size.
        val home = Robolectric.buildActivity(
            HomeMainActivity::class.java,
            Intent(app, HomeMainActivity::class.java).putExtra("target_page", "checkIn_me")
        ).setup().get()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        profile.mDataBind!!.llSetting.performClick()
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, routed.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, routed).setup().get()
        val v = settings.viewBinding
        drainIO()
        assertEquals("1.0", v.tvAppVersionName.text.toString())
        assertEquals(String.format("%.2f MB", 3.0), v.tvAppCacheSize.text.toString())

        // Clearing empties the cache.
        v.llClearCache.performClick()
        drainIO()
        assertEquals("0KB", v.tvAppCacheSize.text.toString())
        assertEquals(0L, FileUtils.getDirSize(app.cacheDir))

        // Delete account: nothing until the terms are ticked; confirmed, the stand-in resets the
        // account and the user is logged out here.
        assertEquals(120, backendCoins())
        v.llDeleteAccount.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DeleteAccountSureDialog
        dialog.findViewById<AppCompatButton>(R.id.btnOk)!!.performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<RadioButton>(R.id.radioButton)!!.isChecked = true
        dialog.findViewById<AppCompatButton>(R.id.btnOk)!!.performClick()
        assertFalse(dialog.isShowing)
        waitFor("logged out") { settings.isFinishing }
        assertFalse(UserManager.instance.isLogin())
        assertNull(UserManager.instance.userInfo)
        assertEquals("", TokenManager.getUserToken())
        assertEquals(0, backendCoins())

        // Rating: five stars open the store page, three stars the feedback screen.
        val five = StarRatingDialog(home)
        five.show()
        five.viewBinding!!.star5.performClick()
        five.viewBinding!!.btnRate.performClick()
        // saveRate stores the rating on the IO thread.
        drainIO()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("details?id=" + app.packageName))
        assertEquals(5, RateConfigManager.getInstance().getRate())

        val three = StarRatingDialog(home)
        three.show()
        three.viewBinding!!.star3.performClick()
        assertFalse(three.viewBinding!!.star4.isChecked)
        three.viewBinding!!.btnRate.performClick()
        val feedback = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        Robolectric.buildActivity(FeedbackActivity::class.java, feedback).setup()
    }
}
