package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo

/**
 * EpisodeAdapter's diff for each of its variants (kind 0 normal, 1 VIP, 2 selected): the same
 * episode number is the same row, and an equal episode needs no rebind.
 */
class EpisodeDiffCallback(val kind: Int) : DiffUtil.ItemCallback<VoEpisodeInfo>() {
    override fun areItemsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean =
        oldItem.episodeNum == newItem.episodeNum

    override fun areContentsTheSame(oldItem: VoEpisodeInfo, newItem: VoEpisodeInfo): Boolean = oldItem == newItem
}
