package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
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
import com.obnotra.velrotor.videoplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EpisodeScrollListener
import unnamed.SubtitleSwitchListener
import unnamed.FragmentCallback
import unnamed.ShortListItemClickListener
import unnamed.TaggedHandler
import unnamed.insertAd

/**
 * The app's own episode list (page 0 of VideoPlayerActivity): one page per episode of the drama
 * that VideoPlayerViewModel loads (DB cache or getTvDetails), with native ad pages between them
 * (insertAd), played through VideoPlayerHelper's pool of players. The page events go to
 * TaggedHandler (the title bar, history, like and favourite views; reload once, then the empty
 * state); a locked episode (vipFlag, freeLimit, not VIP, not unlocked before) stops and shows the
 * activity's unlock overlay.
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
    /** The list's scroll direction (EpisodeScrollListener's last kind keeps it while not paused). */
    var pauseScrollTracking = false
    var isScrollingDown = false

    /** False when the player was opened without an episode: it then starts at the last one watched. */
    var openedAtEpisode = true

    /** The list's page events (TaggedHandler's player kind). */
    val pageListener = TaggedHandler(this, 12)
    lateinit var pageLayoutManager: LinearLayoutManager
    var released = false
    var reloadAttempted = false

    /** The episodes now in the adapter (before the ad pages were put between them). */
    private var shownEpisodes: List<VoEpisodeInfo>? = null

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
        openedAtEpisode = arguments?.containsKey("episodeNum") == true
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
        pageLayoutManager = layoutManager
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = videoPlayListAdapter
        PagerSnapHelper().attachToRecyclerView(viewBinding.recyclerView)
        // The direction of the list's scroll (isScrollingDown), which the ad pages are placed by.
        viewBinding.recyclerView.addOnScrollListener(EpisodeScrollListener(this, 3))
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) playAt(position)
                }
            }
        })

        viewBinding.videoBtnBack.setOnClickListener { requireActivity().onBackPressed() }
        viewBinding.videoTvSpeed.text = "${HelpUtils.playSpeed}X"
        viewBinding.videoLlSpeed.setOnClickListener {
            SelectSpeedBottomSheetDialog().apply { currentSpeed = HelpUtils.playSpeed; speedSelectListener = { FragmentCallback(this@ShortListFragment, 3)(it) } }.show(childFragmentManager, "video_speed")
        }
        viewBinding.statusLayoutView.setOnClickListener { loadEpisodes(false) }
        videoPlayListAdapter.addOnItemChildClickListener(R.id.iv_collect) { adapter, v, position ->
            ShortListItemClickListener(this, 0).onAction(adapter, v, position)
        }
        videoPlayListAdapter.addOnItemChildClickListener(R.id.ivLike) { adapter, v, position ->
            ShortListItemClickListener(this, 1).onAction(adapter, v, position)
        }
        videoPlayListAdapter.addOnItemChildClickListener(R.id.rl_video_title) { adapter, v, position ->
            ShortListItemClickListener(this, 2).onAction(adapter, v, position)
        }

        viewModel.mTvDetail.observe(viewLifecycleOwner) {
            videoPlayListAdapter.setTvDetail(it)
            viewBinding.videoTvTitle.text = it?.title
        }
        viewModel.mVideoList.observe(viewLifecycleOwner) { list ->
            gone(viewBinding.flLoading)
            gone(viewBinding.statusLayoutView)
            if (!list.isNullOrEmpty()) updateList()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { status -> updateLoadStatus(status) }
        LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").observe(viewLifecycleOwner) { FragmentCallback(this, 1)(it) }
        // The CC icon turns the subtitles of the page playing on and off.
        viewBinding.ivSubtitleSwitch.isSelected = HelpUtils.subtitleSwitch
        viewBinding.ivSubtitleSwitch.setOnClickListener(SubtitleSwitchListener())
        LiveEventBus.get<Boolean>("VIDEO_SUBTITLE_SWITCH").observe(viewLifecycleOwner) { videoPlayListAdapter.switchSubtitle() }
        LiveEventBus.get<VoEpisodeInfo>("video_note_select_change").observe(viewLifecycleOwner) { FragmentCallback(this, 0)(it) }
        // The drama's favourite state, wherever it was changed, shows on the pages.
        LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").observe(viewLifecycleOwner) { collected ->
            viewModel.mTvDetail.value?.isCollected = collected
            for (i in 0 until viewBinding.recyclerView.childCount) {
                viewBinding.recyclerView.getChildAt(i).findViewById<View>(R.id.iv_collect)?.isSelected = collected
            }
        }
        // Each time the list shows again (back from the details page) its episode goes on. The players
        // pause what starts before the view is RESUMED, which Fragment.onResume still precedes.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) pageListener.refreshPlayer()
        })
        loadEpisodes(true)
    }

    /**
     * Puts the view model's episodes in the list (with the ad pages between them), unless the list
     * already shows them.
     */
    fun updateList() {
        val list = viewModel.mVideoList.value ?: return
        if (list === shownEpisodes) return
        shownEpisodes = list
        if (!openedAtEpisode) latestEpisodeNum?.let { episodeNum = it }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { insertAd(list, this@ShortListFragment, episodeNum) }
    }

    /** The load state: paging to the details follows it, and a failure shows the retry view. */
    fun updateLoadStatus(status: LoadStatus) {
        shortListFragmentCall?.invoke(status)
        val viewBinding = binding ?: return
        if (status == LoadStatus.ERROR || status == LoadStatus.REMOVED) {
            gone(viewBinding.flLoading)
            visible(viewBinding.statusLayoutView)
            viewBinding.statusLayoutView.showError()
        }
    }

    /** Plays the page at this position. */
    fun playAt(position: Int) {
        videoPlayerHelper?.onPageSelected(position)
    }

    fun isPlayable(index: Int): Boolean = !isLocked(videoPlayListAdapter.getItem(index))

    /** Resumes the player unless the activity keeps it paused (an overlay is up). */
    fun refreshPlayer() {
        val host = activity as? VideoPlayerActivity
        if (host == null || !host.isPaused) videoPlayerHelper?.resume()
    }

    fun loadEpisodes(useLocalCache: Boolean) {
        binding?.let {
            visible(it.flLoading)
            gone(it.statusLayoutView)
        }
        viewModel.loadEpisodeList(tvId, mediaSource, LanguageManager.getInstance().getCurrentLanguage(), useLocalCache)
    }

    /** Moves the list to the page of this episode number. */
    override fun playEpisode(num: Int?) {
        val position = videoPlayListAdapter.items.indexOfFirst { it.episodeNum == num }
        if (position >= 0) {
            binding?.recyclerView?.scrollToPosition(position)
            playAt(position)
        }
    }

    override fun setPlaySpeed(speed: Float?) {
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
        (activity as? VideoPlayerActivity)?.isPaused = false
        videoPlayerHelper?.playVideo()
    }

    override fun pageChange(position: Int) {
        val info = videoPlayListAdapter.getItem(position) ?: return
        info.episodeNum?.let { episodeNum = it }
        (activity as? VideoPlayerActivity)?.episodeNum = episodeNum
        pageListener.onItemSelected(position)
        if (interceptShow(position)) showInterceptDialog() else unlockDialog?.takeIf { it.isShowing() }?.let {
            // A playable episode takes away the unlock choice of the locked one that was left.
            it.dismiss()
            (activity as? VideoPlayerActivity)?.isPaused = false
        }
    }

    override fun interceptShow(position: Int): Boolean = !pageListener.canPlayAt(position)

    override fun showInterceptDialog() {
        val info = videoPlayListAdapter.getItem(currentPosition) ?: return
        // Asked for the player of a page that was left (its new page's player is not ready yet),
        // a playable page shows no unlock choice.
        if (!interceptShow(currentPosition)) return
        videoPlayerHelper?.pauseVideo(true)
        (activity as? VideoPlayerActivity)?.let {
            it.isPaused = true
            it.viewBinding.unlockOverlay.show(info)
            showUnlockDialog(it.viewBinding.unlockOverlay, info.tvId, info.episodeNum)
        }
    }

    override fun jsLoadStateCode(code: Int) {
        pageListener.onStatusChanged(code)
    }

    override fun reLoadVideoInfo() {
        pageListener.reloadVideos()
    }

    override fun showNodeChoiceDialog() {
        val sheet = SelectNoteBottomSheet().apply { arguments = Bundle().apply { putInt("episode_num", episodeNum); putString("video_list", JsonUtils.toJson(videoPlayListAdapter.items)) } }
        episodeSheet = sheet
        sheet.show(childFragmentManager, "select_node")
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

    override fun onDestroyView() {
        super.onDestroyView()
        released = true
        videoPlayerHelper?.releaseAll()
        videoPlayerHelper = null
        binding = null
    }
}
