/*
 * Is the body of the category request, holding every top-level category.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RankCategoryResult(
    var categories: List<AllCategories>
) : Serializable
