/*
 * Fills the introduction view from ReadBook.book when the view is created. It shows the
 * description in the reader's current text colour, plus the view and word counts.
 */
package com.obnotra.velrotor.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadChapterBookIntrocutionBinding
import com.obnotra.velrotor.read.model.ReadBook

/** The book's introduction, views and words. */
class IntroductionFragment : Fragment() {

    lateinit var binding: ReadChapterBookIntrocutionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReadChapterBookIntrocutionBinding.inflate(inflater, container, false)
        // With no open book, the views keep their layout defaults.
        ReadBook.book?.let { book ->
            binding.tvBookDesc.text = book.introduction
            binding.tvBookDesc.setTextColor(ReadBookConfig.textColor)
            // A null count shows as 0, for both views and words.
            binding.tvBookViewNum.text = (book.viewCount ?: 0).toString()
            binding.tvBookWordCount.text = (book.words ?: 0).toString()
        }
        return binding.root
    }
}
