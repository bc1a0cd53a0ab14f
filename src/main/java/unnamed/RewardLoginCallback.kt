package unnamed

import android.content.IntentSender
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager

/**
 * The Google sign-in answer for the wallet (CallbackAdapter2): success runs the wallet's pending
 * action once, a failure drops it.
 */
class RewardLoginCallback(private val activity: RewardListActivity) : UserManager.GoogleLoginCallback {
    override fun startFireBaseAuth() {}

    override fun onSuccess(userInfo: UserInfo) {
        val action = activity.pendingAction
        activity.pendingAction = null
        action?.invoke()
    }

    override fun onError(error: Throwable) {
        activity.pendingAction = null
    }

    override fun onLauncherReady(intentSender: IntentSender) {}
}
