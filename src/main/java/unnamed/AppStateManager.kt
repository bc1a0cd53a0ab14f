package unnamed

import com.velrotor.kt.core.manger.ActivityManager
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

    fun restartApp() {
        ActivityManager.getInstance().resetApp()
    }

    companion object {
        private val instance = AppStateManager()

        @JvmStatic
        fun getInstance(): AppStateManager = instance
    }
}
