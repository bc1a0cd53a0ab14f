/*
 * Keeps one shared Gson instance, created on first use, and wraps JSON conversion around it. The
 * Class-based fromJson and the single-argument toJson catch exceptions and return null. The
 * Type-based overloads let exceptions propagate, and the Type-based fromJson also logs how many
 * milliseconds parsing took.
 */
package com.zenronor.ads.util

import com.google.gson.Gson
import java.lang.reflect.Type
import unnamed.LogUtil

class JsonUtils {
    companion object {
        const val logTag = "JsonUtils"

        /**
         * lazy in its default synchronized mode builds the Gson only once, even when several
         * threads ask for it first.
         */
        private val gsonLazy = lazy { newGson() }

        private fun newGson(): Gson {
            return Gson()
        }


        fun getGson(): Gson {
            return gsonLazy.value
        }

        fun <T> fromJson(json: String?, classOfT: Class<T>?): T? {
            try {
                return getGson().fromJson(json, classOfT)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun <T> fromJson(json: String?, typeOfT: Type?): T {
            var time = System.currentTimeMillis()
            var result = getGson().fromJson<T>(json, typeOfT)
            time = System.currentTimeMillis() - time
            LogUtil.logDebug(logTag, "fromJson(String json, Type typeOfT) time= ", time)
            return result
        }

        fun toJson(obj: Any): String? {
            try {
                return getGson().toJson(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun toJson(src: Any?, typeOfSrc: Type?): String {
            var time = System.currentTimeMillis()
            val result = getGson().toJson(src, typeOfSrc)
            time = System.currentTimeMillis() - time
            return result
        }
    }


}
