/*
 * Supplies, on each call, the private-mode SharedPreferences file named by the stored name, using
 * the stored Context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsProvider(
    private val context: Context,
    private val sharedPreferencesName: String
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences(this@SharedPrefsProvider.sharedPreferencesName, Context.MODE_PRIVATE)
    }
}
