/*
 * Shows a horizontal row of category names for the ranking screen, highlighting the selected one.
 * The selection is held as a category id rather than a position, so it follows the category
 * wherever it sits in the list. setSelectCategoryId stores the id and rebinds every row.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.databinding.ReadHorTextCategoryItemBinding

/**
 * 排行榜横向分类适配器
 */
class RankCategoryHorAdapter : BaseQuickAdapter<AllCategories, QuickViewHolder>() {

    /**
     * Stays 0 until set, so only a category whose id is 0 can appear selected before then.
     */
    private var selectCategoryId = 0

    fun setSelectCategoryId(selectCategoryId: Int) {
        this.selectCategoryId = selectCategoryId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AllCategories?) {
        item?.let { categories ->
            val binding = ReadHorTextCategoryItemBinding.bind(holder.itemView)
            binding.tvCategoryName.text = categories.name
            // The selected category is fully opaque and every other one is drawn at 0.6 alpha.
            binding.tvCategoryName.alpha = if (selectCategoryId == categories.id) 1f else 0.6f
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.read_hor_text_category_item, parent)
    }
}
