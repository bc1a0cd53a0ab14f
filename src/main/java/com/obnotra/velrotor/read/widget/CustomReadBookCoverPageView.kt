/*
 * A cover page bound to a Book. bindBook writes the title, author, introduction, view count and
 * word count into the inflated layout and loads the cover image with Glide. The two header clicks
 * are wired once, in init.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.Book
import com.obnotra.velrotor.read.databinding.ReadViewCoverPageBinding
import unnamed.ClickHandler3
import unnamed.MainClickListener

/** The book's cover page, shown while the first chapter loads. */
class CustomReadBookCoverPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ReadViewCoverPageBinding =
        ReadViewCoverPageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvToNextPage.setOnClickListener(MainClickListener(0))
        // Back leaves the reader.
        binding.ivHeaderLeftBack.setOnClickListener(ClickHandler3(this, 6))
    }

    fun bindBook(book: Book?) {
        // A null book leaves the views showing whatever they held before.
        book ?: return
        binding.tvTitle.text = book.title
        binding.tvAuthor.text = book.author
        binding.expandText.setText(book.introduction)
        // A missing count shows as 0.
        binding.tvBookViewNum.text = (book.viewCount ?: 0).toString()
        binding.tvBookWordCount.text = (book.words ?: 0).toString()
        Glide.with(this).load(book.coverUrl).into(binding.bookCoverImg)
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
