/*
 * Lists subcategories as popular-search tags: each row inflates home_search_tag_layout_itemview,
 * and each bind rebuilds a view binding from the row view to write the subcategory's name into
 * tagText.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.obnotra.velrotor.home.R
import com.obnotra.velrotor.home.databinding.HomeSearchTagLayoutItemviewBinding

class SearchPopularTagsAdapter:BaseQuickAdapter<VoSubCategory,QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoSubCategory?
    ) {
        val binding = HomeSearchTagLayoutItemviewBinding.bind(holder.itemView)
        // Surrounding whitespace is trimmed, and a null item or name shows an empty tag.
        binding.tagText.setText(item?.name?.trim().orEmpty())
    }



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.home_search_tag_layout_itemview, parent)

    }


}
