package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.adapter.DetailsRoleAdapter
import com.obnotra.velrotor.videoplayer.adapter.DetailsSimilarAdapter
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import unnamed.CategoryVideoViewModel
import unnamed.ItemClickHandler
import unnamed.VideoDetailsBinding
import unnamed.VideoDetailsCallback
import unnamed.VideoDetailsClickListener
import unnamed.VideoDetailsScrollHandler
import unnamed.applyToolbarPadding

/**
 * Page 1 of VideoPlayerActivity: the drama's header, description, roles, episodes in pages of 30,
 * favourite, share and the "similar" dramas. The first commit's handlers do the work:
 * VideoDetailsCallback (data), VideoDetailsClickListener (buttons), VideoDetailsScrollHandler
 * (similar drama taps, section tabs) and ItemClickHandler (a similar drama's favourite).
 */
class VideoDetailsFragment : Fragment() {

    /** Set by the activity: turns the pager back to the episode list. */
    var callBack: (() -> Unit)? = null

    var binding: VideoDetailsBinding? = null
    lateinit var viewModel: VideoPlayerViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var categoryVideoViewModel: CategoryVideoViewModel

    var videoInfo: VoVideInfo? = null
    var episodeList: List<VoEpisodeInfo>? = null
    var curEpisodeNum = 0
    var isUpdatingTabs = false
    val roleAdapter = DetailsRoleAdapter()
    val similarVideoAdapter = DetailsSimilarAdapter()

    /** The drama shown; a tapped similar drama with this id only turns back to the list. */
    val currentVideoId: Int? get() = videoInfo?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = VideoDetailsBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        viewModel = ViewModelProvider(requireActivity())[VideoPlayerViewModel::class.java]
        favoriteViewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        categoryVideoViewModel = ViewModelProvider(this)[CategoryVideoViewModel::class.java]
        applyToolbarPadding()
        viewBinding.roleRecycleView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.roleRecycleView.adapter = roleAdapter
        viewBinding.similarRecycle.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.similarRecycle.adapter = similarVideoAdapter
        val scrollHandler = VideoDetailsScrollHandler(this)
        similarVideoAdapter.setOnItemClickListener(scrollHandler)
        similarVideoAdapter.addOnItemChildClickListener(R.id.rlFavorite) { adapter, v, position ->
            ItemClickHandler(this, 2).onAction(adapter, v, position)
        }
        viewBinding.scrollView.setOnScrollChangeListener(scrollHandler)
        viewBinding.ivBack.setOnClickListener(VideoDetailsClickListener(this, 0))
        viewBinding.llFavorite.setOnClickListener(VideoDetailsClickListener(this, 1))
        viewBinding.llPlay.setOnClickListener(VideoDetailsClickListener(this, 2))
        viewBinding.ivShare.setOnClickListener(VideoDetailsClickListener(this, 3))
        viewBinding.tvEpisodes.setOnClickListener(VideoDetailsClickListener(this, 4))

        // The episode the list plays is the one the episode pages open on.
        viewBinding.customEpisodeLayout.curPlayEpisodeNum = (activity as? VideoPlayerActivity)?.episodeNum ?: 1
        viewModel.mTvDetail.observe(viewLifecycleOwner) { info ->
            if (info == null) return@observe
            VideoDetailsCallback(this, 0).invoke(info)
            viewBinding.tvEpisodes.text =
                getString(com.velrotor.kt.core.R.string.core_video_ep) + "." + info.episodesCount
            if (categoryVideoViewModel.videoListPagingData.value == null) {
                categoryVideoViewModel.requestVideoList(
                    ArrayList(info.categories.orEmpty().map { it.id }), info.id, info.mediaSource
                )
            }
        }
        categoryVideoViewModel.videoListPagingData.observe(viewLifecycleOwner) { result ->
            VideoDetailsCallback(this, 4).invoke(result?.data.orEmpty())
        }
        LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").observe(viewLifecycleOwner) { VideoDetailsCallback(this, 3).invoke(it) }
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").observe(viewLifecycleOwner) { VideoDetailsCallback(this, 2).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // Shown again after the list moved on: the episode pages follow the episode playing.
        (activity as? VideoPlayerActivity)?.episodeNum?.let { VideoDetailsCallback(this, 2).invoke(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
