package unnamed

import android.app.Activity

/**
 * What the app shows while the ad layer starts: on the first foreground of a process the cold-start
 * loading, until the app-open ad has shown or timed out.
 */
interface AdCallback {
    fun showColdStartLoading(activity: Activity)
}
