/*
 * Fills the table of contents with one row per chapter, showing its title and word count and
 * marking the chapter being read. Each row compares its chapterNo with the shared ReadBook state.
 * The matching row shows a read percentage from ReadBook's current page and the loaded text
 * chapter's page count and gets the accent colour. Other rows hide that label and use the reader's
 * text colour.
 */
package com.obnotra.velrotor.read.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.utils.StringUtils
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadChapterListItemBinding
import com.obnotra.velrotor.read.model.ReadBook
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible

/**
 * 目录列表适配器
 */
class ChapterListAdapter() :
    BaseQuickAdapter<BookChapter, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BookChapter?) {
        // The binding is created before the null check, so it exists even when the item is null.
        val binding = ReadChapterListItemBinding.bind(holder.itemView)
        item?.let { chapter ->
            binding.tvChapterTitle.text = chapter.title
            // The count goes through StringUtils.formatNumber and is followed by the localized
            // words label.
            binding.tvChapterWordCount.text = StringUtils.formatNumber(chapter.words) + "/ " + context.getString(
                R.string.core_words
            )
            // Matching assumes durChapterIndex and chapterNo use the same numbering.
            ReadBook.let { book ->
                if (book.durChapterIndex == chapter.chapterNo){
                    binding.tvChapterReadProgress.visible()
                    book.curTextChapter?.let { textChapter ->
                        if (textChapter.pageSize > 0) {
                            // Integer division truncates, so page index 2 of a 7-page chapter
                            // gives 200 / 7 = 28%.
                            val progress = book.durPageIndex * 100 / textChapter.pageSize
                            binding.tvChapterReadProgress.text = "$progress% " + context.getString(R.string.core_low_ca_read)
                        }
                    }
                    binding.tvChapterTitle.setTextColor(
                        ContextCompat.getColor(context, R.color.core_color_FF4463)
                    )
                }else{
                    // Both branches set visibility and colour because rows are recycled and may
                    // have been the current chapter before.
                    binding.tvChapterReadProgress.gone()
                    binding.tvChapterTitle.setTextColor(ReadBookConfig.textColor)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.read.R.layout.read_chapter_list_item, parent)
    }
}
