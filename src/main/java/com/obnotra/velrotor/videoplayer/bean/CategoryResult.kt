/*
 * Wraps a mutable list of VoCategory in a serializable result holder.
 */
package com.obnotra.velrotor.videoplayer.bean

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.VoCategory
import java.io.Serializable

@Keep
data class CategoryResult(
    val categories:MutableList<VoCategory>
):Serializable
