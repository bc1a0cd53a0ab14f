/*
 * Tests HomeMainActivity's in-app update handling against Play Core's FakeAppUpdateManager.
 * playOffersAnUpdate injects the fake into AppUpdateHelper's private appUpdateManager field by
 * reflection. The first test checks that the home shows the confirmation and installs a downloaded
 * update from its snackbar action. It also checks that the home offers again only once the stored
 * show time in SPUtils is over 24 hours old. The second test checks that a download finished while
 * the home was not listening is offered when the home resumes.
 */
package com.velrotor.kt.core.manger

import android.os.Looper
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.obnotra.velrotor.home.HomeMainActivity
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    /** The library's fake manager stands where Play would answer, with an update available. */
    private fun playOffersAnUpdate(): FakeAppUpdateManager {
        // setUpdateAvailable(2) makes the fake report an update with available version code 2.
        val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(2) }
        // Reflection replaces the field on the singleton, so later calls through AppUpdateHelper
        // use this fake until it is replaced again.
        AppUpdateHelper::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }
            .set(AppUpdateHelper.getInstance(), fake)
        return fake
    }

    private fun startHome(): HomeMainActivity {
        val home = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        // Idling runs the posted update check, so the fake's dialog state can be read right after.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @Test
    fun theHomeOffersAnUpdateAtMostOnceIn24HoursAndInstallsItOnceDownloaded() {
        var play = playOffersAnUpdate()
        val home = startHome()
        assertTrue(play.isConfirmationDialogVisible)

        // Accepted and downloaded in the background: the home's prompt installs it.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        // The snackbar's action view is found by Material's id; clicking it starts the install,
        // which the fake reports as the install splash screen.
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertTrue(play.isInstallSplashScreenVisible)

        // Offered again only once 24 hours have passed since.
        play = playOffersAnUpdate()
        startHome()
        // A fresh fake with an update still shows no dialog, because the show time stored by the
        // first prompt is under 24 hours old.
        assertFalse(play.isConfirmationDialogVisible)
        // Moving the stored time back 25 hours, past the 24-hour window, lets the next start
        // prompt again.
        SPUtils.putLong(AppUpdateHelper.KEY_UPDATE_DIALOG_SHOW_TIME, System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        startHome()
        assertTrue(play.isConfirmationDialogVisible)
    }

    @Test
    fun anUpdateDownloadedWhileTheHomeWasAwayIsOfferedWhenItComesBack() {
        // The home starts with no update; one is downloaded through a manager it never listened to.
        playOffersAnUpdate().setUpdateNotAvailable()
        val controller = Robolectric.buildActivity(HomeMainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val play = playOffersAnUpdate()
        // The flow is started directly on the fake rather than through the home, so the home never
        // hears of this download.
        play.appUpdateInfo.addOnSuccessListener {
            play.startUpdateFlow(it, controller.get(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        }
        shadowOf(Looper.getMainLooper()).idle()
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        // No snackbar yet, because the home did not learn of the completed download.
        assertNull(controller.get().findViewById<View>(com.google.android.material.R.id.snackbar_action))

        // Pausing and resuming makes the home check again and find the downloaded update, which
        // brings the snackbar.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
