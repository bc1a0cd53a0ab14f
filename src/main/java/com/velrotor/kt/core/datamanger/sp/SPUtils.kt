/*
 * Every getter and setter fetches the store again through mmkv, so each call checks on its own
 * whether MMKV is ready. When the store is null, a read gives the caller's default and a write
 * does nothing. One shared Gson instance is kept and handed out by gson().
 */
package com.velrotor.kt.core.datamanger.sp

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Key-value settings kept in MMKV's default store. App calls MMKV.initialize at start; before
 * that, reads give their defaults and writes are dropped.
 */
object SPUtils {

    private val gson = Gson()

    val mmkv: MMKV?
        get() = try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            null
        }

    fun gson(): Gson = gson

    /**
     * The trailing ?: default also covers a null from decodeString, so getString never returns
     * null.
     */
    fun getString(key: String, default: String = ""): String = mmkv?.decodeString(key, default) ?: default

    fun putString(key: String, value: String?) {
        mmkv?.encode(key, value)
    }

    fun getInt(key: String, default: Int = 0): Int = mmkv?.decodeInt(key, default) ?: default

    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    fun getLong(key: String, default: Long = 0L): Long = mmkv?.decodeLong(key, default) ?: default

    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    fun getFloat(key: String, default: Float = 0f): Float = mmkv?.decodeFloat(key, default) ?: default

    fun putFloat(key: String, value: Float) {
        mmkv?.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv?.decodeBool(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    fun contains(key: String): Boolean = mmkv?.containsKey(key) ?: false

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }
}
