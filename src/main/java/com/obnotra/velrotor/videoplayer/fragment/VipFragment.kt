package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.read.databinding.ReadNovelFragmentBinding
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import kotlinx.coroutines.launch
import unnamed.HomeTopVideoAdapter
import unnamed.MainClickListener
import unnamed.Navigator
import unnamed.TopSearchPaddingLambda
import unnamed.UiStateCollector
import unnamed.VideoListViewModel2
import unnamed.VipFragmentCallback

/**
 * The VIP tab of the home screen: the VIP dramas (VideoListViewModel2) in a grid, page by page, with
 * pull to refresh and load more; a tap opens the player. Written from its callers
 * (VipFragmentCallback, TopSearchPaddingLambda and the VIP branch of UiStateCollector); its views
 * are those of ReadNovelFragmentBinding (top search bar, refresh layout, state layout, list).
 */
class VipFragment : Fragment() {
    var binding: ReadNovelFragmentBinding? = null
    private val listViewModel: VideoListViewModel2 by viewModels()

    /** The dramas shown, in order. */
    val items = ArrayList<VoVideInfo>()
    val mAapter = HomeTopVideoAdapter()

    /** The page last asked for, from 1. */
    var page = 1

    fun getViewModel(): VideoListViewModel2 = listViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ReadNovelFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!!
        viewLifecycleOwner.lifecycleScope.launch { TopSearchPaddingLambda(this@VipFragment)(this) }
        viewBinding.llTopSearchLayout.setOnClickListener(MainClickListener(5))

        val list = viewBinding.recyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        // The setter, not the public field of the same name: it wraps the adapter.
        list.setAdapter(mAapter)
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                val item = mAapter.items.getOrNull(list.getChildLayoutPosition(child) - list.headerViewsCount) as VoVideInfo?
                if (item != null) child.setOnClickListener { openDrama(item) }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })

        viewBinding.refreshLayout.setOnRefreshListener { VipFragmentCallback(this, 0).invoke(it, Unit) }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadMore() }
        // Collected from now on, so the cached first page that loadPage publishes at once is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.pagingSource.collect(UiStateCollector(this@VipFragment, 6))
        }
        // The state layout's refresh: loads page 1.
        viewBinding.stateLayout.showLoading()
        VipFragmentCallback(this, 0).invoke(viewBinding.stateLayout, Unit)
    }

    /** Asks for the next page. */
    fun loadMore() {
        page++
        listViewModel.loadPage(page)
    }

    /** Opens the player on the drama. */
    private fun openDrama(item: VoVideInfo) {
        Navigator.navigateWithParams("/video_/video/player", "tvId" to item.id, "mediaSource" to item.mediaSource)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
