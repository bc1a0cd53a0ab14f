/*
 * Runs three startup jobs concurrently in the receiver scope. One sets up Firebase Remote Config
 * once, with defaults and a fetch. Another copies the stored install, account and adj ids into
 * analytics user properties. The third registers an AdConfigUpdater with the config manager's init
 * listeners. The function suspends until all three finish, and awaiting each deferred rethrows its
 * failure.
 */
package unnamed

import android.content.res.Resources
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager as EventTracker
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager as FirebaseManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager.InstanceHolder as FirebaseManagerHolder
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.startupTask() {
    val remoteConfig = async {
        val manager = FirebaseManagerHolder.instance
        val context = appCxt
        val defaultsRes = R.xml.remote_config_defaults
        // Remote Config 只初始化一次
        if (FirebaseManager.remoteConfig == null) {
            val config = FirebaseRemoteConfig.getInstance()
            FirebaseManager.remoteConfig = config
            val settings = FirebaseRemoteConfigSettings.Builder().build()
            config.setConfigSettingsAsync(settings)
            config.addOnConfigUpdateListener(RemoteConfigUpdateListener(manager))
            try {
                // 默认值资源不存在时会抛出 NotFoundException
                context.resources.getResourceName(defaultsRes)
                config.setDefaultsAsync(defaultsRes)
            } catch (e: Resources.NotFoundException) {
                LogUtils.e("FirebaseManager", e.message)
                e.printStackTrace()
            } finally {
                // The fetch sits in finally so it runs whether or not the defaults were set; 60 is
                // the minimum fetch interval in seconds, and the manager handles both completion
                // and failure.
                config.fetch(60L).addOnCompleteListener(manager).addOnFailureListener(manager)
            }
        }
    }
    val trackWork = async {
        val adr = SPUtils.getString("user_install_platform", "")
        // Each property is set only when its stored string is non-empty, so ids that were never
        // saved are not sent as blank values.
        if (adr.isNotEmpty())
            EventTracker.getInstance().setUserProperty("installPlatformSource", SPUtils.getString("user_install_platform", ""))
        if (SPUtils.getString("sp_key_user_account_id", "").isNotEmpty())
            EventTracker.getInstance().setUserProperty("user_account_id", SPUtils.getString("sp_key_user_account_id", ""))
        val adjUserId = SPUtils.getString("adj_user_id", "")
        if (adjUserId.isNotEmpty())
            EventTracker.getInstance().setUserProperty("adj_user_id", adjUserId)
    }
    val ads = async {
        val manager = FirebaseManagerHolder.instance
        val listener = AdConfigUpdater()
        val listeners = manager.initListeners
        // The listener is added only if no equal one is already registered, which keeps repeated
        // startups from adding duplicates.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
    // The jobs are awaited in order, so a failure in remoteConfig is rethrown before the later
    // jobs are awaited.
    remoteConfig.await()
    trackWork.await()
    ads.await()
}
