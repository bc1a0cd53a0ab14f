/*
 * Binds search recommendation rows, each showing a video's cover, title, description and corner
 * tag, a rank badge for the top three positions, and two nested horizontal lists for categories
 * and authors. onBindViewHolder fills the row, then for each nested list either reuses the adapter
 * already on the RecyclerView or builds one with a single-row layout and a spacing decoration. An
 * empty list detaches that adapter and hides the view. CategoryAdapter shows category names and
 * RoleAdapter loads author avatars.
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
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.decoration.HorizontalScrollItemDecoration
import com.velrotor.kt.core.decoration.SingleRowFlexLayoutManager
import com.velrotor.kt.core.utils.ext.bindVideoCornerTag
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.home.databinding.HomeSearchRecommendationItemviewBinding
import com.obnotra.velrotor.home.databinding.HomeVideoRoleItemviewBinding

class SearchRecommendationAdapter : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoVideInfo?
    ) {
        val binding = HomeSearchRecommendationItemviewBinding.bind(holder.itemView)
        // A null item stops here, so the row keeps whatever this recycled holder showed last.
        item?:return
            binding.tvTagName.bindVideoCornerTag(item.tagName, item.mediaType)
            binding.videoTitle.setText(item.title)
            binding.videoDesc.setText(item.desc)

            // The cover is requested at the cover view's current size, with the default icon shown
            // while loading and on error.
            Glide.with(context)
                .load(item.coverUrl)
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 缓存策略
                .transition(DrawableTransitionOptions.withCrossFade()) // 过渡动画
                .override(binding.videoCover.width, binding.videoCover.height)
                .into(binding.videoCover)

        // Only positions 0 to 2 show a rank; position 3 and later hide it.
        if (position>2){
            binding.tvNumber.gone()
        }else{
            binding.tvNumber.visible()
        }

        // Ranks are one-based, so position 0 shows "1".
        binding.tvNumber.setText((position + 1).toString())

        // Each top-three rank gets its own background; other positions keep the old one, but the
        // badge is hidden there.
        when (position) {
            0 -> binding.tvNumber.setBackgroundResource(com.obnotra.velrotor.home.R.drawable.home_search_shape_item_1tag)
            1 -> binding.tvNumber.setBackgroundResource(com.obnotra.velrotor.home.R.drawable.home_search_shape_item_2tag)
            2 -> binding.tvNumber.setBackgroundResource(com.obnotra.velrotor.home.R.drawable.home_search_shape_item_3tag)
        }

       if (!item.categories.isNullOrEmpty()){
           binding.rvTags.visible()
           // A recycled holder reuses its nested adapter; the cast holds because this method
           // attaches only a CategoryAdapter to rvTags.
           if (binding.rvTags.adapter != null) {
               val adapter = binding.rvTags.adapter as CategoryAdapter
               adapter.submitList(item.categories)
           } else {
               val adapter = CategoryAdapter()
               binding.rvTags.layoutManager =
                   SingleRowFlexLayoutManager(binding.rvTags.context)
               binding.rvTags.adapter = adapter
               // Clearing the adapter for an empty list sends the next non-empty bind back through
               // this branch, so the check stops a second 2dp decoration from stacking.
               if (binding.rvTags.itemDecorationCount == 0) binding.rvTags.addItemDecoration(HorizontalScrollItemDecoration.createWithDp(2))
               adapter.submitList(item.categories)

           }
       }else{
           // Dropping the adapter forces a fresh setup the next time this holder gets categories.
           binding.rvTags.adapter = null
           binding.rvTags.gone()
       }

        // Authors follow the same reuse-or-create pattern as categories, with RoleAdapter and 8dp
        // spacing.
        if (!item.authors.isNullOrEmpty()){
            binding.rvRole.visible()
            if (binding.rvRole.adapter != null) {
                val adapter = binding.rvRole.adapter as RoleAdapter
                adapter.submitList(item.authors)
            } else {
                val adapter = RoleAdapter()
                binding.rvRole.layoutManager =
                    SingleRowFlexLayoutManager(binding.rvRole.context)
                binding.rvRole.adapter = adapter
                if (binding.rvRole.itemDecorationCount == 0) binding.rvRole.addItemDecoration(HorizontalScrollItemDecoration.createWithDp(8))
                adapter.submitList(item.authors)

            }
        }else{
            binding.rvRole.adapter = null
            binding.rvRole.gone()
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_search_recommendation_itemview, parent)
    }

    /**
     * Shows each category's name in the tagText of home_video_category_itemview.
     */
    inner class CategoryAdapter : BaseQuickAdapter<VoCategory, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: VoCategory?
        ) {
            holder.setText(com.obnotra.velrotor.home.R.id.tagText, item?.name)
        }


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_video_category_itemview, parent)

        }

    }

    /**
     * Shows each author only as an avatar, loaded from headerUrl with the profile icon as both
     * placeholder and error image.
     */
    inner class RoleAdapter : BaseQuickAdapter<VoAuthorInfo, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: VoAuthorInfo?
        ) {
            val binding = HomeVideoRoleItemviewBinding.bind(holder.itemView)
            // A null author leaves the avatar as it was last bound.
            item?:return

            Glide.with(context)
                .load(item.headerUrl)
                .placeholder(R.drawable.core_profile_icon)
                .error(R.drawable.core_profile_icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 缓存策略
                .transition(DrawableTransitionOptions.withCrossFade()) // 过渡动画
                .override(binding.roleImg.width, binding.roleImg.height)
                .into(binding.roleImg)

        }


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(com.obnotra.velrotor.home.R.layout.home_video_role_itemview, parent)

        }

    }


}
