/*
 * Runs adRequest through AdManager.initByState and, on any Exception, logs an ADSDK event pairing
 * errorMessage with the exception's message.
 */
package unnamed

import android.app.Activity

suspend fun adRequestWithErrorReporter(
    activity: Activity,
    adRequest: suspend () -> Unit,
    errorMessage: String
) {
    try {
        AdManager.initByState(activity, adRequest)
    } catch (e: Exception) {
        AdManager.logEvent(
            "ADSDK_监控", errorMessage to (e.message ?: "")
        )
    }
}
