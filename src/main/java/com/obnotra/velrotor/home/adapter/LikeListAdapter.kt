/*
 * Shows VoVideInfo videos as read-only rows with a cover, a title, a corner tag, an episode label
 * and a formatted like count, and keeps no selection state. The cover is requested when a row
 * attaches to the window and cleared when it detaches. Binding fills only the text and visibility
 * of each row.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.StringUtils
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.obnotra.velrotor.home.databinding.HomeLikeItemViewBinding

class LikeListAdapter : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is QuickViewHolder) return
        val layoutPosition = holder.layoutPosition
        val dataBind = HomeLikeItemViewBinding.bind(holder.itemView)
        // If getItem returns null for the holder's layout position, no load is started.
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
        val dataBind = HomeLikeItemViewBinding.bind(holder.itemView)
        Glide.with(holder.itemView.context).clear(dataBind.videoImage) //脱离窗口时清除加载
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoVideInfo?) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item != null) {
            val epStr = context.getString(R.string.core_video_ep)
            val dataBinding = HomeLikeItemViewBinding.bind(holder.itemView)
            dataBinding.tvVideoTitle.text = item.title
            dataBinding.tvTagName.bindVideoCornerTag(item.tagName, item.mediaType)
            // The label is the episode string, then a dot, then the number, so episode 3 reads as
            // that string followed by ".3".
            dataBinding.tvEp.text = "$epStr.${item.episodeNum}"
            // tvEp and tvShortTag split on svId. An svId of 0 shows only the episode label, an
            // svId above 0 shows only the short tag, and a negative svId hides both.
            dataBinding.tvEp.visibility = if (item.svId == 0) View.VISIBLE else View.GONE
            dataBinding.tvLikeNum.text =
                "${StringUtils.formatNumber(item.episodeLike ?: 0)}"
            dataBinding.tvShortTag.visibility = if (item.svId > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_like_item_view, parent)
    }
}
