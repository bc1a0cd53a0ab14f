/*
 * Binds vertical search result rows with a title, description and cover, and darkens the cover
 * while the row is pressed.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.resource.layouts.CoverLayout
import com.obnotra.velrotor.home.R

class SearchResultVerAdapter : BaseQuickAdapter<VoVideInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, info: VoVideInfo?) {
        // A null info leaves the texts and image from the holder's previous item.
        info?.let {
            holder.setText(R.id.tv_title, it.title)
            holder.setText(R.id.tv_description, it.desc)
            // Unlike the horizontal list, the cover loads during binding with Glide's defaults,
            // with no size override and no clearing on detach.
            Glide.with(context)
                .load(it.coverUrl)
                .placeholder( com.velrotor.kt.core.R.drawable.core_icon_default)
                .error( com.velrotor.kt.core.R.drawable.core_icon_default)
                .into(holder.getView<ImageView>(R.id.videoImage))
        }

        val coverLayout = holder.getView<CoverLayout>(R.id.coverLayout)

        // A null info still gets the touch listener, which uses this holder's CoverLayout.
        holder.itemView.setOnTouchListener { view, event -> onCoverTouch(coverLayout, view, event) }

    }



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.home_new_search_ver_item_view, parent)
    }

    companion object {
        /**
         * Returning false keeps the touch unconsumed, so the row's click handling still runs; only
         * DOWN, UP and CANCEL change the shade, and moves are ignored.
         */
        private fun setDarkOnTouch(coverLayout: CoverLayout, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    coverLayout.setDark(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    coverLayout.setDark(false)
                }
            }
            return false
        }

        private fun onCoverTouch(coverLayout: CoverLayout, view: View, event: MotionEvent): Boolean {
            return setDarkOnTouch(coverLayout, view, event)
        }
    }
}
