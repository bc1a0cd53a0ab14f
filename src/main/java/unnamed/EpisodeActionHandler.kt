/*
 * Single callback whose behaviour depends on kind, which casts target and the argument to the
 * types that kind expects. Kind 0 throws a database-open failure that names target and carries the
 * argument as its cause. Kind 1 resumes a suspended coroutine. Kind 2 caches the video and opens
 * the player route. Kind 3 passes the episode to the layout's selection callback. Other kinds
 * reset the player host's pager and post the episode position.
 */
package unnamed

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.utils.cache.EpisodeListCacheManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsCustomEpisodeLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class EpisodeActionHandler(
    private val target: Any, private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(throwable: Any?): Any? = when (kind) {
        0 -> throw IllegalStateException(
            "Unable to open database '${target as String}'. Was a proper " +
                    "path / name used in Room's database builder?", throwable as Throwable
        )
        3 -> {
            val episodeInfo = (throwable as VoEpisodeInfo)
            (target as VideoDetailsCustomEpisodeLayout).onEpisodeSelected?.invoke(episodeInfo)
            Unit
        }
        2 -> {
            val episodeInfo = (throwable as VoEpisodeInfo)
            val voVideInfo = target as VoVideInfo
            // The video info is cached under its id before navigation starts.
            EpisodeListCacheManager.cacheVideoInfo(voVideInfo.id, voVideInfo)

            // The episode number falls back to 1 when absent, and the two play ids are passed as
            // their string forms.
            Navigator.navigateWithParams(
                "/video_/video/player",
                "tvId" to voVideInfo.id,
                "mediaSource" to voVideInfo.mediaSource,
                "jsVideoId" to voVideInfo.jsVideoId.toString(),
                "episodeNum" to (episodeInfo.episodeNum ?: 1),
                "pgVideoPlayId" to voVideInfo.pgVideoPlayId.toString()
            )
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (target as Continuation<Unit>).resume(Unit)
        }
        else -> {
            val epInfo = (throwable as VoEpisodeInfo)
            val host = (target as VideoDetailsFragment).activity as? VideoPlayerActivity
            if (host != null) {
                // A null episode number becomes 0 here, unlike the 1 posted below.
                val episodeNum = epInfo.episodeNum ?: 0
                // Back to the first page, scrolling smoothly only when no episode number is set
                host.requireBinding().viewPager.setCurrentItem(0, episodeNum <= 0)
            }
            // Posted even when the fragment has no player host; a null episode number posts 1.
            LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").post(epInfo.episodeNum ?: 1)
            Unit
        }
    }
}
