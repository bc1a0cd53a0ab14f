package com.obnotra.velrotor.home.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import java.io.Serializable

/** Popular categories shown as tags on the search page. */
@Keep
data class VoSearchPopularTagsResult(
    var subCategories: List<VoSubCategory>
) : Serializable
