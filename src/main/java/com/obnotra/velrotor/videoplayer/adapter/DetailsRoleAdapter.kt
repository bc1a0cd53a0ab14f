/*
 * Binds each VoAuthorInfo to a role cell: the author name goes into the text view, and the header
 * image loads through Glide, with the profile icon shown while loading and on failure. A null item
 * leaves the cell as it was.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo
import com.obnotra.velrotor.videoplayer.databinding.VideoRoleViewBinding

class DetailsRoleAdapter : BaseQuickAdapter<VoAuthorInfo, QuickViewHolder>() {

    /**
     * The layout comes from this module's R, written out in full because the imported R is the
     * core module's, which supplies the icon drawable.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.videoplayer.R.layout.video_role_view, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoAuthorInfo?) {
        item?.run {
            val binding = VideoRoleViewBinding.bind(holder.itemView)
            binding.tvRoleName.text = item.name
            // Here context is the adapter's own property from BaseQuickAdapter, not taken from the
            // holder's view.
            Glide
                .with(context)
                .load(item.headerUrl)
                .placeholder(R.drawable.core_profile_icon)
                .error(R.drawable.core_profile_icon)
                .into(binding.roleImage)
        }
    }
}
