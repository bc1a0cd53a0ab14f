/*
 * Boolean preference helpers on the default shared preferences file, plus a setter for an
 * activity's navigation bar colour.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager

/** Preference and window helpers of the reader. */
object CoroutineBuilders {

    fun putPrefBoolean(context: Context, key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getPrefBoolean with the same key already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    fun getPrefBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue)

    @Suppress("DEPRECATION")
    fun setNavigationBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }
}
