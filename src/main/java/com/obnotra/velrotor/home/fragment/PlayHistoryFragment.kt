/*
 * Two adapters, two recycler views and their two state layouts share one view.
 * viewModel.requestHelper decides which half is shown, and refreshList must run after it changes
 * so the tab buttons and lists follow. Edit mode is split in two. The editMode flag is set outside
 * this class, while the choose boxes come and go through the shared "upEditMode" event, and a 0 on
 * that event is what clears editMode here. Deletes run against the DB on the IO dispatcher.
 */
package com.obnotra.velrotor.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.adapter.BookHistoryAdapter
import com.obnotra.velrotor.home.adapter.PlayHistoryAdapter
import com.obnotra.velrotor.home.databinding.HomeHistroyFragmentBinding
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.db.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeleteBookHistoryAction
import unnamed.PlayHistoryClickListener
import unnamed.PlayHistoryClickListener2
import unnamed.PlayHistoryViewModel

/**
 * Watch history (requestHelper 0) and read history (requestHelper 1) from the DB. The edit button
 * turns on choose mode through "upEditMode"; the home screen's edit bar selects all and confirms
 * the delete of the chosen rows.
 */
class PlayHistoryFragment : Fragment() {

    var binding: HomeHistroyFragmentBinding? = null
    var historyAdapter: PlayHistoryAdapter? = null
    var bookAdapter: BookHistoryAdapter? = null

    /**
     * Exposed as a plain field with no getter or setter. Both the "upEditMode" observer and the
     * select-all observer check it before acting.
     */
    @JvmField
    var editMode = false

    private lateinit var viewModel: PlayHistoryViewModel

    /**
     * Throws if called before onViewCreated, because viewModel is lateinit.
     */
    fun getViewModel(): PlayHistoryViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeHistroyFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[PlayHistoryViewModel::class.java]
        val b = binding!!
        historyAdapter = PlayHistoryAdapter()
        bookAdapter = BookHistoryAdapter()
        b.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        b.rvHistory.adapter = historyAdapter
        b.rvBookHistory.layoutManager = LinearLayoutManager(requireContext())
        b.rvBookHistory.adapter = bookAdapter
        historyAdapter!!.setOnItemClickListener(
            PlayHistoryClickListener(this, 0) as BaseQuickAdapter.OnItemClickListener<VoPlayEpisodeHistory>
        )
        bookAdapter!!.setOnItemClickListener(
            PlayHistoryClickListener(this, 1) as BaseQuickAdapter.OnItemClickListener<Book>
        )
        b.btnTabDrama.setOnClickListener(PlayHistoryClickListener2(this, 0))
        b.btnTabNovel.setOnClickListener(PlayHistoryClickListener2(this, 1))
        b.btnEdit.setOnClickListener(PlayHistoryClickListener2(this, 2))

        viewModel.playHistory.observe(viewLifecycleOwner) {
            // Values that are not lists are ignored. The element type is not checked by the cast.
            if (it is List<*>) historyAdapter?.submitList(it as List<VoPlayEpisodeHistory>)
        }
        viewModel.readHistory.observe(viewLifecycleOwner) {
            if (it is List<*>) bookAdapter?.submitList(it as List<Book>)
        }
        LiveEventBus.get<Int>("upEditMode").observe(viewLifecycleOwner) { mode ->
            // Any value but 0 shows the choose boxes, but only once the edit button has turned
            // edit mode on for this page.
            if (mode != 0) {
                // A non-zero mode while editMode is false changes nothing, so this page only shows
                // choose boxes after its own edit mode has been turned on.
                if (editMode) currentAdapterChoose(true)
            } else {
                // Mode 0 resets both adapters, not only the one on show, so switching the list
                // later shows nothing still chosen.
                editMode = false
                historyAdapter?.clearChooseAll()
                bookAdapter?.clearChooseAll()
                historyAdapter?.setShowChooseView(false)
                bookAdapter?.setShowChooseView(false)
            }
        }
        LiveEventBus.get<Boolean>("upEditModeSelectAll").observe(viewLifecycleOwner) { all ->
            if (!editMode) return@observe
            if (isNovel()) {
                if (all) bookAdapter?.chooseAll() else bookAdapter?.clearChooseAll()
            } else {
                if (all) historyAdapter?.chooseAll() else historyAdapter?.clearChooseAll()
            }
        }
        // Every new view starts on watch history, overriding any value the view model kept from an
        // earlier view.
        viewModel.requestHelper.value = 0
        refreshList()
    }

    /**
     * A null requestHelper counts as watch history.
     */
    private fun isNovel() = viewModel.requestHelper.value == 1

    private fun currentAdapterChoose(show: Boolean) {
        if (isNovel()) bookAdapter?.setShowChooseView(show) else historyAdapter?.setShowChooseView(show)
    }

    /** Shows the list that requestHelper picks: watch history or read history. */
    fun refreshList() {
        // Returns without doing anything once onDestroyView has cleared the binding.
        val b = binding ?: return
        val novel = isNovel()
        b.btnTabDrama.isSelected = !novel
        b.btnTabNovel.isSelected = novel
        b.rvHistory.visibility = if (novel) View.GONE else View.VISIBLE
        b.videoStateLayout.visibility = if (novel) View.GONE else View.VISIBLE
        b.rvBookHistory.visibility = if (novel) View.VISIBLE else View.GONE
        b.bookStateLayout.visibility = if (novel) View.VISIBLE else View.GONE
    }

    /**
     * Deletes the chosen rows of the list on show from the DB: books through DeleteBookHistoryAction,
     * episodes by keyInt2 where set, else by videoId. Edit mode ends afterwards.
     */
    fun deleteChosen() {
        if (isNovel()) {
            // The ids are copied into a new list before the coroutine starts, so later changes to
            // the adapter's choices do not change what gets deleted.
            val ids = ArrayList(bookAdapter?.chooseList.orEmpty().map { it.id })
            lifecycleScope.launch(Dispatchers.IO) { DeleteBookHistoryAction(ids)() }
        } else {
            val chosen = ArrayList(historyAdapter?.chooseList.orEmpty())
            lifecycleScope.launch(Dispatchers.IO) {
                val dao = appDb.playEpisodeHistoryDao
                // The two filters are complementary (greater than 0, and 0 or less), so each
                // chosen row is deleted by exactly one of the two calls. For example, rows with
                // keyInt2 5 and with keyInt2 0 and videoId 9 give [5] here and [9] below.
                dao.deletePlayHistoryByKeyInt2s(chosen.filter { it.keyInt2 > 0 }.map { it.keyInt2 })
                dao.deletePlayHistoryByIds(chosen.filter { it.keyInt2 <= 0 }.map { it.videoId })
                // Posted only after both deletes return, so observers that receive the 0 see the
                // DB already updated.
                LiveEventBus.get<Int>("upEditMode").post(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
