package com.velrotor.kt.core.manger

import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Test
    fun availableUpdateIsOfferedAtMostOnceIn24Hours() {
        val app = RuntimeEnvironment.getApplication()
        // The library's fake manager stands where Play would answer.
        val fake = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        val helper = AppUpdateHelper.getInstance()
        AppUpdateHelper::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(helper, fake)

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.STARTED
        val launcher = object : ActivityResultLauncher<IntentSenderRequest>() {
            override fun launch(input: IntentSenderRequest, options: ActivityOptionsCompat?) {}
            override fun unregister() {}
            override fun getContract(): ActivityResultContract<IntentSenderRequest, *> =
                ActivityResultContracts.StartIntentSenderForResult()
        }
        val listener = object : AppUpdateHelper.OnAppUpdateListener {
            override fun onAppUpdate() {}
        }
        fun check() {
            helper.checkForUpdate(launcher, owner, listener)
            shadowOf(Looper.getMainLooper()).idle()
        }

        check()
        assertTrue(fake.isConfirmationDialogVisible)
        fake.userRejectsUpdate()

        check()
        assertFalse(fake.isConfirmationDialogVisible)

        SPUtils.putLong(AppUpdateHelper.KEY_UPDATE_DIALOG_SHOW_TIME, System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        check()
        assertTrue(fake.isConfirmationDialogVisible)
    }
}
