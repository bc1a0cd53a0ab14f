package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

/** One page of the user's favourites. */
@Keep
data class VoFavoriteDataResult(
    var pageNum: Int,
    var hasMore: Boolean,
    var data: List<VoVideInfo>
) : Serializable
