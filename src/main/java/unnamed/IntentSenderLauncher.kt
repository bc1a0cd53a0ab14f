/*
 * Launches the IntentSender from a PendingIntent on HiddenActivity, so the result comes back there
 * under requestCode. If sending fails, the failure is reported through the activity with the
 * CREATE_UNKNOWN type and the exception's message.
 */
package unnamed

import android.app.PendingIntent
import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity

class IntentSenderLauncher(private val activity: HiddenActivity, private val requestCode: Int) :
    Function1<PendingIntent, Unit> {
    override fun invoke(result: PendingIntent) {
        try {
            // The activity's b flag is set before the launch is attempted, so it stays true even
            // when sending fails.
            activity.b = true
            activity.startIntentSenderForResult(
                result.intentSender,
                requestCode,
                null,
                0,
                0,
                0,
                null
            )
        } catch (e: IntentSender.SendIntentException) {
            // activity.a must be non-null here, or the !! throws.
            activity.a(activity.a!!,
                "CREATE_UNKNOWN",
                "During public key credential, found IntentSender failure on public key creation: ${e.message}")
        }
    }
}
