package unnamed

import androidx.recyclerview.widget.RecyclerView

/** EpisodeAdapter's row of the selected-style variant (a horizontal row); a tap goes to the adapter. */
class EpisodeSelectedViewHolder(
    val adapter: EpisodeAdapter,
    val binding: VideoHorEpisodeItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { adapter.onItemClick(this, bindingAdapterPosition) }
    }
}
