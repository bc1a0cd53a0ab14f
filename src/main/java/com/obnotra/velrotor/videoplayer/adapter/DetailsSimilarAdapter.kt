/*
 * Inflates one item layout per row and re-binds it through view binding on every bind. The cover
 * is loaded with Glide, using a default image while loading and after an error.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsSimilarItemviewBinding

/**
 * The details page's "similar" dramas (VideoDetailsFragment.similarVideoAdapter): cover, title,
 * first category, corner tag and the favourite state that ItemClickHandler toggles.
 */
class DetailsSimilarAdapter : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(com.obnotra.velrotor.videoplayer.R.layout.video_details_similar_itemview, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoVideInfo?) {
        // A null item returns early, so a recycled row keeps the data it showed last.
        val video = item ?: return
        val binding = VideoDetailsSimilarItemviewBinding.bind(holder.itemView)
        binding.tvVideoName.text = video.title
        // When categories are null or empty, the text is set to null and the TextView shows
        // nothing.
        binding.tvVideoCategoryName.text = video.categories?.firstOrNull()?.name
        binding.tvTagName.bindVideoCornerTag(video.tagName, video.mediaType)
        binding.ivFavorite.isSelected = video.isCollected
        // The placeholder comes from the core module's R, while the layout above comes from the
        // videoplayer module's R.
        Glide.with(context).load(video.coverUrl)
            .placeholder(R.drawable.core_icon_default)
            .error(R.drawable.core_icon_default)
            .into(binding.videoImage)
    }
}
