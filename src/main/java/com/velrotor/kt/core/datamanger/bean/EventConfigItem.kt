package com.velrotor.kt.core.datamanger.bean

/**
 * One play-count event from the remote EventConfig: eventType 0 fires on play start, 1 on play end;
 * a null tvId makes it a common event counted over all plays.
 */
data class EventConfigItem(
    val eventName: String = "",
    val tvId: Int? = null,
    val episodeNum: Int = 0,
    val eventType: Int = 0
)
