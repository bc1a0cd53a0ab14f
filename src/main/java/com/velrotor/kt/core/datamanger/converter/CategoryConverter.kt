package com.velrotor.kt.core.datamanger.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.bean.Category

/**
 * Reads the categories column of books, which holds the Gson JSON of the list.
 */
class CategoryConverter {
    companion object {
        @JvmStatic
        fun toCategories(json: String?): List<Category>? {
            if (json == null) return null
            return Gson().fromJson(json, object : TypeToken<List<Category>>() {}.type)
        }

        @JvmStatic
        fun toCategoryList(json: String?): List<Category>? = toCategories(json)
    }
}
