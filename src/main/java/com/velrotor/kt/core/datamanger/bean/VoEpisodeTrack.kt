package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description: 字幕配置
 */
@Keep
data class VoEpisodeTrack(
    var prefixList: List<String>? = null,
    var textTracks: List<VoEpisodeTrackBean>? = null
) : Serializable
