/*
 * Two SearchViewModel instances are involved. The activity-scoped one only supplies searchKeyword,
 * which every tab shares. The fragment-scoped mViewModel owns searchResultState, so each tab pages
 * its own results. Keywords are handed to BooleanCallback 25, and results are collected on the
 * view lifecycle scope and passed to UiStateCollector 4. The page-1 error case is handled here
 * after each emit.
 */
package com.obnotra.velrotor.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.adapter.SearchResultHorAdapter
import com.obnotra.velrotor.home.databinding.HomeNewSearchFragmentBinding
import com.obnotra.velrotor.home.viewmodel.SearchViewModel
import com.velrotor.kt.core.utils.ext.ActionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BooleanCallback
import unnamed.TaggedHandler
import unnamed.UiStateCollector

/**
 * One tab of search results: [filter] is the search type (1 dramas, 2 books). The keyword comes
 * from the activity's view model; the pages come from this fragment's own one.
 */
class SearchFragment : Fragment() {

    var binding: HomeNewSearchFragmentBinding? = null

    /**
     * The result page currently shown. A value of 1 is what makes an error clear the list.
     */
    var page = 1

    val pageSize = 20

    /**
     * Defaults to 1, the same default used when the arguments carry no search type.
     */
    var filter = 1

    var keyword = ""

    lateinit var searchResultAdapter: SearchResultHorAdapter

    private lateinit var mViewModel: SearchViewModel

    /** A new keyword within 300 ms of the last search is dropped. */
    private var isBusy = false

    /**
     * Throws if called before onViewCreated, as does requireViewModel; both return the same
     * instance.
     */
    fun viewModel(): SearchViewModel = mViewModel

    fun requireViewModel(): SearchViewModel = mViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeNewSearchFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no "searchType" key, the tab searches type 1.
        filter = arguments?.getInt("searchType", 1) ?: 1
        mViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Must come after filter is read, because the adapter is built with it.
        searchResultAdapter = SearchResultHorAdapter(filter)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = searchResultAdapter
        // A tap casts the host to NewSearchActivity, so this fragment only works inside that
        // activity.
        searchResultAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.items.getOrNull(position)?.let { (requireActivity() as NewSearchActivity).onItemSelected(it) }
        }
        // Refresh and load more: TaggedHandler's search kind.
        val refreshHandler = TaggedHandler(this, 11)
        binding!!.refreshLayout.setOnRefreshListener(refreshHandler)
        binding!!.refreshLayout.setOnLoadMoreListener(refreshHandler)

        // Scoped to the activity, so one keyword change reaches every tab's fragment.
        val searchKeyword = ViewModelProvider(requireActivity())[SearchViewModel::class.java].searchKeyword
        searchKeyword.observe(viewLifecycleOwner) { BooleanCallback(this, 25)(it) }
        // A keyword set before this tab was made is searched now.
        searchKeyword.value?.let { BooleanCallback(this, 25)(it) }

        val collector = UiStateCollector(this, 4)
        // Launched on the view's lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.searchResultState.collect { state ->
                collector.emit(state)
                // A failed first page ends the loading: the error state, without the previous
                // keyword's rows.
                if (state is ActionState.Error && page == 1) {
                    // An error on page 2 or later leaves the rows already loaded in place.
                    searchResultAdapter.submitList(emptyList())
                    binding?.stateLayout?.showError()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The first call returns true and opens a 300 ms window; calls inside that window return
     * false. For example, calls at 0, 100 and 350 ms return true, false and true. Must be called
     * while the view exists, since it uses viewLifecycleOwner.
     */
    fun canSearch(): Boolean {
        if (isBusy) return false
        isBusy = true
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300L)
            isBusy = false
        }
        return true
    }

    companion object {
        /**
         * The type is kept in the arguments, so it is restored when the fragment manager
         * re-creates the fragment.
         */
        fun newInstance(searchType: Int): SearchFragment =
            SearchFragment().apply { arguments = bundleOf("searchType" to searchType) }
    }
}
