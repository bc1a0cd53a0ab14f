package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A drama the user may watch without ads today. */
@Keep
data class AdFreeVideoInfo(
    var tvId: Int,
    var title: String?,
    var desc: String?,
    var episodeNum: Int,
    var coverUrl: String?,
    var mediaSource: Int
) : Serializable
