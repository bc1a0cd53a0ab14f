/*
 * Binds each video item in a search-trends list to a row showing its corner tag, title and cover
 * image. The list library calls onCreateViewHolder to inflate a row, then onBindViewHolder per
 * position to fill it. Glide loads the cover asynchronously, showing the same default drawable
 * while loading and on failure.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.obnotra.velrotor.home.databinding.HomeSearchTrendsItemviewBinding

/**
 * 热点
 */
class SearchTrendsAdapter :
    BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        info: VoVideInfo?,
    ) {
        // The row views are looked up again on every bind from the recycled item view.
        val viewBinding = HomeSearchTrendsItemviewBinding.bind(holder.itemView)
        // When the item is null nothing is written, so a recycled row keeps whatever it showed
        // before.
        info?.let {
            viewBinding.tvTagName.bindVideoCornerTag(info.tagName, info.mediaType)
            viewBinding.videoTitle.text = info.title
            // The image is requested at the cover view's current width and height, with a
            // cross-fade from the placeholder.
            Glide.with(context)
                .load(info.coverUrl)
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(viewBinding.videoCover.width, viewBinding.videoCover.height)
                .into(viewBinding.videoCover)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        // Every row uses the one layout whatever the view type, matching the binding class used in
        // onBindViewHolder.
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_search_trends_itemview, parent)
    }
}
