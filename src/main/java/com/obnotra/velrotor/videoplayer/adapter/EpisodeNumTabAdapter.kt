/*
 * Shows text labels as tabs and marks the one at selectPosition, which starts at 0, as selected.
 * Rows come from video_episode_tab_number_layout and are rebound through a view binding on each
 * bind.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoEpisodeTabNumberLayoutBinding

class EpisodeNumTabAdapter :BaseQuickAdapter<String, QuickViewHolder>() {

    private var selectPosition: Int = 0

    fun setSelectPosition(position: Int) {
        selectPosition = position
        // Redraws every row, since the previously selected index is not kept and so cannot be
        // refreshed alone.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        // A null item leaves the recycled row's earlier text and selected state in place.
        if (item != null){
            val viewBinding = VideoEpisodeTabNumberLayoutBinding.bind(holder.itemView)
            viewBinding.tvNumber.text = item
            viewBinding.tvNumber.isSelected = selectPosition == position
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            R.layout.video_episode_tab_number_layout,
            parent
        )
    }

}
