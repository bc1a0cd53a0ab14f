/*
 * Holds one page of video info plus an optional popular list; hasMore tells whether another page
 * follows.
 */
package com.obnotra.velrotor.videoplayer.bean

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

@Keep
data class VideoListDataResult(
    var pageNum: Int,
    var hasMore: Boolean,
    var popularTvs: List<VoVideInfo>?,
    var data: MutableList<VoVideInfo>
): Serializable
