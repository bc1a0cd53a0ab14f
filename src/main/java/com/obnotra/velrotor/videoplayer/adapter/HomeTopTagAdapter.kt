/*
 * Shows sub-category tags with trimmed names, taking each tag's selected look from the item's own
 * isSelected flag. updateSelection clears that flag on the last index it selected, sets it at the
 * new index, and refreshes just those two rows. selectedPosition starts at -1, so a tag that
 * arrives already flagged is not cleared by the first call.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.databinding.VideoItemTagBinding

class HomeTopTagAdapter : BaseQuickAdapter<VoSubCategory, QuickViewHolder>() {

    // 选中位置记录（默认无选中）
    private var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoSubCategory?) {
        val viewBinding = VideoItemTagBinding.bind(holder.itemView)
        item?.let {
            viewBinding.tagText.text = item.name.trim()
            // 显示选中状态（isSelected）
            viewBinding.tagText.isSelected = item.isSelected
            // 占位View处理
            if (position == items.size - 1) {
                viewBinding.emptyView.visible()
            } else {
                viewBinding.emptyView.gone()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.video_item_tag, parent)
    }

    // 提供更新选中项的方法
    fun updateSelection(position: Int) {
        // Skips clearing when nothing was selected yet or the list has shrunk below the old index.
        if (selectedPosition != -1&& selectedPosition < items.size) {
            items[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
        }
        // An out-of-range position still clears the previous tag but leaves selectedPosition at
        // its old index.
        if (position in 0..<items.size) {
            items[position].isSelected = true
            selectedPosition = position
            notifyItemChanged(position)
        }
    }
}
