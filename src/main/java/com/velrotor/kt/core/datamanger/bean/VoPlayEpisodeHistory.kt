package com.velrotor.kt.core.datamanger.bean

import java.io.Serializable

/**
 * 观看记录VO
 *
 * @param episodeId 分集ID
 * @param mediaSource 数据源
 */
data class VoPlayEpisodeHistory(
    val id: Int = 0,
    val episodeId: Int,
    val title: String = "",
    val coverUrl: String? = null,
    //多少集
    val episodeNum: Int = 0,
    //总共多少集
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
    val keyStr5: String = "",
    val mediaSource: Int = 0,
    val keyInt2: Int = 0,
    val keyInt3: Int = 0,
    val keyInt4: Int = 0,
    val keyInt5: Int = 0
) : Serializable {
    /** 单选按钮 */
    var isSelect = false
}
