/*
 * Caches SharedPreferences instances in a process-wide map keyed by file name and mode. The typed
 * put and get helpers all go through getPrefs on the private file "ads_sp". Writes use apply(), so
 * readers see the new value at once while the disk write happens in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.obnotra.velrotor.drama.App
import java.util.concurrent.ConcurrentHashMap

object AdsPreferences {

    @JvmField
    val prefsCache = ConcurrentHashMap<String, SharedPreferences>()

    @JvmStatic
    fun getPrefs(context: Context, mode: Int, fileName: String): SharedPreferences {
        // The mode is part of the key, so "ads_sp" opened with mode 0 is cached as "ads_sp_0",
        // apart from any other mode.
        val key = "${fileName}_$mode"
        // Быстрый путь для уже кэшированных префов
        prefsCache[key]?.let { return it }

        // putIfAbsent атомарно положит префы или вернёт уже существующие значения
        return prefsCache.getOrPut(key) {
            context.getSharedPreferences(fileName, mode)
        }

    }

    @JvmStatic
    fun putIntPref(context: Context, value: Int, key: String) {
            val editor = getPrefs(context, Context.MODE_PRIVATE, "ads_sp").edit()
            editor.putInt(key, value)
            editor.apply()

    }


    @JvmStatic
    fun putLongPref(context: Context, value: Long, key: String) {
        val editor = getPrefs(context, Context.MODE_PRIVATE, "ads_sp").edit()
        editor.putLong(key, value)
        editor.apply()
    }

    @JvmStatic
    fun putFloatPref(context: App, key: String, value: Float) {
        val editor = getPrefs(context, Context.MODE_PRIVATE, "ads_sp").edit()
        editor.putFloat(key, value)
        editor.apply()
    }


    @JvmStatic
    fun getIntPref(context: Context, key: String): Int {
        val sp = getPrefs(context, Context.MODE_PRIVATE, "ads_sp")
        // A missing key reads as 0 (0f for floats), the same as a stored zero.
        return sp.getInt(key, 0)
    }

    @JvmStatic
    fun getLongPref(context: Context, key: String): Long {
        val sp = getPrefs(context, Context.MODE_PRIVATE, "ads_sp")
        return sp.getLong(key, 0)
    }

    @JvmStatic
    fun getFloatPref(context: App, key: String): Float {
        val sp = getPrefs(context, Context.MODE_PRIVATE, "ads_sp")
        return sp.getFloat(key, 0f)
    }

}
