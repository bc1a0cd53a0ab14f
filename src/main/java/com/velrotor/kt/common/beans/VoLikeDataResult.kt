package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

/** One page of the dramas the user liked. */
@Keep
data class VoLikeDataResult(
    var pageNum: Int,
    var hasMore: Boolean,
    var data: MutableList<VoVideInfo>?
) : Serializable
