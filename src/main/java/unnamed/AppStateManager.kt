package unnamed

import com.velrotor.kt.core.manger.AppUpdateHelper
import java.io.File

/**
 * App-wide state of an in-app update: the downloaded file waiting for install, and the restart
 * that applies it.
 */
class AppStateManager private constructor() {

    private var updatedInAppFile: File? = null

    fun setUpdatedInAppFile(file: File?) {
        updatedInAppFile = file
    }

    /** Installs the downloaded update; Play restarts the app with it. */
    fun restartApp() {
        AppUpdateHelper.getInstance().installUpdateApp()
    }

    companion object {
        private val instance = AppStateManager()

        @JvmStatic
        fun getInstance(): AppStateManager = instance
    }
}
