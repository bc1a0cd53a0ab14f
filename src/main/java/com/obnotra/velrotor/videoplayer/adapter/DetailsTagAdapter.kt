/*
 * Inflates one tag layout per category and writes the category's name into it.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsTagItemViewBinding

/** The drama's categories as tags in the details header (VideoDetailsHeadLayout). */
class DetailsTagAdapter : BaseQuickAdapter<VoCategory, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(com.obnotra.velrotor.videoplayer.R.layout.video_details_tag_item_view, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoCategory?) {
        // The binding is looked up from the item view on every bind. A null item sets null text,
        // which the TextView shows as empty.
        VideoDetailsTagItemViewBinding.bind(holder.itemView).tvCategoryName.text = item?.name
    }
}
