package com.obnotra.velrotor.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.obnotra.velrotor.read.adapter.ChapterListAdapter
import com.obnotra.velrotor.read.databinding.ReadChapterListFragmentLayoutBinding
import com.obnotra.velrotor.read.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChapterListListener

/** The book's chapters from the DB; a tap opens the chapter, the arrow reverses the order. */
class ChapterListFragment : Fragment() {

    lateinit var binding: ReadChapterListFragmentLayoutBinding
    val adapter = ChapterListAdapter()
    var descending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReadChapterListFragmentLayoutBinding.inflate(inflater, container, false)
        binding.rvChapterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChapterList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { (activity as? ChapterListListener)?.openChapter(it.chapterNo) }
        }
        binding.ivListDescending.setOnClickListener {
            descending = !descending
            adapter.submitList(adapter.items.reversed())
        }
        refresh()
        return binding.root
    }

    fun refresh() {
        val book = ReadBook.book ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val chapters = withContext(Dispatchers.IO) {
                (1..ReadBook.chapterSize).mapNotNull { getAppDb().bookChapterDao.getChapter(book.id, it) }
            }
            binding.tvBookWords.text = "${chapters.size} chapters"
            adapter.submitList(if (descending) chapters.reversed() else chapters)
        }
    }
}
