/*
 * Shows a book's categories as name chips whose background follows the reader's current theme.
 * Each bind writes the category name and then picks the night or light chip drawable from
 * ReadBookConfig.styleSelect, so rebinding rows after a theme change refreshes their look.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.Category
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadCoverCategoryItemviewBinding

class BookCoverCategoryAdapter :
    BaseQuickAdapter<Category, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Category?
    ) {
        // A null item binds nothing, so the recycled view keeps what it showed before.
        item?.let { categoryName ->
            val binding = ReadCoverCategoryItemviewBinding.bind(holder.itemView)
            holder.setText(R.id.tvCategoryName, categoryName.name)
            // Only style 4 selects the night drawable; any other value, for example 0 or 3, uses
            // the light one.
            if (ReadBookConfig.styleSelect == 4){
                binding.tvCategoryName.setBackgroundResource(R.drawable.read_night_cover_category_bg)
            }else{
                binding.tvCategoryName.setBackgroundResource(R.drawable.read_light_cover_category_bg)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row inflates the same layout, so viewType is not used.
        return QuickViewHolder(R.layout.read_cover_category_itemview, parent)
    }
}
