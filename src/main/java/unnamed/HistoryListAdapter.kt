/*
 * Binds one list of reading or watch history entries into a single row layout, where the
 * constructor's viewType, not the per-item view type, picks the item class: 0 for Book, 1 for
 * VoVideInfo, and anything else for VoPlayEpisodeHistory. Binding fills the title, a progress or
 * tag line, and the checkbox and selection state from checkboxVisible and selectedItems, which
 * callers change before rebinding. Cover images load only when a row is attached to the window,
 * and that step reads the item again from items by layout position. The detach handler makes a
 * matching library call on the cover view.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

/**
 * viewType stays fixed for the adapter's life, so every row in one adapter must hold the same item
 * class. A mismatched item throws ClassCastException at the cast in onBindViewHolder, while a null
 * item is skipped.
 */
class HistoryListAdapter(val viewType: Int) : RecyclerAdapter2() {

    /**
     * When false the checkbox uses INVISIBLE, so the row keeps the checkbox's space in its layout.
     */
    var checkboxVisible = false
    /**
     * Rows are matched with contains, so the item class's equality decides whether a row shows as
     * selected.
     */
    val selectedItems = ArrayList<Any?>()

    /**
     * Every branch inflates home_history_item_view, so neither itemViewType nor viewType changes
     * the holder.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ViewCacheHolder(parent, R.layout.home_history_item_view)
            1 -> ViewCacheHolder(parent, R.layout.home_history_item_view)
            2 -> ViewCacheHolder(parent, R.layout.home_history_item_view)
            else -> ViewCacheHolder(parent, R.layout.home_history_item_view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        when (viewType) {
            0 -> {
                val holder0 =holder as ViewCacheHolder
                // A non-Book item throws at this cast. Only a null item reaches the early return,
                // which leaves the row showing whatever it was last bound to.
                val item0 = item as Book? ?: return
                val binding = HomeHistoryItemViewBinding.bind(holder0.itemView)
                binding.selectIcon.isSelected = false
                binding.titleView.text = item0.title
                // Progress is the chapter index over the chapter count, truncated: index 3 of 12
                // chapters gives 25. A zero count gives 0 and avoids dividing by zero.
                val percent = if (item0.getChapterCount() == 0) {
                    0
                } else {
                    ((item0.durChapterIndex.toFloat() / item0.getChapterCount()) * 100).toInt()
                }
                binding.tvCurrentPos.text = "${percent}% ${getContext().resources.getString(R.string.read)}"
                binding.checkboxView.visibility = if (checkboxVisible) View.VISIBLE else View.INVISIBLE
                // This overwrites the earlier reset to false with the item's membership in
                // selectedItems.
                binding.selectIcon.isSelected = selectedItems.contains(item0)
            }
            1 -> {
                val holder0 = holder as ViewCacheHolder
                val item0 = item as VoVideInfo? ?: return
                val binding = HomeHistoryItemViewBinding.bind(holder0.itemView)

                binding.selectIcon.isSelected = false
                binding.titleView.text = item0.title
                ViewUtils.applyNoProgress(binding.tvCurrentPos)
                binding.checkboxView.visibility = if (checkboxVisible) View.VISIBLE else View.INVISIBLE
                ViewUtils.bindTag(binding.tvTagName, item0.tagName, item0.mediaType)
                // The short tag shows only when svId is positive, and GONE removes its space,
                // unlike the checkbox.
                binding.tvShortTag.visibility = if (item0.svId > 0) View.VISIBLE else View.GONE
                binding.selectIcon.isSelected = selectedItems.contains(item0)
            }
            else ->{
                val holder0 =holder as ViewCacheHolder
                val item0 = item as VoPlayEpisodeHistory? ?: return
                val binding = HomeHistoryItemViewBinding.bind(holder0.itemView)
                binding.selectIcon.isSelected = false
                // The tag view is visible only when keyInt5 equals 2.
                binding.tvTagName.visibility = if (item0.keyInt5 != 2) View.INVISIBLE else View.VISIBLE
                binding.titleView.text = item0.title
                // With a positive keyInt2, progress is playProgress over keyInt4: 450 of 1800
                // gives 25, and a keyInt4 that is not positive gives 0. Otherwise progress is
                // episodeNum over totalEpisode, so 3 of 12 gives 25, and a zero totalEpisode gives
                // 0.
                val percent = if (item0.keyInt2 > 0) {
                    if (item0.keyInt4 <= 0) 0 else ((item0.playProgress.toFloat() / item0.keyInt4) * 100).toInt()
                } else if (item0.totalEpisode > 0){
                    ((item0.episodeNum.toFloat() / item0.totalEpisode) * 100).toInt()
                }else{
                    0
                }
                // Anything that was started shows at least 1%
                val realPer = if (percent < 1) 1 else percent
                binding.tvCurrentPos.text = "${realPer}% ${getContext().resources.getString(R.string.watched)}"
                binding.checkboxView.visibility = if (checkboxVisible) View.VISIBLE else View.INVISIBLE
                // keyInt2 decides both the progress source above and whether the short tag shows.
                binding.tvShortTag.visibility = if (item0.keyInt2 > 0) View.VISIBLE else View.GONE
                binding.selectIcon.isSelected = selectedItems.contains(item0)
            }
        }
    }

    /**
     * This runs on every attach, so a recycled holder loads its cover again each time it comes on
     * screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                super.onViewAttachedToWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    // getOrNull skips the load when layoutPosition falls outside items, such as -1
                    // for a holder with no position.
                    items.getOrNull(holder.layoutPosition)?.let { book ->
                        val b = book as Book
                        // The same default drawable serves as both placeholder and error image,
                        // and the request is sized to coverView's current width and height.
                        com.bumptech.glide.a.e(getContext())
                            .l(b.coverUrl)
                            .placeholder(R.drawable.core_icon_default)
                            .error(R.drawable.core_icon_default).diskCacheStrategy(DiskCachePolicy.DEFAULT)
                            .transition(CacheConfig.createDefault())
                            .override(binding.coverView.width, binding.coverView.height)
                            .into(binding.coverView)
                    }
                }
            }
            1 -> {
                super.onViewAttachedToWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    items.getOrNull(holder.layoutPosition)?.let { book ->
                        val b = book as VoVideInfo
                        com.bumptech.glide.a.e(getContext())
                            .l(b.coverUrl)
                            .placeholder(R.drawable.core_icon_default)
                            .error(R.drawable.core_icon_default).diskCacheStrategy(DiskCachePolicy.DEFAULT)
                            .transition(CacheConfig.createDefault())
                            .override(binding.coverView.width, binding.coverView.height)
                            .into(binding.coverView)
                    }
                }
            }
            else -> {
                super.onViewAttachedToWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    items.getOrNull(holder.layoutPosition)?.let { book ->
                        val b = book as VoPlayEpisodeHistory
                        com.bumptech.glide.a.e(getContext())
                            .l(b.coverUrl)
                            .placeholder(R.drawable.core_icon_default)
                            .error(R.drawable.core_icon_default).diskCacheStrategy(DiskCachePolicy.DEFAULT)
                            .transition(CacheConfig.createDefault())
                            .override(binding.coverView.width, binding.coverView.height)
                            .into(binding.coverView)
                    }
                }
            }
        }

    }

    /**
     * All three branches do the same work: call super, then pass coverView to a library call
     * through the holder's own context rather than getContext().
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                super.onViewDetachedFromWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    com.bumptech.glide.a.e(holder.itemView.context).j(binding.coverView)
                }
            }
            1 -> {
                super.onViewDetachedFromWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    com.bumptech.glide.a.e(holder.itemView.context).j(binding.coverView)
                }
            }
            else -> {
                super.onViewDetachedFromWindow(holder)
                if (holder is ViewCacheHolder) {
                    val binding = HomeHistoryItemViewBinding.bind(holder.itemView)
                    com.bumptech.glide.a.e(holder.itemView.context).j(binding.coverView)
                }
            }
        }
    }
}
