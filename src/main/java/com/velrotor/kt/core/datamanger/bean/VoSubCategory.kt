/*
 * Serializable subcategory with a fixed id and name plus a mutable selection flag, false by
 * default.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoSubCategory(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
): Serializable
