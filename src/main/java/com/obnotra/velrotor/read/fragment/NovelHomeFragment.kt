package com.obnotra.velrotor.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.adapter.HomeRecommendBookAdapter
import com.obnotra.velrotor.read.databinding.ReadNovelFragmentBinding
import com.obnotra.velrotor.read.databinding.ReadNovelHeaderViewBinding
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout
import unnamed.DelegateHolder
import unnamed.NovelHomeCallback
import unnamed.NovelHomeViewModel

/**
 * The novel home: the ranking (rank tabs over a grid of their books, ReadHomeRankingListLayout) as
 * the list's header, then the recommended books, with pull to refresh and load more. Written from
 * its callers (NovelHomeCallback) and its binding.
 */
class NovelHomeFragment : Fragment() {
    var binding: ReadNovelFragmentBinding? = null
    val homeRecommendBookAdapter = HomeRecommendBookAdapter()
    var homeRankingLayout: ReadHomeRankingListLayout? = null

    /** The page of recommended books last asked for, from 1. */
    var page = 1

    /** The same page under the name DelegateHolder's load-more uses. */
    var pageIndex: Int
        get() = page
        set(value) {
            page = value
        }

    fun getViewModel(): NovelHomeViewModel = ViewModelProvider(this)[NovelHomeViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ReadNovelFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!!
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.setAdapter(homeRecommendBookAdapter)
        val header = ReadNovelHeaderViewBinding.bind(viewBinding.recyclerView.addHeaderView(R.layout.read_novel_header_view))
        homeRankingLayout = header.homeRankingLayout
        // A pull asks for the ranking again; load more asks for the next page (DelegateHolder).
        val refreshListener = DelegateHolder(this, 0)
        viewBinding.refreshLayout.setOnRefreshListener(refreshListener)
        viewBinding.refreshLayout.setOnLoadMoreListener(refreshListener)
        viewBinding.stateLayout.showLoading()
        getViewModel().likeBooks.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                NovelHomeCallback(this, 0).invoke(result)
            } else {
                // A failed page is asked for again by the next load more.
                if (page > 1) page--
                viewBinding.refreshLayout.finishRefresh(false)
                viewBinding.refreshLayout.finishLoadMore(false)
            }
        }
        header.homeRankingLayout.loadCachedData(NovelHomeCallback(this, 1))
        loadBooks()
    }

    /** Asks for the current page of recommended books; the answer goes to NovelHomeCallback. */
    fun loadBooks() {
        NovelHomeViewModel.requestPage(getViewModel(), page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        homeRankingLayout = null
    }
}
