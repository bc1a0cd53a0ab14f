/*
 * Turns an activity and a suspend request into a TaskScope block that hands both to
 * ActivityRequests.launchRequest.
 */
package unnamed

import android.app.Activity

internal fun activityRequestLambda(
    activity: Activity,
    request: suspend () -> Unit
): suspend TaskScope.() -> Unit = {
    ActivityRequests.launchRequest(activity, request)
}
