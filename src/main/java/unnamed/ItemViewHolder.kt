/*
 * Holds one episode item binding; a click on its root passes this holder and its adapter position
 * at click time to adapter.onItemClick.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsItemEpisodeBinding

class ItemViewHolder(
    val adapter: EpisodeAdapter,
    val binding: VideoDetailsItemEpisodeBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            adapter.onItemClick(this, bindingAdapterPosition)
        }
    }
}
