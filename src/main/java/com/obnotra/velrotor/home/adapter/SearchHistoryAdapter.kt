/*
 * Binds plain search-history strings into a simple text row, one string per row.
 */
package com.obnotra.velrotor.home.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.home.R

class SearchHistoryAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A null item leaves the recycled row with the text it was last given.
        item?.let {
            holder.setText(R.id.tv_text, it)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.home_new_search_history_item, parent)
    }

}
