/*
 * Serializable record of one played episode, with title, cover, episode counts, progress and
 * generic key slots. timeTemp and updateTime default to the creation time in milliseconds. Only
 * updateTime, playProgress and isSelect can change after construction.
 */
package com.velrotor.kt.core.datamanger.bean

import java.io.Serializable

data class VoPlayHistory(
    val episodeId: Int,
    val title: String = "",
    val coverUrl: String? = null,
    val currentEpisode: Int = 0,
    val totalEpisode: Int = 0,
    val videoId: Int = 0,
    val totalEpisodeId: Int = 0,
    val timeTemp: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis(),
    var playProgress: Long = 0,
    val keyStr1: String = "",
    val keyStr2: String = "",
    val keyStr3: String = "",
    val keyStr4: String = "",
    val keyInt1: Int = 0,
    val keyInt2: Int = 0,
    val keyInt3: Int = 0,
    val keyInt4: Int = 0,
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and each
     * copy starts at false.
     */
    var isSelect: Boolean = false
}
