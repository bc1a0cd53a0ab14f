package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.adapter.HomeTopTagAdapter
import com.obnotra.velrotor.videoplayer.databinding.VideoDramaHomeFragmentBinding
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeHeaderViewBinding
import com.obnotra.velrotor.videoplayer.viewmodel.CategoryViewModel
import com.obnotra.velrotor.videoplayer.viewmodel.DramaHomeViewModel
import com.obnotra.velrotor.videoplayer.widget.VideoHomeHeaderView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.getAppCxt
import com.velrotor.kt.core.utils.ext.getAppViewModelProvider
import kotlinx.coroutines.launch
import unnamed.CategoryClickListener
import unnamed.DramaHomeFragmentHandler
import unnamed.DramaHomeRefreshCallback
import unnamed.DramaHomeRefreshListener
import unnamed.HomeTopVideoAdapter
import unnamed.MainClickListener
import unnamed.Navigator
import unnamed.SwitchDelegate
import com.chad.library.adapter4.BaseQuickAdapter
import unnamed.UiStateCollector

/**
 * The drama tab of the home screen: the category tags, then a header with a banner of popular
 * dramas and a grid of the first nine dramas "guess you like" (or of the picked category), then the
 * rest of the dramas, with pull to refresh and load more. The first commit's handlers do the work:
 * DramaHomeRefreshCallback loads, DramaHomeRefreshListener refreshes and pages, UiStateCollector
 * shows each page, DramaHomeFragmentHandler observes the history, the categories, a category pick
 * and a referrer, CategoryClickListener opens the category picker.
 */
class DramaHomeFragment : Fragment() {
    var binding: VideoDramaHomeFragmentBinding? = null
    private val viewModel: DramaHomeViewModel by viewModels()
    /** Shared with the category pickers. */
    val categoryViewModel: CategoryViewModel by lazy {
        getAppCxt().getAppViewModelProvider().get(CategoryViewModel::class.java)
    }

    val subCategories = ArrayList<VoSubCategory>()
    /** The category groups, for the category picker. */
    val secondaryCategories = ArrayList<VoCategory>()
    val tagAdapter = HomeTopTagAdapter()
    lateinit var homeHeaderView: VideoHomeHeaderView
    val bottomAdapter = HomeTopVideoAdapter()
    var historyList: List<VoPlayEpisodeHistory> = emptyList()

    /** The dramas of the header grid and of the bottom list. */
    val items = ArrayList<VoVideInfo>()
    val moreItems = ArrayList<VoVideInfo>()

    /** 0 is the recommend ("guess you like") list; above 0 a sub category. */
    var selectedCategoryId = 0
    /** The source of the list; the drama home's own is 0. */
    var sourceId = 0
    var pageNum = 1
    var referrerHandled = false

    fun viewModel(): DramaHomeViewModel = viewModel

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
        @Suppress("UNCHECKED_CAST")
        tagAdapter.setOnItemClickListener(SwitchDelegate(this, 0) as BaseQuickAdapter.OnItemClickListener<VoSubCategory>)
        viewBinding.ivShowBottomCategory.setOnClickListener(CategoryClickListener(this, 0))
        viewBinding.llTopSearchLayout.setOnClickListener(MainClickListener(1))
        viewBinding.btnToSpin.setOnClickListener(MainClickListener(18))

        val list = viewBinding.rvDramaBottom
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        // The setter, not the public field of the same name: it wraps the adapter with the header.
        list.setAdapter(bottomAdapter)
        homeHeaderView = VideoHomeHeaderViewBinding.bind(list.addHeaderView(R.layout.video_home_header_view)).root
        list.updateSpanSizeLookup()
        homeHeaderView.gridAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.items.getOrNull(position) as VoVideInfo?)?.let { openDrama(it) }
        }
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                val item = bottomAdapter.items.getOrNull(list.getChildLayoutPosition(child) - list.headerViewsCount) as VoVideInfo?
                if (item != null) child.setOnClickListener { openDrama(item) }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(DramaHomeRefreshListener(this))
        viewBinding.stateLayout.onRefresh(DramaHomeRefreshCallback(this, 0)).onEmpty(DramaHomeRefreshCallback(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.readPrivateKeyFileState.collect(UiStateCollector(this@DramaHomeFragment, 1))
        }
        viewModel.playVideoHistoryResource.observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 0)))
        categoryViewModel.subCategoriesLiveData.observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 5)))
        categoryViewModel.categoriesLiveData.observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 6)))
        // A popular tag picked on the search page reloads the list in that category.
        LiveEventBus.get<VoSubCategory>("notify_home_refresh_data_by_category")
            .observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 3)))
        LiveEventBus.get<String>("upUserInfo").observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 4)))
        // A referrer's video is shown once per fragment.
        LiveEventBus.get<ReferrerInfo>("notify_video_id").observe(viewLifecycleOwner, Observer(DramaHomeFragmentHandler(this, 7)))
        // The state layout's refresh loads the categories and the first page.
        viewBinding.stateLayout.showLoading()
    }

    fun refreshData() {
        pageNum = 1
        DramaHomeRefreshCallback(this, 0).invoke(binding?.stateLayout, null)
    }

    /** A tab of the category bar tapped (SwitchDelegate's default kind). */
    fun onTabSelected(position: Int) = selectCategory(position)

    /** Picks the tag at [index]; picking the selected one again does nothing. */
    fun selectCategory(index: Int) {
        val category = subCategories.getOrNull(index) ?: return
        if (category.id == selectedCategoryId) return
        tagAdapter.updateSelection(index)
        selectedCategoryId = category.id
        binding?.refreshLayout?.setNoMoreData(false)
        refreshData()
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
