/*
 * Keeps play history per video. The list comes either as a Flow or directly through getAllSimple,
 * and progress is read and set per videoId and episode number.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.VoPlayHistory
import kotlinx.coroutines.flow.Flow

interface PlayHistoryDao {
    fun insertPlayHistory(playHistory: VoPlayHistory): Long

    fun getAll(): Flow<List<VoPlayHistory>>

    fun getAllSimple(): List<VoPlayHistory>

    fun updatePlayProgress(videoId: Int, episodeNum: Int, progress: Long)

    fun getLatestByVideoId(videoId: Int): VoPlayHistory?

    fun getProgressByVideoId(videoId: Int, episodeNum: Int): Long?

    fun deletePlayHistoryByIds(videoIds: List<Int>)

    /**
     * Takes an episode number but no videoId, unlike updatePlayProgress.
     */
    fun updatePlayHistoryTimeAndTitle(episodeNum: Int, updateTime: Long, title: String?, coverUrl: String?)

    fun deleteAll()
}
