package com.obnotra.velrotor.home.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

/** One page of search results; a null hasMore counts as no more. */
@Keep
data class VoSearchDataResult(
    var data: MutableList<VoVideInfo>,
    var pageNum: Int,
    var hasMore: Boolean?
) : Serializable
