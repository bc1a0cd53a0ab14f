package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.adapter.VideoPlayListAdapter
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.databinding.VideoPlayerViewBinding
import com.obnotra.velrotor.videoplayer.interfaces.OnPlayHelperListener
import com.obnotra.velrotor.videoplayer.interfaces.OnPlaybackStateListener
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import com.obnotra.velrotor.videoplayer.dialog.SelectNoteBottomSheet
import com.obnotra.velrotor.videoplayer.dialog.SelectSpeedBottomSheetDialog
import com.velrotor.kt.core.utils.JsonUtils

/**
 * The app's own episode list (page 0 of VideoPlayerActivity): one page per episode of the drama
 * that VideoPlayerViewModel loads (DB cache or getTvDetails), played through VideoPlayerHelper's
 * pool of players. The page's episode is recorded in the play history; a locked episode
 * (vipFlag, freeLimit, not VIP, not unlocked before) stops and shows the activity's unlock overlay.
 */
class ShortListFragment : BaseShortPlayFragment<VideoPlayerViewModel, VideoPlayerViewBinding>(),
    OnPlayHelperListener, OnPlaybackStateListener, VideoPlayListAdapter.OnAdapterListener {

    var binding: VideoPlayerViewBinding? = null
    lateinit var viewModel: VideoPlayerViewModel
    lateinit var videoPlayListAdapter: VideoPlayListAdapter
    var videoPlayerHelper: VideoPlayerHelper? = null

    var tvId = 0
    var mediaSource = 1001
    var episodeNum = 1
    var currentPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = VideoPlayerViewBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvId = arguments?.getInt("tvId") ?: 0
        mediaSource = arguments?.getInt("mediaSource", 1001) ?: 1001
        episodeNum = arguments?.getInt("episodeNum", 1) ?: 1
        viewModel = ViewModelProvider(requireActivity())[VideoPlayerViewModel::class.java]
        val viewBinding = binding ?: return

        val helper = VideoPlayerHelper(requireActivity(), viewLifecycleOwner.lifecycle, mediaSource)
        videoPlayerHelper = helper
        videoPlayListAdapter = VideoPlayListAdapter()
        videoPlayListAdapter.setVideoPlayerHelper(helper, this)
        helper.setOnPlayHelperListener(this)
        helper.setPlaybackStateListener(this)
        helper.initializePlayers()

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = videoPlayListAdapter
        PagerSnapHelper().attachToRecyclerView(viewBinding.recyclerView)
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) helper.onPageSelected(position)
                }
            }
        })

        viewBinding.videoBtnBack.setOnClickListener { requireActivity().onBackPressed() }
        viewBinding.videoTvSpeed.text = "${HelpUtils.playSpeed}X"
        viewBinding.videoLlSpeed.setOnClickListener {
            SelectSpeedBottomSheetDialog().apply { currentSpeed = HelpUtils.playSpeed; speedSelectListener = { setPlaySpeed(it) } }.show(childFragmentManager, "video_speed")
        }
        viewBinding.statusLayoutView.setOnClickListener { loadEpisodes(false) }

        viewModel.mTvDetail.observe(viewLifecycleOwner) {
            videoPlayListAdapter.setTvDetail(it)
            viewBinding.videoTvTitle.text = it?.title
        }
        viewModel.mVideoList.observe(viewLifecycleOwner) { list ->
            gone(viewBinding.flLoading)
            gone(viewBinding.statusLayoutView)
            videoPlayListAdapter.submitList(list)
            videoPlayListAdapter.scrollToCurrentVideo(episodeNum)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { status ->
            shortListFragmentCall?.invoke(status)
            if (status == LoadStatus.ERROR || status == LoadStatus.REMOVED) {
                gone(viewBinding.flLoading)
                visible(viewBinding.statusLayoutView)
                viewBinding.statusLayoutView.showError()
            }
        }
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").observe(viewLifecycleOwner) { playEpisode(it) }
        loadEpisodes(true)
    }

    fun loadEpisodes(useLocalCache: Boolean) {
        binding?.let {
            visible(it.flLoading)
            gone(it.statusLayoutView)
        }
        viewModel.loadEpisodeList(tvId, mediaSource, LanguageManager.getInstance().getCurrentLanguage(), useLocalCache)
    }

    /** Moves the list to the page of this episode number. */
    fun playEpisode(num: Int?) {
        val position = videoPlayListAdapter.items.indexOfFirst { it.episodeNum == num }
        if (position >= 0) {
            binding?.recyclerView?.scrollToPosition(position)
            videoPlayerHelper?.onPageSelected(position)
        }
    }

    fun setPlaySpeed(speed: Float?) {
        val value = speed ?: return
        HelpUtils.playSpeed = value
        videoPlayerHelper?.setPlayerSpeed(value)
        binding?.videoTvSpeed?.text = "${value}X"
    }

    /** A VIP episode at or past its free limit stays locked for a user who is not VIP and has not unlocked it. */
    fun isLocked(info: VoEpisodeInfo?): Boolean {
        if (info == null || !info.isVideoItem()) return false
        val num = info.episodeNum ?: 0
        return info.vipFlag == 1 && info.freeLimit <= num && !UserManager.getInstance().isVip() &&
            !HelpUtils.isUnLockEpisode("${info.tvId}-$num")
    }

    override fun startPlay() {
        videoPlayerHelper?.playVideo()
    }

    override fun pageChange(position: Int) {
        currentPosition = position
        val info = videoPlayListAdapter.getItem(position) ?: return
        info.episodeNum?.let { episodeNum = it }
        (activity as? VideoPlayerActivity)?.episodeNum = episodeNum
        if (info.isVideoItem()) viewModel.insertHistory(viewModel.mTvDetail.value?.title, info)
        if (interceptShow(position)) showInterceptDialog()
    }

    override fun interceptShow(position: Int): Boolean = isLocked(videoPlayListAdapter.getItem(position))

    override fun showInterceptDialog() {
        val info = videoPlayListAdapter.getItem(currentPosition) ?: return
        videoPlayerHelper?.pauseVideo(true)
        (activity as? VideoPlayerActivity)?.let {
            it.isPaused = true
            it.viewBinding.unlockOverlay.show(info)
        }
    }

    override fun jsLoadStateCode(code: Int) {}

    override fun reLoadVideoInfo() {
        loadEpisodes(false)
    }

    override fun showNodeChoiceDialog() {
        SelectNoteBottomSheet().apply { arguments = Bundle().apply { putInt("episode_num", episodeNum); putString("video_list", JsonUtils.toJson(videoPlayListAdapter.items)) } }.show(childFragmentManager, "select_node")
    }

    override fun onPlaybackStateChanged(position: Int, state: PlayState) {
        videoPlayListAdapter.onPlaybackStateChanged(position, state)
        // The player starts a ready episode by itself: a locked one is stopped here.
        if ((state == PlayState.START || state == PlayState.PLAYING) && position == currentPosition && interceptShow(position)) {
            showInterceptDialog()
        }
    }

    override fun onProgressChanged(position: Int, progress: Long, duration: Long) {
        videoPlayListAdapter.onProgressChanged(position, progress, duration)
    }

    override fun onPlayerLoadedComplete(position: Int) {
        videoPlayListAdapter.onPlayerLoadedComplete(position)
    }

    override fun onPause() {
        super.onPause()
        videoPlayerHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        val host = activity as? VideoPlayerActivity
        if (host == null || !host.isPaused) videoPlayerHelper?.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoPlayerHelper?.releaseAll()
        videoPlayerHelper = null
        binding = null
    }
}
