/*
 * Holds one top-level category with its id, name and rank lists.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AllCategories(
    var id: Int,
    var name: String,
    var rankList: ArrayList<RankCategories>
) : Serializable
