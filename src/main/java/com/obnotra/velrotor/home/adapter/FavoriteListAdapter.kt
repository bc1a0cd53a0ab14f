/*
 * Shows VoVideInfo videos in the shared history row layout, with a cover, a title, a corner tag
 * and a short-video marker, plus an optional multi-select mode. Covers load when a row attaches to
 * the window and are cleared when it detaches, so binding only sets the text, the tags and the
 * selection. The selection is held in selectedItems and the mode in checkboxVisible. The helper
 * methods change these and then redraw all rows.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.velrotor.kt.core.utils.ext.gone
import com.obnotra.velrotor.home.databinding.HomeHistoryItemViewBinding

class FavoriteListAdapter : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    /**
     * Assigning this directly does not redraw any rows. setShowChooseView sets it and also
     * notifies the adapter.
     */
    var checkboxVisible = false
    /**
     * onBindViewHolder compares the items with this list using equals. Entries added from outside
     * only appear after a manual refresh.
     */
    val selectedItems: ArrayList<VoVideInfo> = arrayListOf()

    //全选
    fun chooseAll() {
        selectedItems.clear()
        // This copies the items as they are now, so rows submitted later are not selected by this
        // call.
        selectedItems.addAll(items)
        notifyDataSetChanged()
    }

    //清除选择
    fun clearChooseAll() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun isShowChooseView(): Boolean {
        return checkboxVisible
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is QuickViewHolder) return
        val layoutPosition = holder.layoutPosition
        val dataBind = HomeHistoryItemViewBinding.bind(holder.itemView)
        // If getItem gives null for the holder's layout position, no cover request is made.
        getItem(layoutPosition)?.let { info ->
            Glide.with(context)
                .load(info.coverUrl)//加载的图片
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) //启动磁盘缓存策略
                .transition(DrawableTransitionOptions.withCrossFade()) // 设置渐变的过渡效果
                .override(dataBind.videoImage.width, dataBind.videoImage.height)
                .into(dataBind.videoImage)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is QuickViewHolder) return
        val dataBind = HomeHistoryItemViewBinding.bind(holder.itemView)
        Glide.with(holder.itemView.context).clear(dataBind.videoImage) //脱离窗口时清除加载
    }

    fun setShowChooseView(mode: Boolean = false) {
        checkboxVisible = mode
        notifyDataSetChanged()
    }

    /** Shows [list] in place of the rows; null entries are left out. */
    fun submitItems(list: List<VoVideInfo?>) {
        submitList(list.filterNotNull())
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoVideInfo?) {
        item ?: return
        val dataBinding = HomeHistoryItemViewBinding.bind(holder.itemView)
        // This is cleared here and then set from selectedItems below, so a recycled row never keeps
        // another item's selection.
        dataBinding.ivSelectStatus.isSelected = false
        dataBinding.tvVideoTitle.text = item.title
        // These rows show no progress figure, so the percentage text from the shared layout is
        // hidden.
        dataBinding.tvCurrentPos.gone()
        dataBinding.rlSelectLayout.visibility = if (checkboxVisible) View.VISIBLE else View.INVISIBLE
        dataBinding.tvTagName.bindVideoCornerTag(item.tagName, item.mediaType)
        // Any svId above zero shows the short-video tag. A zero or negative svId removes the tag
        // with GONE.
        dataBinding.tvShortTag.visibility = if (item.svId > 0) View.VISIBLE else View.GONE
        dataBinding.ivSelectStatus.isSelected = selectedItems.contains(item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_history_item_view, parent)
    }
}
