package com.velrotor.kt.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's JSON helper over one shared Gson.
 */
object JsonUtils {
    val gson = Gson()

    /**
     * Returns null when the text is not JSON of that class.
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJsonArray(json: String?, classOfT: Class<T>): ArrayList<T> {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList::class.java, classOfT).type)
    }

    fun toJson(obj: Any?): String? {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
