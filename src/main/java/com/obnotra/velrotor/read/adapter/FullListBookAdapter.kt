/*
 * Shows a ranked list of books, each row with its rank, title, first category, view count and
 * cover. Rank colour and top padding come from the adapter position, so the order of items in the
 * adapter is the ranking shown. The cover is loaded into the row's image view with Glide on every
 * bind.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.utils.StringUtils
import com.obnotra.velrotor.read.databinding.ReadFullListItemBinding

/**
 * 完结列表包适配器
 */
class FullListBookAdapter :
    BaseQuickAdapter<Book, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        item?.let { book ->
            val binding = ReadFullListItemBinding.bind(holder.itemView)
            // Positions 0, 1 and 2, shown as ranks 1 to 3, get the highlight colour. From position
            // 3 on, the dimmer colour is used.
            if (position < 3) {
                binding.tvRanNumber.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.core_color_EB9F00
                    )
                )
            } else {
                binding.tvRanNumber.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.core_color_66FFFFFF
                    )
                )
            }
            // Ranks are one-based, so position 0 shows "1".
            binding.tvRanNumber.text = (position + 1).toString()
            binding.tvBookName.text = book.title
            // Only the first category is shown, joined to the view count by "·". A missing
            // viewCount is formatted as 0.
            if (!book.categories.isNullOrEmpty()){
                binding.tvBookDesc.text = book.categories!![0].name + "·" + StringUtils.formatNumber(book.viewCount ?: 0) + " " + context.getString(R.string.core_read_views)
            }else{
                binding.tvBookDesc.text = StringUtils.formatNumber(book.viewCount ?: 0) + " " + context.getString(R.string.core_read_views)
            }
            // The first row gets dp_20 of top padding and later rows dp_7. The other three
            // paddings are kept. Both branches set it because recycled views may carry the other
            // value.
            if (position == 0) {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    context.resources.getDimensionPixelSize(R.dimen.dp_20),
                    holder.itemView.paddingRight,
                    holder.itemView.paddingBottom
                )
            } else {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    context.resources.getDimensionPixelSize(R.dimen.dp_7),
                    holder.itemView.paddingRight,
                    holder.itemView.paddingBottom
                )
            }
            // Shows the default icon while loading and on failure, cross-fades the cover in, and
            // sizes the request to the image view's current width and height.
            Glide.with(context)
                .load(book.coverUrl)
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(binding.bookCoverImg.width, binding.bookCoverImg.height)
                .into(binding.bookCoverImg)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.read.R.layout.read_full_list_item, parent)
    }

}
