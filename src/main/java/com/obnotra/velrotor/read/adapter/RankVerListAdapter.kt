/*
 * Shows a vertical list of ranking names, highlighting the chosen ranking. The choice is stored as
 * a ranking id, not a position, so it matches by id whatever the order. setSelectRankId records
 * the id and rebinds all rows so the old and new selections update together.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.beans.RankCategories
import com.obnotra.velrotor.read.databinding.ReadVerTextRankItemBinding

/**
 * 排行榜纵向列表适配器
 */
class RankVerListAdapter : BaseQuickAdapter<RankCategories, QuickViewHolder>() {

    /**
     * Defaults to 0 until set, so before any call only a ranking with id 0 can look selected.
     */
    private var selectRankId = 0

    fun setSelectRankId(selectRankId: Int) {
        this.selectRankId = selectRankId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RankCategories?) {
        item?.let { rankCategories ->
            val binding = ReadVerTextRankItemBinding.bind(holder.itemView)
            binding.tvRankName.text = rankCategories.name
            // The ranking whose id matches is fully opaque and the others are drawn at 0.6 alpha.
            binding.tvRankName.alpha = if (selectRankId == rankCategories.id) 1f else 0.6f
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.read_ver_text_rank_item, parent)
    }
}
