/*
 * Describes one rank entry within a category, identified by id and name.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RankCategories(
    var id: Int,
    var name: String
) : Serializable
