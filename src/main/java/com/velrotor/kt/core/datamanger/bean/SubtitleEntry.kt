package com.velrotor.kt.core.datamanger.bean

/**
 * One cue of a VTT subtitle file, written from its callers (SubtitleManager, SubtitleView):
 * shown from startTime to endTime, both in milliseconds and inclusive.
 */
data class SubtitleEntry(
    val startTime: Long,
    val endTime: Long,
    val text: String
)
