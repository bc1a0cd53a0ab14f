/*
 * Shows VoPlayEpisodeHistory records as rows with a cover, a title, tags and a watched percentage.
 * An optional multi-select mode is held in chooseMode and chooseList. Covers load when a row
 * attaches to the window and are cleared when it detaches, and binding only sets the text,
 * visibility and selection. Changing the mode or the selection through these methods redraws every
 * row.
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
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.obnotra.velrotor.home.databinding.HomeHistoryItemViewBinding

class PlayHistoryAdapter : BaseQuickAdapter<VoPlayEpisodeHistory, QuickViewHolder>() {
    private var chooseMode = false
    /**
     * This list is public and mutable, so direct edits need the caller to refresh the rows.
     * onBindViewHolder tests membership with equals.
     */
    val chooseList: ArrayList<VoPlayEpisodeHistory> = arrayListOf()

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

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoPlayEpisodeHistory?) {
        item ?: return
        val dataBinding = HomeHistoryItemViewBinding.bind(holder.itemView)
        // The mark is reset first and set again at the end from chooseList, so a recycled row
        // never shows the mark of a previous record.
        dataBinding.ivSelectStatus.isSelected = false
        // INVISIBLE keeps the tag's space in the layout whenever keyInt5 is anything but 2.
        dataBinding.tvTagName.visibility = if (item.keyInt5 == 2) View.VISIBLE else View.INVISIBLE
        dataBinding.tvVideoTitle.text = item.title
        // A keyInt2 above 0 picks playback progress, playProgress divided by keyInt4, so 30 of 120
        // gives 25. Otherwise the share is episodeNum divided by totalEpisode, so 3 of 12 gives
        // 25. A zero or negative divisor gives 0 in either case.
        val progress = when {
            item.keyInt2 > 0 -> {
                //视频播放进度
                if (item.keyInt4 <= 0) 0 else (item.playProgress.toFloat() / item.keyInt4 * 100).toInt()
            }

            item.totalEpisode <= 0 -> 0
            else -> {
                //剧集观看进度
                (item.episodeNum.toFloat() / item.totalEpisode * 100).toInt()
            }
        }.coerceAtLeast(1)
        // The coerceAtLeast(1) above raises every result to at least 1, so a record with no
        // progress, or with a zero divisor, is shown as 1%.
        dataBinding.tvCurrentPos.text =
            "$progress% " + context?.resources?.getString(
                R.string.watched
            )
        dataBinding.rlSelectLayout.visibility = if (chooseMode) View.VISIBLE else View.INVISIBLE
        // The short tag uses the same keyInt2 test that chose the playback branch for the
        // percentage.
        dataBinding.tvShortTag.visibility = if (item.keyInt2 > 0) View.VISIBLE else View.GONE
        dataBinding.ivSelectStatus.isSelected = chooseList.contains(item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_history_item_view, parent)
    }
}
