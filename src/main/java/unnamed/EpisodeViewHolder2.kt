package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.databinding.VideoItemEpisodeBinding

/** EpisodeAdapter's row of variant 0 (the plain episode grid); a tap goes to the adapter. */
class EpisodeViewHolder2(
    val adapter: EpisodeAdapter,
    val binding: VideoItemEpisodeBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { adapter.onItemClick(this, bindingAdapterPosition) }
    }
}
