/*
 * Feeds video info items into a banner carousel. onCreateHolder inflates one item layout per page
 * and wraps its three views in a BannerViewHolder, and onBindView fills those views from a
 * VoVideInfo. The adapter starts with an empty list, so items must be handed to the BannerAdapter
 * base before any page shows. Cover images load through Glide, with the same dark placeholder
 * shown while loading and on failure.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.velrotor.kt.core.utils.ext.getLayoutInflater
import com.obnotra.velrotor.videoplayer.databinding.VideoTopBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * Built with no data; the base class receives the list later.
 */
class BannerViewPagerAdapter() :
    BannerAdapter<VoVideInfo, BannerViewPagerAdapter.BannerViewHolder>(emptyList()) {

    /**
     * Holder and data are both nullable in the base signature. If either is null, the page keeps
     * whatever it last showed.
     */
    override fun onBindView(holder: BannerViewHolder?, data: VoVideInfo?, position: Int, size: Int) {
        holder?.let {
            data?.run {
                it.tagName.bindVideoCornerTag(tagName, mediaType)
                it.title.text = title
                // The request is sized to the image view's width and height as read at bind time,
                // and both read 0 before the view is laid out.
                Glide
                    .with(it.itemView.context)
                    .load(coverHoriUrl)
                    .placeholder(R.drawable.core_image_placeholder_dark)
                    .error(R.drawable.core_image_placeholder_dark)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .override(it.bannerImage.width, it.bannerImage.height)
                    .into(it.bannerImage)
            }
        }

    }

    /**
     * The non-null assertion throws a NullPointerException if the parent or its context is null.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder? =
        VideoTopBannerItemBinding
            .inflate(parent?.context?.getLayoutInflater()!!, parent, false)
            .let {
                BannerViewHolder(it)
            }

    /**
     * Looks up the three views once per holder so that each bind reuses them.
     */
    class BannerViewHolder(viewBinding: VideoTopBannerItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val bannerImage: ImageView = viewBinding.bannerImage
        val title: TextView = viewBinding.tvTitle
        val tagName: TextView = viewBinding.tvTagName
    }

}
