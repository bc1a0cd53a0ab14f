package unnamed

import android.content.Context
import android.preference.PreferenceManager

/** Writes to the app's default preferences, where the reader keeps its brightness. */
object PrefUtils {
    @Suppress("DEPRECATION")
    fun putPrefInt(context: Context, key: String, value: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
    }
}
