/*
 * Lists the ranking tabs on the home page, drawing the selected tab fully opaque and the rest at
 * half alpha. The selection is an adapter position stored in selectedPosition. setSelectPosition
 * updates it and rebinds every row, so the old tab fades as the new one lights up.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.beans.VoRank
import com.obnotra.velrotor.read.databinding.ReadRankListItemBinding

/**
 * 排行榜首页列表适配器
 */
class HomeRankListAdapter : BaseQuickAdapter<VoRank, QuickViewHolder>() {

    /**
     * Starts at position 0. Assigning this directly does not refresh any rows; only
     * setSelectPosition triggers the rebind.
     */
    var selectedPosition = 0

    fun setSelectPosition(position: Int) {
        selectedPosition = position
        // The whole list is rebound because only the adapter knows which row held the old
        // selection.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoRank?) {
        item?.let { rank ->
            val binding = ReadRankListItemBinding.bind(holder.itemView)
            binding.tvRankName.text = rank.name
            // Selection is matched by position, so if the list is reordered the highlight stays on
            // the same slot, not on the same rank.
            binding.tvRankName.alpha = if (selectedPosition == position) 1f else 0.5f
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.read_rank_list_item, parent)
    }
}
