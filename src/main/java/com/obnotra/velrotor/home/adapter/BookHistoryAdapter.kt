/*
 * Shows Book entries as rows with a cover, a title and a reading percentage, and supports a
 * multi-select mode. The cover is loaded when a row attaches to the window and cleared when it
 * detaches, so binding only fills in the text and the selection state. Selection is kept in
 * chooseList and the select-box display in chooseMode. chooseAll, clearChooseAll and
 * setShowChooseView each change that state and then redraw every row with notifyDataSetChanged.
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
import com.velrotor.kt.core.datamanger.bean.Book
import com.obnotra.velrotor.home.databinding.HomeHistoryItemViewBinding

class BookHistoryAdapter : BaseQuickAdapter<Book, QuickViewHolder>() {

    private var chooseMode = false
    /**
     * This list is public and mutable, so code that adds or removes entries directly must refresh
     * the rows itself, because nothing here notifies the adapter for it. onBindViewHolder tests
     * membership with the item's equals.
     */
    val chooseList: ArrayList<Book> = arrayListOf()

    //全选
    fun chooseAll() {
        chooseList.clear()
        chooseList.addAll(items)
        notifyDataSetChanged()
    }

    //清除选择
    fun clearChooseAll() {
        chooseList.clear()
        notifyDataSetChanged()
    }

    fun isShowChooseView(): Boolean {
        return chooseMode
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is QuickViewHolder) return
        val layoutPosition = holder.layoutPosition
        val dataBind = HomeHistoryItemViewBinding.bind(holder.itemView)
        // The cover is requested here on attach, not in onBindViewHolder. If getItem gives null
        // for this position, no load is started and the view keeps its last image.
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
        chooseMode = mode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        item ?: return
        val dataBinding = HomeHistoryItemViewBinding.bind(holder.itemView)
        dataBinding.ivSelectStatus.isSelected = false
        dataBinding.tvVideoTitle.text = item.title
        // The reading share is the chapter index divided by the chapter count, truncated to an
        // integer. For example, index 5 of 20 gives 25 and index 19 of 20 gives 95. A chapter
        // count of zero returns 0 straight away instead of dividing.
        val progress =
            if (item.chapterCount == 0) {
                0
            } else {
                (item.durChapterIndex.toFloat() / item.chapterCount * 100).toInt()
            }
        dataBinding.tvCurrentPos.text =
            "$progress% " + context.resources.getString(R.string.read)
        // INVISIBLE, unlike GONE, keeps the select box's space, so the row does not shift when the
        // mode is toggled.
        dataBinding.rlSelectLayout.visibility = if (chooseMode) View.VISIBLE else View.INVISIBLE
        dataBinding.ivSelectStatus.isSelected = chooseList.contains(item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_history_item_view, parent)
    }
}
