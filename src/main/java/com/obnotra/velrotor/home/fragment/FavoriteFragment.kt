package com.obnotra.velrotor.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.adapter.FavoriteListAdapter
import com.obnotra.velrotor.home.databinding.HomeFavoriteFramentBinding
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import unnamed.FavoriteFragmentListener
import unnamed.FavoriteFragmentObserver

/**
 * The user's favourite dramas (tabType 0) or novels (tabType 1) from the backend, 20 a page:
 * FavoriteFragmentListener pages and opens or selects rows, FavoriteFragmentObserver shows the
 * lists and runs select all, delete and edit mode. "upEditModeStar" starts edit mode on the page
 * on show; a favourite changed elsewhere reloads the list when the page shows again.
 */
class FavoriteFragment : Fragment() {

    lateinit var binding: HomeFavoriteFramentBinding
    val adapter = FavoriteListAdapter()
    var isEditMode = false
    var tabType = 0
    var hasSelectionChanged = false

    /** The page of the list last loaded. */
    val page: Int
        get() = viewModel.pageNum

    lateinit var viewModel: FavoriteViewModel

    fun obtainViewModel(): FavoriteViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFavoriteFramentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        val b = binding
        b.rvList.layoutManager = LinearLayoutManager(requireContext())
        b.rvList.adapter = adapter
        val listener = FavoriteFragmentListener(this)
        b.refreshLayout.setOnRefreshListener { load() }
        b.refreshLayout.setOnLoadMoreListener(listener)
        adapter.setOnItemClickListener(listener as BaseQuickAdapter.OnItemClickListener<VoVideInfo>)
        b.btnTabDrama.setOnClickListener { switchTab(0) }
        b.btnTabNovel.setOnClickListener { switchTab(1) }
        viewModel.dramaFavoirteList.observe(viewLifecycleOwner) { FavoriteFragmentObserver(this, 3)(it) }
        viewModel.novelFavoirteList.observe(viewLifecycleOwner) { FavoriteFragmentObserver(this, 4)(it) }
        viewModel.dramaFavoriteListHasMoreLiveData.observe(viewLifecycleOwner) { if (tabType == 0) showHasMore(it) }
        viewModel.novelFavoriteListHasMoreLiveData.observe(viewLifecycleOwner) { if (tabType == 1) showHasMore(it) }
        LiveEventBus.get<Boolean>("upEditModeSelectAll").observe(viewLifecycleOwner) { FavoriteFragmentObserver(this, 0)(it) }
        LiveEventBus.get<Boolean>("upFavoriteChange").observe(viewLifecycleOwner) { FavoriteFragmentObserver(this, 2)(it) }
        LiveEventBus.get<Int>("upEditMode").observe(viewLifecycleOwner) { FavoriteFragmentObserver(this, 5)(it) }
        LiveEventBus.get<Boolean>("upEditModeStar").observe(viewLifecycleOwner) {
            if (!isResumed) return@observe
            isEditMode = true
            LiveEventBus.get<Int>("upEditMode").post(1)
        }
        switchTab(0)
    }

    override fun onResume() {
        super.onResume()
        if (hasSelectionChanged) {
            hasSelectionChanged = false
            load()
        }
    }

    /** Shows the dramas (0) or the novels (1), from their first page. */
    fun switchTab(type: Int) {
        tabType = type
        viewModel.typeModel = type
        binding.btnTabDrama.isSelected = type == 0
        binding.btnTabNovel.isSelected = type == 1
        adapter.submitItems(emptyList())
        load()
    }

    private fun load() = viewModel.loadPage(1)

    private fun showHasMore(hasMore: Boolean) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.setNoMoreData(!hasMore)
    }

    /** Removes the chosen rows from the favourites at the backend; edit mode ends afterwards. */
    fun deleteChosen() {
        FavoriteFragmentObserver(this, 1)(true)
    }
}
