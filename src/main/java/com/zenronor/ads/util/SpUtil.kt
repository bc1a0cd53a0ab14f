/*
 * Wraps Android SharedPreferences so callers can read, write, remove and check keys with one call
 * each. Every operation first gets a preferences instance from getPreferences, which caches one
 * instance per file name and mode in a thread-safe map. Writes open an editor, apply the change,
 * then either commit synchronously and report the result, or apply asynchronously and report true.
 * clearCache only empties that map, so later calls fetch instances again from the Context.
 */
package com.zenronor.ads.util

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared-preferences helper. Reads and writes go to the "ads_sp" file unless
 * another file name is given, and one [SharedPreferences] instance is cached
 * per file name and mode.
 */
object SpUtil {

    private const val DEFAULT_FILE_NAME = "ads_sp"

    // Cache of SharedPreferences instances, keyed by "<fileName>_<mode>".
    private val sharedPreferencesCache = ConcurrentHashMap<String, SharedPreferences>()

    /**
     * Builds the key from file name and mode, so "ads_sp" with MODE_PRIVATE (0) becomes
     * "ads_sp_0". On a miss it asks the Context for the instance and caches it.
     */
    private fun getPreferences(context: Context, fileName: String, mode: Int): SharedPreferences {
        val key = "${fileName}_${mode}"
        return sharedPreferencesCache[key] ?: run {
            val sp = context.getSharedPreferences(fileName, mode)
            // Two threads can miss at once and both fetch an instance. putIfAbsent returns the
            // entry that was stored first, or null if this call stored it, so both callers end up
            // with the same cached instance.
            sharedPreferencesCache.putIfAbsent(key, sp) ?: sp
        }
    }

    /**
     * Used by every single-key put method. The lambda runs on a fresh editor, so all edits made in
     * it are saved together.
     */
    private inline fun applyEdits(
        context: Context,
        fileName: String,
        mode: Int,
        commit: Boolean,
        operations: SharedPreferences.Editor.() -> Unit
    ): Boolean {
        val editor = getPreferences(context, fileName, mode).edit()
        editor.operations()
        return if (commit) {
            // commit writes synchronously and returns whether the write succeeded.
            editor.commit()
        } else {
            // apply queues the write and returns nothing, so the true returned below only means
            // the edit was handed off.
            editor.apply()
            true
        }
    }

    @JvmOverloads
    fun getInt(context: Context, key: String, defaultValue: Int, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): Int {
        return getPreferences(context, fileName, mode).getInt(key, defaultValue)
    }

    @JvmOverloads
    fun getLong(context: Context, key: String, defaultValue: Long, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): Long {
        return getPreferences(context, fileName, mode).getLong(key, defaultValue)
    }

    @JvmOverloads
    fun getFloat(context: Context, key: String, defaultValue: Float, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): Float {
        return getPreferences(context, fileName, mode).getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun getString(context: Context, key: String, defaultValue: String, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): String? {
        return getPreferences(context, fileName, mode).getString(key, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(context: Context, key: String, defaultValue: Boolean, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): Boolean {
        return getPreferences(context, fileName, mode).getBoolean(key, defaultValue)
    }

    @JvmOverloads
    fun getStringSet(context: Context, key: String, defaultValue: Set<String>?, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE): Set<String>? {
        return getPreferences(context, fileName, mode).getStringSet(key, defaultValue)
    }

    @JvmOverloads
    fun putInt(context: Context, key: String, value: Int, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putInt(key, value) }
    }

    @JvmOverloads
    fun putLong(context: Context, key: String, value: Long, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putLong(key, value) }
    }

    @JvmOverloads
    fun putFloat(context: Context, key: String, value: Float, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putFloat(key, value) }
    }

    @JvmOverloads
    fun putString(context: Context, key: String, value: String, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putString(key, value) }
    }

    @JvmOverloads
    fun putBoolean(context: Context, key: String, value: Boolean, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putBoolean(key, value) }
    }

    @JvmOverloads
    fun putStringSet(context: Context, key: String, value: Set<String>, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        return applyEdits(context, fileName, mode, commit) { putStringSet(key, value) }
    }

    /**
     * Removes only the cached references; stored values stay in place. The next access calls
     * getSharedPreferences again.
     */
    fun clearCache() {
        sharedPreferencesCache.clear()
    }

    /**
     * Always uses MODE_PRIVATE and apply, so it shares a cache entry only with calls made in that
     * mode and reports no result.
     */
    @JvmOverloads
    fun clearKeyValue(context: Context, key: String, fileName: String = DEFAULT_FILE_NAME) {
        getPreferences(context, fileName, Context.MODE_PRIVATE).edit().remove(key).apply()
    }

    /**
     * Also uses MODE_PRIVATE, the same cache entry as the default mode of the other methods.
     */
    @JvmOverloads
    fun hasKeyValue(context: Context, key: String, fileName: String = DEFAULT_FILE_NAME): Boolean {
        return getPreferences(context, fileName, Context.MODE_PRIVATE).contains(key)
    }

    /**
     * Same commit and apply handling as applyEdits, but public, so a caller can group several puts
     * or removes into one write.
     */
    @JvmOverloads
    fun batchEdit(context: Context, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false, operations: SharedPreferences.Editor.() -> Unit): Boolean {
        val editor = getPreferences(context, fileName, mode).edit()
        editor.operations()
        return if (commit) {
            editor.commit()
        } else {
            editor.apply()
            true
        }
    }

    /**
     * Removes every key in the chosen file, not just those this object wrote.
     */
    @JvmOverloads
    fun clear(context: Context, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        val editor = getPreferences(context, fileName, mode).edit()
        editor.clear()
        return if (commit) {
            editor.commit()
        } else {
            editor.apply()
            true
        }
    }

    /**
     * Each value is written with the put method that matches its runtime type. Null values and
     * other types are skipped, so {"a" to 1, "b" to 2.0, "c" to null} writes only "a", because a
     * Double has no matching branch.
     */
    @JvmOverloads
    fun putStringMap(context: Context, valueMap: Map<String, Any?>, fileName: String = DEFAULT_FILE_NAME, mode: Int = Context.MODE_PRIVATE, commit: Boolean = false): Boolean {
        val editor = getPreferences(context, fileName, mode).edit()
        for ((key, value) in valueMap) {
            when (value) {
                is Int -> editor.putInt(key, value)
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                is Set<*> -> @Suppress("UNCHECKED_CAST") editor.putStringSet(key, value as Set<String>)
                else -> Unit  // skip unknown types
            }
        }
        // One commit or apply covers the whole map, so an empty map still goes through an editor
        // and, with commit, returns commit's result.
        return if (commit) {
            editor.commit()
        } else {
            editor.apply()
            true
        }
    }
}
