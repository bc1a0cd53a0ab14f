/*
 * Sends an "app_resume" event for the held activity when the suspend block runs.
 */
package unnamed

import android.app.Activity

class AppResumeEvent(private val activity: Activity) : suspend (su0) -> Unit {

    override suspend fun invoke(scope: su0) {
        AdAppHelper.openAdRequest.sendEvent(activity, "app_resume", null)
    }
}
