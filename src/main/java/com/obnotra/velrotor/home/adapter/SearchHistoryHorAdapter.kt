/*
 * Shows search-history strings as tags in a list: onCreateViewHolder inflates
 * home_search_history_itemview for each row, and onBindViewHolder writes that row's string into
 * its tagText view unchanged.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.home.R

class SearchHistoryHorAdapter:BaseQuickAdapter<String,QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.tagText, item)

    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.home_search_history_itemview,parent)
    }
}
