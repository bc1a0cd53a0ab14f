package unnamed

import android.content.IntentSender
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager

/**
 * Holds a target for a callback that is picked by kind. Kind 14 is the Google sign-in answer for an
 * ActivityResultRegistrar: success runs the action it keeps (its cache) once, anything else drops it.
 * Other kinds hold what a keyboard commits (an InputContentInfoCompat) for CallbackAdapter2.
 */
class SearchActivityDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : UserManager.GoogleLoginCallback {
    override fun startFireBaseAuth() {}

    override fun onSuccess(userInfo: UserInfo) {
        val registrar = target as ActivityResultRegistrar
        val action = registrar.cache as? () -> Any?
        registrar.cache = null
        action?.invoke()
    }

    override fun onError(error: Throwable) {
        (target as ActivityResultRegistrar).cache = null
    }

    override fun onLauncherReady(intentSender: IntentSender) {}
}
