/*
 * Lists the open book's chapters in a RecyclerView. onCreateView wires the adapter, the row and
 * arrow clicks and the bus observer, then calls refreshChapters. That method reads the rows for
 * chapters 1 to ReadBook.chapterSize on the IO dispatcher and submits them on the main thread. A
 * change to reversed shows only once refreshChapters runs again.
 */
package com.obnotra.velrotor.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.obnotra.velrotor.read.adapter.ChapterListAdapter
import com.obnotra.velrotor.read.databinding.ReadChapterListFragmentLayoutBinding
import com.obnotra.velrotor.read.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BooleanCallback
import unnamed.ClickHandler3
import unnamed.SwitchDelegate

/**
 * The book's chapters from the DB; a tap opens the chapter (SwitchDelegate kind 12), the arrow
 * reverses the order (ClickHandler3 kind 3).
 */
class ChapterListFragment : Fragment() {

    lateinit var binding: ReadChapterListFragmentLayoutBinding
    val chapterListAdapter = ChapterListAdapter()
    /**
     * Read only when refreshChapters submits the list; true puts the last chapter first.
     */
    var reversed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReadChapterListFragmentLayoutBinding.inflate(inflater, container, false)
        binding.rvChapterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChapterList.adapter = chapterListAdapter
        @Suppress("UNCHECKED_CAST")
        chapterListAdapter.setOnItemClickListener(SwitchDelegate(this, 12) as BaseQuickAdapter.OnItemClickListener<BookChapter>)
        binding.ivListDescending.setOnClickListener(ClickHandler3(this, 3))
        // The reader's chapter changed: the list redraws its rows.
        LiveEventBus.get<Boolean>("clickChapterToChanged").observe(viewLifecycleOwner) { BooleanCallback(this, 5)(it) }
        // Runs on every view creation, so a rebuilt view reloads its list from the DB.
        refreshChapters()
        return binding.root
    }

    fun refreshChapters() {
        // With no open book, the list is left as it is.
        val book = ReadBook.book ?: return
        // The view lifecycle scope cancels this work if the view is destroyed first, so binding is
        // not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops numbers with no row. With chapterSize 5 and no row for chapter 3,
            // the list holds 4 chapters.
            val chapters = withContext(Dispatchers.IO) {
                (1..ReadBook.chapterSize).mapNotNull { getAppDb().bookChapterDao.getChapter(book.id, it) }
            }
            // Counts the rows found, which can be fewer than chapterSize.
            binding.tvBookWords.text = "${chapters.size} chapters"
            // reversed() makes a reversed copy, leaving chapters in ascending order.
            chapterListAdapter.submitList(if (reversed) chapters.reversed() else chapters)
        }
    }
}
