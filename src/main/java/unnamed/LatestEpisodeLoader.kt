/*
 * Looks up the newest play-history record for the fragment's video and, when one exists, stores
 * its episode number on the fragment.
 */
package unnamed

import com.velrotor.kt.core.datamanger.db.appDb
import com.obnotra.velrotor.videoplayer.fragment.BaseShortPlayFragment

/**
 * 封装「加载上次播放记录」逻辑
 */
internal class LatestEpisodeLoader(
    private val fragment: BaseShortPlayFragment<*, *>
) {

    fun load() {
        val dao = appDb.playEpisodeHistoryDao
        // A missing video id is queried as 0.
        val videoId = fragment.videoId ?: 0
        dao.getLatestByVideoId(videoId)?.let { last ->
            fragment.latestEpisodeNum = last.episodeNum
        }
    }
}
