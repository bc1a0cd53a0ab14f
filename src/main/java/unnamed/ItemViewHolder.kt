package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    val itemClickListener: EpisodeAdapter,
    val binding: ItemEpisodeVipBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it may be RecyclerView.NO_POSITION.
            itemClickListener.onItemClick(this, bindingAdapterPosition)
        }
    }
}
