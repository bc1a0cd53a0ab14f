package unnamed

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Remote config's real-time update listener of the start-up task: each update is activated and
 * handed to the manager's listeners.
 */
class RemoteConfigUpdateListener(val manager: FirebaseRemoteConfigManager) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        LogUtils.i(FirebaseRemoteConfigManager.TAG, "on remote config update")
        manager.activateAndNotify()
    }

    override fun onError(error: FirebaseRemoteConfigException) {
    }
}
