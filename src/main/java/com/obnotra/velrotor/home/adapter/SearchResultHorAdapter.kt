/*
 * Binds horizontal search result rows whose text depends on displayMode. The cover image is loaded
 * when a row attaches to the window and cleared when it detaches, not during binding. Every bind
 * also installs a touch listener that darkens the cover while pressed and lets the touch continue
 * to click handling.
 */
package com.obnotra.velrotor.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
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
import com.velrotor.kt.core.resource.layouts.CoverLayout
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.obnotra.velrotor.home.databinding.HomeNewSearchHorItemViewBinding
import android.widget.TextView

/**
 * A displayMode of 1 shows desc, an episode count and the corner tag; any other value shows
 * introduction and a chapter count and hides the tag.
 */
class SearchResultHorAdapter(val displayMode:Int) : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is QuickViewHolder){
            val binding = HomeNewSearchHorItemViewBinding.bind(holder.itemView)
            // The item comes from layoutPosition at attach time; if no item is found, nothing is
            // loaded.
            val item = getItem(holder.layoutPosition)
            item?:return

            // The image is sized to the current width and height of the videoImage inside the
            // CoverLayout.
            Glide.with(context)
                .load(item?.coverUrl)
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 缓存策略
                .transition(DrawableTransitionOptions.withCrossFade()) // 过渡动画
                .override(binding.coverLayout.binding.videoImage.width, binding.coverLayout.binding.videoImage.height)
                .into(binding.coverLayout.binding.videoImage)
        }

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is QuickViewHolder){
            //当 ViewHolder 被回收(即离开屏幕+即将复用)时，清除 ImageView 的 Glide 请求
            val binding = HomeNewSearchHorItemViewBinding.bind(holder.itemView)
            // Clearing on detach cancels a pending load and releases the image; the next attach
            // loads the cover again.
            Glide.with(holder.itemView.context).clear(binding.coverLayout.binding.videoImage)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoVideInfo?
    ) {
        // A null item skips all text, but the touch listener below is still installed.
        item?.let {
            holder.setText(com.obnotra.velrotor.home.R.id.tv_title, it.title)
            holder.setText(com.obnotra.velrotor.home.R.id.tv_description,if (displayMode==1) it.desc else it.introduction)

            // For example, mode 1 with 12 episodes builds "12 " followed by the episodes string;
            // other modes use chapterCount with the chapters string.
            val res = if (displayMode==1) {
                holder.getView<TextView>(com.obnotra.velrotor.home.R.id.tvTagName).bindVideoCornerTag(it.tagName, it.mediaType)
                "${it?.episodesCount} ${context.resources.getString(R.string.episodes)}"
            }else{
                holder.setGone(com.obnotra.velrotor.home.R.id.tvTagName, true)
                "${it?.chapterCount} ${context.resources.getString(R.string.chapters)}"
            }

            holder.setText(com.obnotra.velrotor.home.R.id.tv_episodes_num,res)

        }
        val  coverLayout = holder.getView<CoverLayout>(com.obnotra.velrotor.home.R.id.coverLayout)
        // Setting the listener on each bind replaces the one from the holder's previous item, so
        // it always targets this row's CoverLayout.
        holder.itemView.setOnTouchListener { view, event -> onCoverTouch(coverLayout, view, event) }
    }



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
       return  QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_new_search_hor_item_view, parent)
    }

    companion object {
        /**
         * Darkens on press and restores on release or cancel; returning false leaves the event
         * unconsumed, so normal click handling still runs.
         */
        private fun setDarkOnTouch(coverLayout: CoverLayout, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    coverLayout.setDark(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    coverLayout.setDark(false)
                }
            }
            return false
        }

        /**
         * The listener calls this, and it only forwards to setDarkOnTouch.
         */
        private fun onCoverTouch(coverLayout: CoverLayout, view: View, event: MotionEvent): Boolean {
            return setDarkOnTouch(coverLayout, view, event)
        }
    }

}
