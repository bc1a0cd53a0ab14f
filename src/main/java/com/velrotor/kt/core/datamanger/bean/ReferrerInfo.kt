package com.velrotor.kt.core.datamanger.bean

/**
 * The video a referrer (intent extras, deep link, app link, install referrer) points at; the drama
 * home opens it when it arrives on "notify_video_id".
 */
data class ReferrerInfo(
    var tvId: String = "",
    var mediaSource: String = "",
    var episodeNum: Int = 0
)
