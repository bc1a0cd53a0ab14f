/*
 * Binds each Book to the ranking item layout. onCreateViewHolder inflates the layout, and
 * onBindViewHolder binds to that existing item view to fill in the text and cover.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.databinding.ReadRankingDateItemViewBinding
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.utils.StringUtils

/**
 * The book grid of the novel home's ranking: cover, rank number, name and views of each book of
 * the selected rank tab. Written from its caller, ReadHomeRankingListLayout.
 */
class RankingChildDataAdapter : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        // A null item leaves the recycled views showing whatever they held before.
        item?.let { book ->
            val binding = ReadRankingDateItemViewBinding.bind(holder.itemView)
            // The rank number comes from the position, so position 0 shows 1.
            binding.tvBookRankingNum.text = (position + 1).toString()
            binding.tvBookName.text = book.title
            // A missing view count is formatted as 0.
            binding.tvBookViewNum.text = StringUtils.formatNumber(book.viewCount ?: 0)
            // The default icon shows while the cover loads and again if loading fails.
            Glide.with(context)
                .load(book.coverUrl)
                .placeholder(com.velrotor.kt.core.R.drawable.core_icon_default)
                .error(com.velrotor.kt.core.R.drawable.core_icon_default)
                .into(binding.bookCoverImg)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.read_ranking_date_item_view, parent)
    }
}
