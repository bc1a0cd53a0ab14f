/*
 * Lists recommended books on the home page and opens a book's detail page when its row is tapped.
 * Titles and introductions are set in onBindViewHolder. Covers are loaded when a row is attached
 * to the window and cleared when it is detached, so Glide requests follow the visible rows. The
 * list must sit in a WrapRecyclerView, whose header count is subtracted to turn a layout position
 * into an item index. Rows whose view is a ReadHomeRankingListLayout are skipped in both window
 * hooks.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.resource.layouts.WrapRecyclerView
import com.velrotor.kt.core.utils.JsonUtils
import com.obnotra.velrotor.read.databinding.ReadHomeRecommendItemBinding
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout
import unnamed.Navigator

/**
 * 首页推荐列表适配器
 */
class HomeRecommendBookAdapter : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Ranking-layout rows do not use the recommendation item layout, so they are not bound
        // with ReadHomeRecommendItemBinding.
        if (holder is QuickViewHolder && holder.itemView !is ReadHomeRankingListLayout) {
            val binding = ReadHomeRecommendItemBinding.bind(holder.itemView)
            val position = holder.layoutPosition
            // With 1 header, layout position 3 maps to item index 2. The cast fails if the
            // attached list is not a WrapRecyclerView.
            val item = getItem(position - (recyclerView as WrapRecyclerView).headerViewsCount)
            // When getItem returns null, no load is started and the image view keeps its current
            // content.
            if (item != null) {
                Glide.with(context)
                    .load(item.coverUrl)
                    .placeholder(R.drawable.core_icon_default)
                    .error(R.drawable.core_icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .override(binding.bookCoverImg.width, binding.bookCoverImg.height)
                    .into(binding.bookCoverImg)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is QuickViewHolder && holder.itemView !is ReadHomeRankingListLayout) {
            val binding = ReadHomeRecommendItemBinding.bind(holder.itemView)
            // Clearing the request cancels any pending load for the image view when the row leaves
            // the window.
            Glide.with(holder.itemView.context).clear(binding.bookCoverImg)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        item?.let { book ->
            val binding = ReadHomeRecommendItemBinding.bind(holder.itemView)
            binding.tvBookName.text = book.title
            // The introduction is trimmed, and a null introduction leaves the text empty.
            binding.tvBookDesc.text = book.introduction?.trim()
            // The listener captures the book bound this time and is replaced on each rebind, so a
            // recycled row opens its current book.
            holder.itemView.setOnClickListener {
                navigateToBookDetail(book, this, it)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.read.R.layout.read_home_recommend_item, parent)
    }

    companion object {
        /**
         * Sends both the id and the book serialized as JSON to the detail route. It then logs a
         * click event with the tapped view's id as a string, the constant 5 and the current
         * account id.
         */
        private fun navigateToBookDetail(book: Book, adapter: HomeRecommendBookAdapter, view: View) {
            val bookJson = JsonUtils.toJson(book)
            Navigator.navigateWithParams("/read/book_detail", "bookId" to book.id, "book" to bookJson)
            AnalyticsManager.getInstance().logNovelItemClickEvent(
                view.id.toString(), 5, UserManager.getInstance().accountId
            )
        }
    }
}
