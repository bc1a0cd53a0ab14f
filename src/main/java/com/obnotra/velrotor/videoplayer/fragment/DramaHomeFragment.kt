package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.adapter.BannerViewPagerAdapter
import com.obnotra.velrotor.videoplayer.adapter.HomeTopTagAdapter
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.obnotra.velrotor.videoplayer.databinding.VideoDramaHomeFragmentBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeTopBannerLayoutBinding
import com.obnotra.velrotor.videoplayer.viewmodel.CategoryViewModel
import com.obnotra.velrotor.videoplayer.viewmodel.DramaHomeViewModel
import com.obnotra.velrotor.videoplayer.widget.CustomHomeCategoriesDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.ActionState
import com.velrotor.kt.core.utils.ext.Resource
import com.velrotor.kt.core.utils.ext.getAppCxt
import com.velrotor.kt.core.utils.ext.getAppViewModelProvider
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import unnamed.HomeTopVideoAdapter
import unnamed.MainClickListener
import unnamed.Navigator

/**
 * The drama tab of the home screen: the category tags, a banner of popular dramas and the grid of
 * "guess you like" dramas (or of the picked category), with pull to refresh and load more.
 */
class DramaHomeFragment : Fragment() {
    var binding: VideoDramaHomeFragmentBinding? = null
    private val viewModel: DramaHomeViewModel by viewModels()
    /** Shared with the category picker. */
    private val categoryViewModel: CategoryViewModel by lazy {
        getAppCxt().getAppViewModelProvider().get(CategoryViewModel::class.java)
    }

    val subCategories = ArrayList<VoSubCategory>()
    val tagAdapter = HomeTopTagAdapter()
    val videoAdapter = HomeTopVideoAdapter()
    val bannerAdapter = BannerViewPagerAdapter()
    var historyList: List<VoPlayEpisodeHistory> = emptyList()

    /** 0 is the recommend ("guess you like") list; above 0 a sub category. */
    var selectedCategoryId = 0
    var pageNum = 1
    var referrerHandled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = VideoDramaHomeFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!!
        viewBinding.tagRecycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        viewBinding.tagRecycleView.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
        viewBinding.ivShowBottomCategory.setOnClickListener { showCategoryPicker() }
        viewBinding.llTopSearchLayout.setOnClickListener(MainClickListener(1))
        viewBinding.btnToSpin.setOnClickListener(MainClickListener(18))

        val list = viewBinding.rvDramaBottom
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        // The setter, not the public field of the same name: it wraps the adapter with the header.
        list.setAdapter(videoAdapter)
        val banner = VideoHomeTopBannerLayoutBinding.bind(list.addHeaderView(R.layout.video_home_top_banner_layout))
        banner.bannerViewPager.setAdapter(bannerAdapter)
        list.updateSpanSizeLookup()
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                val item = videoAdapter.items.getOrNull(list.getChildLayoutPosition(child) - list.headerViewsCount) as VoVideInfo?
                if (item != null) child.setOnClickListener { openDrama(item) }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })

        viewBinding.refreshLayout.setOnRefreshListener { refreshData() }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadMore() }

        viewModel.playVideoHistoryResource.observe(viewLifecycleOwner) {
            if (it is Resource.Success) historyList = it.data
        }
        viewModel.readPrivateKeyFileState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is ActionState.Success -> state.result?.let { showVideos(it) }
                is ActionState.Error -> {
                    // A failed page is asked for again by the next load more.
                    if (pageNum > 1) pageNum--
                    viewBinding.refreshLayout.finishRefresh(false)
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
                else -> {}
            }
        }
        categoryViewModel.categoryList.observe(viewLifecycleOwner) { categories ->
            val items = ArrayList<VoSubCategory>()
            categories.forEach { items.addAll(it.subCategories) }
            if (items.isNotEmpty()) {
                viewBinding.rlTagLayout.visible()
                subCategories.clear()
                subCategories.addAll(items)
                // The tag row shows at most the first 10 categories.
                tagAdapter.submitList(ArrayList(if (items.size > 10) items.subList(0, 10) else items))
            } else {
                viewBinding.rlTagLayout.gone()
            }
        }
        // A referrer's video is shown once per fragment, and the pending one is cleared.
        LiveEventBus.get<ReferrerInfo>("notify_video_id").observe(viewLifecycleOwner) { referrer ->
            if (!referrerHandled) {
                referrerHandled = true
                ReferrerDataManager.consumePendingReferrerInfo()
                viewBinding.notificationVideoCoverLayout.setVideoIdToLoadData(referrer)
            }
        }
        categoryViewModel.getCategories()
        viewModel.getVideoList(selectedCategoryId, pageNum, historyIds())
    }

    /** Distinct video ids of the play history, in order of first appearance. */
    private fun historyIds(): ArrayList<Int> {
        val ids = ArrayList<Int>()
        historyList.forEach { if (!ids.contains(it.videoId)) ids.add(it.videoId) }
        return ids
    }

    fun refreshData() {
        pageNum = 1
        viewModel.getVideoList(selectedCategoryId, pageNum, historyIds())
    }

    fun loadMore() {
        pageNum++
        viewModel.getVideoList(selectedCategoryId, pageNum, historyIds())
    }

    /** The category picker: all groups with their sub categories; a pick reloads the list. */
    fun showCategoryPicker() {
        val dialog = CustomHomeCategoriesDialog(requireContext(), selectedCategoryId)
        dialog.onSelectSubcategoryListener { id -> selectCategory(subCategories.indexOfLast { it.id == id }) }
        XPopup.Builder(requireContext()).asCustom(dialog).show()
    }

    /** Picks the tag at [index]; picking the selected one again does nothing. */
    fun selectCategory(index: Int) {
        val category = subCategories.getOrNull(index) ?: return
        if (category.id == selectedCategoryId) return
        tagAdapter.updateSelection(index)
        selectedCategoryId = category.id
        binding?.refreshLayout?.setNoMoreData(false)
        refreshData()
    }

    private fun showVideos(result: VideoListDataResult) {
        val viewBinding = binding ?: return
        if (pageNum == 1) {
            bannerAdapter.setDatas(result.popularTvs ?: emptyList())
            videoAdapter.submitList(ArrayList<Any>(result.data))
        } else {
            videoAdapter.addAll(result.data)
        }
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        viewBinding.refreshLayout.setNoMoreData(!result.hasMore)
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
