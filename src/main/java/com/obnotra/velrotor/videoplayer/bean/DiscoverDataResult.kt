/*
 * Holds one page of episode info, its page number, and whether more pages follow.
 */
package com.obnotra.velrotor.videoplayer.bean

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import java.io.Serializable

@Keep
data class DiscoverDataResult(
    var pageNum: Int,
    var hasMore: Boolean,
    var data: MutableList<VoEpisodeInfo>
): Serializable
