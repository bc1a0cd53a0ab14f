/*
 * A Serializable category with an id, a nullable name and subCategories, which start empty.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoCategory(
    var id: Int,
    var name: String?,
    var subCategories: MutableList<VoSubCategory> = mutableListOf()
) : Serializable
