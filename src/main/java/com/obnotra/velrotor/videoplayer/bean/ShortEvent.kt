/*
 * Serializable event with an action type, a yes/no flag and a nullable tv id.
 */
package com.obnotra.velrotor.videoplayer.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShortEvent(
    var type:Int = 1,//1点赞 2追剧
    var isYes: Boolean = false,
    var tvId: Int? = 0,
) :Serializable
