package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so views are reached without lookups. itemView is binding.root.
 */
class BookViewHolder(val binding: ScaleItemBinding) : RecyclerView.ViewHolder(binding.root)
