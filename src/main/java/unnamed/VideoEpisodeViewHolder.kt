/*
 * Drives the views of one episode page in a video player. bindEpisode puts the page into its cover
 * state, places the two subtitle layers, writes the episode label and wires the control view,
 * episode-list and retry actions. Afterwards, outside callbacks steer the page:
 * onPlaybackStateChanged switches the loading indicator, cover and error layout, and
 * onProgressChanged moves the progress bar and subtitle timing. checkTextTracks loads the subtitle
 * files that onProgressChanged later advances. onShow and onHide handle subtitle reporting and
 * visibility.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState

class VideoEpisodeViewHolder(val binding: VideoPlayerItemBinding) :
    BaseShortViewHolder(binding.root) {

    /**
     * Inflates against the parent so layout params resolve, without attaching the view to it.
     */
    constructor(parent: ViewGroup) : this(
        VideoPlayerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * After the base handling, loads tracks for PlayerSettings.subtitleLanguage. A null episode or
     * no track data for that language leaves both subtitle views untouched.
     */
    override fun checkTextTracks(episodeInfo: VoEpisodeInfo?) {
        super.checkTextTracks(episodeInfo)
        if (episodeInfo != null) {
            val trackListData = episodeInfo.getCurTrackListData(PlayerSettings.subtitleLanguage)
            if (trackListData != null) {
                binding.subtitleView.loadSubtitlesWithRace(trackListData.textTrackUrlList)
                // The description track is optional, and only a non-null URL is loaded into the
                // second subtitle layout.
                trackListData.textTrackDescUrl?.let {
                    binding.subtitleDescLayout.loadSubtitle(it)
                }
            }
        }
    }

    override fun bindEpisode(position: Int, episodeInfo: VoEpisodeInfo?) {
        // Each bind starts from the cover state. Only READY or PLAYING in onPlaybackStateChanged
        // hide the cover again.
        ViewUtils.gone(binding.videoFlLoading)
        ViewUtils.visible(binding.videoIvCover)
        // 先加载封面
        if (ActivityStack.instance == null) {
            // Double-checked locking: the second null check inside the lock keeps two threads that
            // both passed the first check from creating two instances.
            synchronized(ActivityStack::class.java) {
                if (ActivityStack.instance == null) {
                    ActivityStack.instance = ActivityStack()
                }
            }
        }
        val activity = ActivityStack.instance!!.currentActivity
        // The chain below runs only when a current activity exists, and otherwise the cover view
        // is left as it was.
        if (activity != null) {
            com.bumptech.glide.a.c(activity).c(activity).l(videoInfo?.coverUrl)
                .d(DiskCacheStrategyOption.d).j(
                    binding.videoIvCover.width,
                    binding.videoIvCover.height
                ).F(binding.videoIvCover)
        }

        // Margins are fractions of the screen height. On a 2400-pixel screen the main subtitle
        // sits 600 px and the description layout 720 px above the bottom, so the description is
        // always higher.
        val paddingBottom = AppUtils.getScreenHeight(AppContext.get()) * 0.25
        // Both casts require the subtitle views to sit directly in a RelativeLayout, or a
        // ClassCastException is thrown.
        val layoutParamsCaption =
            binding.subtitleView.layoutParams as RelativeLayout.LayoutParams
        layoutParamsCaption.bottomMargin = paddingBottom.toInt()

        val paddingBottomDesc = AppUtils.getScreenHeight(AppContext.get()) * 0.3
        val layoutParamsDescCaption =
            binding.subtitleDescLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParamsDescCaption.bottomMargin = paddingBottomDesc.toInt()

        binding.videoControlView.setPlayer()

        val format = ContextUtils2.getString(binding.root.context, R.string.core_video_ep)
        // With the string F, episode 3 of 40 becomes "F.3/F.40". If episodeInfo or videoInfo is
        // null, the template writes the word null in place of that number.
        val seriesText = "$format.${episodeInfo?.episodeNum}/$format.${videoInfo?.episodesCount}"
        binding.tvEpNumber.text = seriesText

        binding.videoControlView.setVideoInfo(vo = episodeInfo, videoInfo = videoInfo) {
            // Only three actions are handled, and every other action falls to the empty else
            // branch.
            when (it) {
                PlayerControlAction.SWIPE_UP_SHOW_EPISODE_LIST -> {
                    // The same ad check also guards llEpChoice below. When it fails,
                    // showEpisodeFragment gets the extra argument 4.
                    if (IAd.getInstance().canShowVideoPlayAd()) {
                        showEpisodeFragment(episodeInfo)
                    } else {
                        showEpisodeFragment(episodeInfo, 4)
                    }
                }

                PlayerControlAction.ON_PLAY -> {
                    binding.videoControlView.setShowControl()
                    // The icon follows PlayerSettings.adsEnabled, not the play state, so ON_PLAY,
                    // ON_PAUSE, bindEpisode and onPositionChanged all pick the same drawable.
                    binding.btnScale.setImageResource(
                        if (!PlayerSettings.adsEnabled) {
                            R.drawable.video_scale_off
                        } else {
                            R.drawable.video_scale_on
                        }
                    )
                }

                PlayerControlAction.ON_PAUSE -> {
                    binding.videoControlView.setPause()
                    binding.btnScale.setImageResource(
                        if (!PlayerSettings.adsEnabled) {
                            R.drawable.video_scale_off
                        } else {
                            R.drawable.video_scale_on
                        }
                    )
                }

                else -> {}
            }
        }
        binding.videoControlView.setShowControl()
        binding.subtitleView.setTag(position)
        binding.subtitleView.setOnLoadSubtitleListener {
        }
        binding.btnScale.setImageResource(if (!PlayerSettings.adsEnabled) R.drawable.video_scale_off else R.drawable.video_scale_on)
        binding.videoControlView.setSeekListener {
        }
        binding.flContainer.setOnClickListener {
        }

        binding.btnScale.setOnClickListener {
        }
        binding.llEpChoice.setOnClickListener {
            if (IAd.getInstance().canShowVideoPlayAd()) {
                showEpisodeFragment(episodeInfo)
            } else {
                showEpisodeFragment(episodeInfo, 4)
            }
        }
        binding.btnRetry.setOnClickListener {
            // The lambda's Boolean goes back to PlayManager. It returns false for a negative
            // position or a null episode and changes nothing. Otherwise it hides the cover and
            // error layout, starts playback and returns true.
            PlayManager.getInstance().retry { retryPosition, retryEpisode ->
                if (retryPosition < 0 || retryEpisode == null) {
                    false
                } else {
                    binding.videoIvCover.visibility = View.GONE
                    binding.rlErrorLayout.visibility = View.GONE
                    PlayManager.getInstance().startPlay(binding.root.context, retryEpisode)
                    true
                }
            }
        }
    }

    /**
     * Re-shows the controls and reapplies the scale icon by the same adsEnabled rule as
     * bindEpisode.
     */
    override fun onPositionChanged(position: Int) {
        binding.videoControlView.setShowControl()
        binding.btnScale.setImageResource(
            if (!PlayerSettings.adsEnabled) {
                R.drawable.video_scale_off
            } else {
                R.drawable.video_scale_on
            }
        )
    }

    /**
     * The error layout shown on STATE_ERROR is the one the retry handler in bindEpisode hides
     * again before restarting playback.
     */
    override fun onPlaybackStateChanged(position: Int, episodeInfo: VoEpisodeInfo, state: PlayState) {
        super.onPlaybackStateChanged(position, episodeInfo, state)
        when (state) {
            PlayState.STATE_IDEL -> {
            }

            PlayState.STATE_BUFFERING -> {
                ViewUtils.visible(binding.videoFlLoading)
            }

            // READY reattaches the player to the control view and clears the loading indicator,
            // cover and error layout.
            PlayState.STATE_READY -> {
                binding.videoControlView.setPlayer()
                ViewUtils.gone(binding.videoFlLoading)
                if (binding.videoIvCover.visibility == View.VISIBLE) {
                    ViewUtils.gone(binding.videoIvCover)
                }
                if (binding.rlErrorLayout.visibility == View.VISIBLE) {
                    ViewUtils.gone(binding.rlErrorLayout)
                }
            }

            PlayState.STATE_ENDED -> {
                ViewUtils.gone(binding.videoFlLoading)
                binding.videoControlView.resetProgress()
            }

            PlayState.STATE_ERROR -> {
                ViewUtils.gone(binding.videoFlLoading)
                ViewUtils.visible(binding.rlErrorLayout)
            }

            PlayState.STATE_PAUSED -> {
                binding.videoControlView.setPause()
                ViewUtils.gone(binding.videoFlLoading)
            }

            PlayState.START_ABORT -> {
            }

            PlayState.PLAYING -> {
                val cover = binding.videoIvCover
                ViewUtils.gone(cover)
                val mediaSource = episodeInfo.mediaSource
                // For media source 1001 while textTrackMissing is false, the loading indicator
                // keeps its current visibility. In every other case it is hidden.
                if (mediaSource?.toInt() == 1001 && !textTrackMissing) {

                } else {
                    ViewUtils.gone(binding.videoFlLoading)
                }
            }
        }
    }

    override fun onProgressChanged(position: Int, curPosition: Long, duration: Long) {
        // Long positions are narrowed to Int, so values above 2,147,483,647 (about 24.8 days in
        // milliseconds) wrap around.
        binding.videoControlView.setPlayerProgress(
            curPosition.toInt(),
            duration.toInt()
        )
        if (PlayerSettings.videoCcSwitch) {
            // Subtitle time is pushed only when captions are on, an adapter exists, an item exists
            // at this position (getOrNull gives null past the end) and that item's media source is
            // 1001.
            episodeAdapter?.let {
                val vo = it.items.getOrNull(position)
                if (vo?.mediaSource?.toInt() == 1001) {
                    binding.subtitleView.updateCurrentTime(curPosition)
                    binding.subtitleDescLayout.updateCurrentTime(curPosition)
                }
            }
        }
    }

    override fun onShow() {
        // Any exception from the report is caught and printed instead of reaching the caller.
        try {
            binding.subtitleView.reportNotShowSubtitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHide() {
        // With captions off, both subtitle views become INVISIBLE, which keeps their layout space.
        // With captions on, both are shown.
        if (PlayerSettings.videoCcSwitch) {
            ViewUtils.visible(binding.subtitleView)
            ViewUtils.visible(binding.subtitleDescLayout)
        } else {
            ViewUtils.invisible(binding.subtitleView)
            ViewUtils.invisible(binding.subtitleDescLayout)
        }
    }
}
