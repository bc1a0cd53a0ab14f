package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.obnotra.velrotor.home.HomeMainActivity
import com.velrotor.kt.core.manger.AppUpdateHelper

/**
 * The home's update listener: an update that finished downloading is offered on the home, unless
 * the home is closing.
 */
class HomeUpdateCallback(val activity: HomeMainActivity) : AppUpdateHelper.OnAppUpdateListener {
    override fun onAppUpdate() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.onUpdateDownloaded()
        }
    }
}

/** Play's install-state listener of the home's update check: a finished download goes to [listener]. */
class UpdateStateListener(val listener: AppUpdateHelper.OnAppUpdateListener) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            listener.onAppUpdate()
        }
    }
}
