package unnamed

import android.content.IntentSender
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager

/**
 * UserManager's Google sign-in callback under the member names TaggedHandler's login kinds use:
 * each of UserManager's calls is handed on to its counterpart here.
 */
interface GoogleSignInCallback : UserManager.GoogleLoginCallback {
    fun startGoogleLogin()
    fun onLoginSuccess(userInfo: UserInfo)
    fun onLoginFailed(error: Exception)
    fun launchSignIn(intentSender: IntentSender)

    override fun startFireBaseAuth() = startGoogleLogin()

    override fun onSuccess(userInfo: UserInfo) = onLoginSuccess(userInfo)

    override fun onError(error: Throwable) = onLoginFailed(error as? Exception ?: Exception(error))

    override fun onLauncherReady(intentSender: IntentSender) = launchSignIn(intentSender)
}
