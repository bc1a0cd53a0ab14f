/*
 * Keeps play history per episode, reached by either of two keys: videoId with episodeNum, or
 * keyInt2 alone. Each key has its own lookup, progress read and update, and deletes take a list of
 * either key.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import kotlinx.coroutines.flow.Flow

interface PlayEpisodeHistoryDao {
    fun insertPlayHistory(playHistory: VoPlayEpisodeHistory): Long

    fun deleteAll()

    fun deletePlayHistoryByIds(videoIds: List<Int>)

    fun deletePlayHistoryByKeyInt2s(keyInt2s: List<Int>)

    /**
     * getAll and getVideoListByKeyInt3 return Flows to collect, while syncGetVideoListByKeyInt3
     * returns its List at once.
     */
    fun getAll(): Flow<List<VoPlayEpisodeHistory>>

    fun getVideoListByKeyInt3(): Flow<List<VoPlayEpisodeHistory>>

    fun syncGetVideoListByKeyInt3(): List<VoPlayEpisodeHistory>

    fun getLatestByKeyInt2(keyInt2: Int): VoPlayEpisodeHistory?

    fun getLatestByVideoId(videoId: Int): VoPlayEpisodeHistory?

    fun getByKeyInt2AndEpisodeNum(keyInt2: Int): VoPlayEpisodeHistory?

    fun getByVideoIdAndEpisodeNum(videoId: Int, episodeNum: Int): VoPlayEpisodeHistory?

    fun getProgressByKeyInt2(keyInt2: Int): Long?

    fun getProgressByVideoId(videoId: Int, episodeNum: Int): Long?

    fun updatePlayProgress(videoId: Int, episodeNum: Int, progress: Long)

    fun updatePlayHistoryTimeAndTitle(videoId: Int, episodeNum: Int, updateTime: Long, title: String?, coverUrl: String?, mediaType: Int)

    /**
     * Unlike the videoId form, this update also takes keyStr3 and takes no mediaType.
     */
    fun updatePlayHistoryTimeAndTitleByKeyInt2(keyInt2: Int, updateTime: Long, title: String?, coverUrl: String?, keyStr3: String?)

    /**
     * Sets totalDuration along with progress, which updatePlayProgress does not take.
     */
    fun updatePlayProgressByKeyInt2(keyInt2: Int, totalDuration: Int, progress: Long)
}
