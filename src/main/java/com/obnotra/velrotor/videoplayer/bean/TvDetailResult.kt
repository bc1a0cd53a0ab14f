/*
 * Serializable holder for one VoVideInfo, which defaults to null when none is set.
 */
package com.obnotra.velrotor.videoplayer.bean

import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.io.Serializable

data class TvDetailResult(
    val tvInfo: VoVideInfo? = null
):Serializable
