package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The ad-free video of a day as AdFreeVideoInfoManger keeps it; adFreeDay is "yyyy-MM-dd". */
@Keep
data class LocalAdFreeVideoData(
    var adFreeDay: String? = "",
    var adFreeVideoInfo: AdFreeVideoInfo? = null
) : Serializable
