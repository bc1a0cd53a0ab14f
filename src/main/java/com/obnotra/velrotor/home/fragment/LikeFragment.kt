/*
 * Binds one list to one view model. Every value of resultState updates both the adapter and the
 * state layout. The page field remembers the last page the backend returned, so load more asks for
 * the one after it. The list is asked for again on every resume as well as on pull to refresh, and
 * tapping a row opens the player route with that row's id and media source.
 */
package com.obnotra.velrotor.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.velrotor.home.adapter.LikeListAdapter
import com.obnotra.velrotor.home.databinding.HomeLikeFragmentBinding
import com.obnotra.velrotor.home.viewmodel.LikeViewModel
import com.velrotor.kt.core.utils.ext.ActionState
import unnamed.LikeFragmentLambda
import unnamed.Navigator

/**
 * The dramas the user liked, from the backend, page by page: refresh loads page 1 again, load more
 * appends the next page while the backend says there are more (LikeFragmentLambda reloads and
 * empties the state's retry button); no likes show the empty state.
 */
class LikeFragment : Fragment() {

    var binding: HomeLikeFragmentBinding? = null
    val adapter = LikeListAdapter()
    /**
     * The pageNum of the last successful result, starting at 1. Load more requests page + 1, and a
     * result whose pageNum is 1 or less replaces the list instead of appending to it.
     */
    var page = 1

    private lateinit var viewModel: LikeViewModel

    /**
     * Throws if called before onViewCreated, because viewModel is lateinit and is only set there.
     */
    fun getViewModel(): LikeViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeLikeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[LikeViewModel::class.java]
        val b = binding!!
        b.rvList.layoutManager = LinearLayoutManager(requireContext())
        b.rvList.adapter = adapter
        b.refreshLayout.setOnRefreshListener { LikeFragmentLambda(this, 0)(it, null) }
        b.refreshLayout.setOnLoadMoreListener { viewModel.requestLikeList(page + 1) }
        adapter.setOnItemClickListener { _, _, position ->
            val vo = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            Navigator.navigateWithParams("/video_/video/player", "tvId" to vo.id, "mediaSource" to vo.mediaSource)
        }
        // Runs for every state, not only Success, so both the refresh and the load-more spinners
        // stop even after an error.
        viewModel.resultState.observe(viewLifecycleOwner) { state ->
            b.refreshLayout.finishRefresh()
            b.refreshLayout.finishLoadMore()
            if (state is ActionState.Success) {
                val result = state.result
                page = result.pageNum
                // With pageNum 1 the rows replace the list; with pageNum 3 they are appended to
                // it. Null data counts as an empty page in both cases.
                if (page <= 1) adapter.submitList(result.data.orEmpty()) else adapter.addAll(result.data.orEmpty())
                // A result with hasMore false turns off load more until a later result turns it
                // back on.
                b.refreshLayout.setEnableLoadMore(result.hasMore)
            }
            // Checked after every state. An error on an empty list still shows the empty state,
            // while an error when rows are already shown keeps the content.
            if (adapter.items.isEmpty()) {
                b.stateLayout.showEmpty()
                LikeFragmentLambda(this, 1)(b.stateLayout, null)
            } else {
                b.stateLayout.showContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, right after onViewCreated has set up the observer.
        LikeFragmentLambda(this, 0)(null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
