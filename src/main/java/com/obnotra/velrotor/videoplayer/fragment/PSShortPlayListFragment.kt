package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.databinding.VideoPsShortFragmentBinding
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomOverlayView
import unnamed.DetailPageListener
import unnamed.FragmentCallback
import unnamed.FullAdProvider
import unnamed.OverlayViewListener
import unnamed.DispatchingFunction
import unnamed.DispatchingTask

/**
 * The short-play SDK's episode feed (page 0 of VideoPlayerActivity for mediaSource 1005): the drama
 * that VideoPlayerViewModel loads is asked of the SDK (by its pgVideoPlayId, else its id) and shown
 * in the SDK's detail page, with the app's overlay, error and loading views over each episode
 * (DetailPageListener) and native full ads between episodes (FullAdProvider).
 */
class PSShortPlayListFragment : BaseShortPlayFragment<VideoPlayerViewModel, VideoPsShortFragmentBinding>(),
    OverlayViewListener {

    var binding: VideoPsShortFragmentBinding? = null
    lateinit var viewModel: VideoPlayerViewModel
    var shortPlayFragment: ShortPlayFragment? = null

    /** The overlay of each bound episode, by episode number. */
    val overlayViews = SparseArray<PSCustomOverlayView>()

    /** A like's answer (DispatchingFunction's kind 2): the episode's like state and its overlay. */
    val likeListener = DispatchingFunction(this, 2)

    /** The ad pages the ad provider made, by page index. */
    val adViewCache = SparseArray<View>()

    var tvId: Int? = null
    var mediaId: String? = null
    var startIndex: Int? = null
    var mediaSource = 1005

    var lastPosition = -1
    var isScrollDown = false
    var autoPlayPending = false
    var currentIndex = 0
    var currentEpisode = 1
    var adPosition = -1
    var trackBannerEvent = false
    val playedEpisodes = mutableListOf<String>()

    /** Message 259 updates an episode's overlay (sent delayed for a locked episode). */
    val handler = Handler(Looper.getMainLooper()) { message ->
        val overlay = message.obj as? PSCustomOverlayView
        if (message.what == 259 && overlay != null) updateOverlayView(this, overlay)
        true
    }

    /** The fragment while it is attached: the overlay reaches the host activity through it. */
    val activityHolder: Fragment?
        get() = if (isAdded) this else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = VideoPsShortFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvId = arguments?.getInt("tvId")
        mediaId = tvId?.toString()
        mediaSource = arguments?.getInt("mediaSource", 1005) ?: 1005
        startIndex = arguments?.getInt("episodeNum", 1) ?: 1
        currentEpisode = startIndex ?: 1
        viewModel = ViewModelProvider(requireActivity())[VideoPlayerViewModel::class.java]
        val viewBinding = binding ?: return
        PSSDK.init(requireContext(), PSSDK.Config("velrotor", UserManager.getInstance().accountId))

        viewBinding.videoBtnBack.setOnClickListener { requireActivity().onBackPressed() }
        viewBinding.statusLayoutView.setOnClickListener { loadDrama(false) }
        viewModel.mTvDetail.observe(viewLifecycleOwner) { info ->
            viewBinding.videoTvTitle.text = info?.title
            if (info != null && shortPlayFragment == null) requestShortPlay(info.pgVideoPlayId?.toLongOrNull() ?: info.id.toLong())
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { status -> setLoadStatus(status) }
        // An episode picked on the details page or in a picker moves the feed to it.
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").observe(viewLifecycleOwner) { FragmentCallback(this, 1)(it) }
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").observe(viewLifecycleOwner) { FragmentCallback(this, 0)(it) }
        // The drama's favourite state, wherever it was changed, shows on the overlays.
        LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").observe(viewLifecycleOwner) { collected ->
            viewModel.mTvDetail.value?.isCollected = collected
            for (i in 0 until overlayViews.size()) overlayViews.valueAt(i).updateCollectStatus()
        }
        loadDrama(true)
    }

    private fun loadDrama(useLocalCache: Boolean) {
        binding?.let {
            visible(it.flLoading)
            gone(it.statusLayoutView)
        }
        viewModel.loadEpisodeList(tvId ?: 0, mediaSource, LanguageManager.getInstance().getCurrentLanguage(), useLocalCache)
    }

    /** Asks the SDK for the drama and shows its detail page from the start episode. */
    private fun requestShortPlay(id: Long) {
        PSSDK.requestDetail(id, object : PSSDK.DetailResultListener {
            override fun onSuccess(shortPlay: ShortPlay) {
                handler.post { showShortPlay(shortPlay) }
            }

            override fun onFail(error: PSSDK.ErrorInfo) {
                handler.post {
                    setLoadStatus(LoadStatus.ERROR)
                    handlePlayError(error.code, this@PSShortPlayListFragment)
                }
            }
        })
    }

    private fun showShortPlay(shortPlay: ShortPlay) {
        if (!isAdded) return
        val viewBinding = binding ?: return
        gone(viewBinding.flLoading)
        val config = PSSDK.DetailPageConfig(startIndex ?: 1, FullAdProvider(this))
        val fragment = PSSDK.createDetailFragment(shortPlay, config, DetailPageListener(this, HelpUtils.playSpeed))
        shortPlayFragment = fragment
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
    }

    /** The episode of this 1-based number, once the episodes have loaded. */
    fun episodeInfo(index: Int): VoEpisodeInfo? = viewModel.mVideoList.value?.getOrNull(index - 1)

    /** The page of this (0-based) episode was selected: the activity follows it. */
    fun loadEpisodeAt(index: Int) {
        val info = viewModel.mVideoList.value?.getOrNull(index) ?: return
        info.episodeNum?.let { (activity as? VideoPlayerActivity)?.episodeNum = it }
    }

    override fun playEpisode(num: Int?) {
        num?.let { shortPlayFragment?.startPlayIndex(it) }
    }

    fun setLoadStatus(status: LoadStatus) {
        shortListFragmentCall?.invoke(status)
        val viewBinding = binding ?: return
        if (status == LoadStatus.ERROR || status == LoadStatus.REMOVED) {
            gone(viewBinding.flLoading)
            visible(viewBinding.statusLayoutView)
            viewBinding.statusLayoutView.showError()
        } else if (status == LoadStatus.LOADED) {
            gone(viewBinding.statusLayoutView)
        }
    }

    /** A VIP episode at or past its free limit is unlocked only for a VIP or once it was unlocked. */
    fun isEpisodeUnlocked(index: Int): Boolean {
        val info = viewModel.mVideoList.value?.getOrNull(index) ?: return true
        val num = info.episodeNum ?: 0
        return info.vipFlag != 1 || info.freeLimit > num || UserManager.getInstance().isVip() ||
            HelpUtils.isUnLockEpisode("${info.tvId}-$num")
    }

    /** The saved start position was used: the next episode starts from its beginning. */
    fun clearPlayHistory() {
        startIndex = null
    }

    /** Opens the episode list (the details page of the player). */
    fun openEpisodeList(startIndex: Int, episodeList: List<VoEpisodeInfo>) {
        (activity as? VideoPlayerActivity)?.requireBinding()?.viewPager?.setCurrentItem(1)
    }

    override fun startPlay() {
        DispatchingTask(this, 9).invoke()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        overlayViews.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** An ad page without an ad is passed over to the next episode. */
        @JvmStatic
        fun loadNextAd(fragment: PSShortPlayListFragment) {
            fragment.playEpisode(fragment.currentEpisode + 1)
        }

        @JvmStatic
        fun handlePlayError(code: Int, fragment: PSShortPlayListFragment) {
            val bundle = Bundle().apply {
                putString("tvId", "${fragment.tvId ?: ""}")
                putInt("errorCode", code)
            }
            AnalyticsManager.getInstance().logEvent("pangle_play_fail", bundle)
        }

        /** Kind 1: an episode started; kind 2: it completed. */
        @JvmStatic
        fun reportEpisodeEvent(fragment: PSShortPlayListFragment, episodeNum: Int, kind: Int) {
            val bundle = Bundle().apply {
                putString("tvId", "${fragment.tvId ?: ""}")
                putInt("episodeNum", episodeNum)
            }
            AnalyticsManager.getInstance().logEvent(if (kind == 1) "pangle_episode_start" else "pangle_episode_complete", bundle)
        }

        @JvmStatic
        fun updateOverlayView(fragment: PSShortPlayListFragment, overlay: PSCustomOverlayView) {
            overlay.updateLikeStatus()
            overlay.updateCollectStatus()
        }
    }
}
