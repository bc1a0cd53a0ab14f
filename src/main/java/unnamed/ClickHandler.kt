/*
 * Handles clicks for four kinds of list item, chosen by type. Type 0 and any type other than 0, 1
 * or 2 retry playback on a video holder, type 1 opens the player for the tapped home item, and
 * type 2 applies a playback speed. The payload is cast to the class each type needs, so a payload
 * of the wrong class throws ClassCastException only when the item is clicked.
 */
package unnamed

import android.view.View
import androidx.media3.ui.PlayerControlView
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

class ClickHandler(private val position: Int, private val type: Int, private val payload: Any?) : View.OnClickListener {
    override fun onClick(it: View?) {
        val itemPosition = position
        when (type) {
            0 -> {
                val holder = payload as VideoEpisodeViewHolder
                // The error layout is hidden and the loading view shown before the retry starts.
                // If controller is null, only the views change.
                holder.binding.rlErrorLayout.hide()
                holder.binding.videoFlLoading.show()
                holder.controller?.retryPlay(itemPosition)
            }
            1 -> {
                val adapter = payload as HomeItemAdapter
                // getOrNull means a position outside the adapter data does nothing instead of
                // throwing.
                val entity: VoVideInfo? = adapter.data.getOrNull(itemPosition)
                if (entity != null) {
                    // The entity is cached under its id before navigation, and the click is
                    // tracked only after the navigate call.
                    VideoInfoCache.cacheVideoInfo(entity.id, entity)
                    RouterProvider.router().navigate(
                        "/video_/video/player",
                        "tvId" to entity.id,
                        "mediaSource" to entity.mediaSource,
                        "jsVideoId" to entity.jsVideoId.toString(),
                        "pgVideoPlayId" to entity.pgVideoPlayId.toString(),
                    )
                    EventCenter.instance.tracker().track(entity.id, 1, entity.title)
                }
            }
            2 -> {
                val adapter = payload as PlaybackSpeedAdapter
                val selectedIndex = adapter.selectedIndex
                val playerView = adapter.playerView

                // Tapping the speed that is already selected applies nothing, but the dismiss
                // below still runs.
                if (itemPosition != selectedIndex) {
                    PlayerControlView.a(playerView, adapter.speedValues[itemPosition])
                }
                playerView.k.dismiss()
            }
            else -> {
                // Every type other than 0, 1 and 2 falls through to this branch.
                val shortDramaHolder = payload as EpisodeViewHolder
                shortDramaHolder.binding.rlErrorLayout.hide()
                shortDramaHolder.binding.videoFlLoading.show()
                shortDramaHolder.controller?.retryPlay(itemPosition)
            }
        }
    }
}
