package unnamed

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * The install referrer connection's listener of DeferredAction's referrer kind (kind 11): once
 * connected, the Play install referrer is read once ("is_referrer_updated_yes") and its referrer
 * fills the [target]'s info and opens its video.
 */
class LoadTaskHolder(
    val client: InstallReferrerClient,
    val kind: Int,
    val target: Any?,
    val flag: Boolean
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrer = client.installReferrer.installReferrer
                SPUtils.putBoolean("is_referrer_updated_yes", true)
                if (!referrer.isNullOrEmpty()) {
                    ReferrerDataManager.tryHandleReferrerString((target as ReferrerInfoHolder).info, referrer)
                }
            } catch (e: Exception) {
                LogUtils.e("ReferrerDataManager", "read install referrer", e)
            }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
