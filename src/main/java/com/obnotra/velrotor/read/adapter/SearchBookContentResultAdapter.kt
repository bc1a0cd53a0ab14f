/*
 * Lists in-book search hits as rows of chapter title and matching text. Both are coloured with the
 * reader's current text color, and the keyword is marked through setHighlightText.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obnotra.velrotor.read.beans.VoChapterSearchData
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadChapterSearchResultItemBinding

/** In-book search results: the chapter title and the text around the keyword, highlighted. */
class SearchBookContentResultAdapter : BaseQuickAdapter<VoChapterSearchData, QuickViewHolder>() {

    /**
     * The caller sets this before binding; rows already bound keep their old highlight until
     * rebound.
     */
    var keyword = ""

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VoChapterSearchData?) {
        // Binds to the existing item view on each bind instead of keeping the binding in the
        // holder.
        val binding = ReadChapterSearchResultItemBinding.bind(holder.itemView)
        item ?: return
        binding.tvChapterTitle.text = item.title
        binding.tvChapterTitle.setTextColor(ReadBookConfig.textColor)
        binding.tvSearchContent.setTextColor(ReadBookConfig.textColor)
        // Null content is highlighted as an empty string.
        binding.tvSearchContent.setHighlightText(item.content ?: "", keyword)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Inflates the result row layout; every row uses this one view type.
        return QuickViewHolder(com.obnotra.velrotor.read.R.layout.read_chapter_search_result_item, parent)
    }
}
