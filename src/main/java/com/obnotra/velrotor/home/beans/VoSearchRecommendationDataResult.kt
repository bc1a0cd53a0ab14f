package com.obnotra.velrotor.home.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

/** Dramas recommended on the search page. */
@Keep
data class VoSearchRecommendationDataResult(
    var data: MutableList<VoVideInfo>?
) : Serializable
