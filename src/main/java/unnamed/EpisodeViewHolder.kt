/*
 * Binds one episode page. bindEpisode hides the loading view, shows the cover and loads it with
 * Glide when the shared AppLauncher has an app. It then lifts the subtitle views by a fraction of
 * screen height (a 2000 px screen gives margins of 500 and 600 px) and wires the player.
 * onPlaybackStateChanged switches the loading, cover and error views for each PlayState.
 * onProgressChanged passes progress to the player and, when CC is on, to the subtitle views, while
 * onHide and onShow handle subtitle visibility and reporting.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState

class EpisodeViewHolder(val binding: CoverHolderState) : BaseShortViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        CoverHolderState.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onPositionChanged(position: Int) {
    }

    /**
     * Loads subtitle tracks for the configured subtitle language; nothing happens for a null
     * episode or when no track data is returned.
     */
    override fun checkTextTracks(episodeInfo: VoEpisodeInfo?) {
        super.checkTextTracks(episodeInfo)
        if (episodeInfo != null) {
            episodeInfo.getCurTrackListData(PlayerSettings.getSubtitleLanguage())
                ?.let { line ->
                    binding.subtitleView.loadSubtitlesWithRace(
                        line.textTrackUrlList,
                    )
                    // The return exits checkTextTracks when there is no description URL, after the
                    // subtitle tracks above have already been loaded.
                    binding.subtitleDescLayout.loadSubtitle(
                        line.textTrackDescUrl ?: return,
                    )
                }
        }
    }

    override fun bindEpisode(position: Int, episodeInfo: VoEpisodeInfo?) {
        binding.videoFlLoading.gone()
        binding.videoIvCover.show()
        // Lazily create the shared launcher instance
        if (AppLauncher.instance == null) {
            synchronized(AppLauncher::class.java) {
                if (AppLauncher.instance == null) {
                    AppLauncher.instance = AppLauncher()
                }
            }
        }
        val launcher = AppLauncher.instance!!
        val app = launcher.app
        // With no app on the launcher the cover stays shown but no image is requested; the request
        // is sized to the cover view's current width and height.
        if (app != null) {
            Glide.with(app)
                .load(episodeInfo?.coverUrl)
                .diskCacheStrategy(r91.d)
                .transition(lc1.b())
                .override(binding.videoIvCover.width, binding.videoIvCover.height)
                .into(binding.videoIvCover)
        }
        (binding.subtitleView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
            (AppUtils.getScreenHeight(VelrotorGlobal.app()) * 0.25).toInt()
        (binding.subtitleDescLayout.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
            (AppUtils.getScreenHeight(VelrotorGlobal.app()) * 0.3).toInt()
        binding.videoPlayer.setPlayer()
        binding.videoPlayer.setVideoInfo(episodeInfo) { hide() }
        binding.videoPlayer.setSeekListener { _, _, _, _ ->
        }
        binding.moreButton.setOnClickListener {
        }
        binding.subtitleView.apply {
            tag = position
            setOnLoadSubtitleListener { line, firstLoad ->
            }
        }

        binding.retryButton.setOnClickListener {
        }
    }

    override fun onPlaybackStateChanged(position: Int, episodeInfo: VoEpisodeInfo, state: PlayState) {
        super.onPlaybackStateChanged(position, episodeInfo, state)
        when (state) {
            PlayState.Released -> {
            }
            PlayState.Ready -> {
                // Ready re-applies the player and clears the loading, cover and error views; the
                // isVisible checks skip gone calls on views already hidden.
                binding.videoPlayer.setPlayer()
                binding.videoFlLoading.gone()
                if (binding.videoIvCover.isVisible) {
                    binding.videoIvCover.gone()
                }
                if (binding.rlErrorLayout.isVisible) {
                    binding.rlErrorLayout.gone()
                }
            }

            PlayState.Ended -> {
                binding.videoFlLoading.gone()
                binding.videoPlayer.resetProgress()
            }

            PlayState.Loading -> {
                binding.videoFlLoading.show()
            }

            PlayState.Error -> {
                binding.videoFlLoading.gone()
                binding.rlErrorLayout.show()
            }

            PlayState.Buffering -> {
                binding.videoIvCover.gone()
                // While buffering the cover is always hidden, but the loading view is hidden only
                // when isForceWaitSubtitle is set and otherwise keeps its current state.
                if (isForceWaitSubtitle) {
                    binding.videoFlLoading.gone()
                }
            }

            PlayState.Playing -> {
            }

            PlayState.Pause -> {
                binding.videoPlayer.setPause()
                binding.videoFlLoading.gone()
            }

        }
    }

    override fun onProgressChanged(position: Int, progress: Long, duration: Long) {
        // toInt keeps only the low 32 bits, so a progress or duration above Int.MAX_VALUE wraps to
        // a different value.
        binding.videoPlayer.setPlayerProgress(progress.toInt(), duration.toInt())
        if (PlayerSettings.getVideoCcSwitch()) {
            // getOrNull gives null for a missing adapter or an out-of-range position, and then the
            // subtitle views are not advanced.
            val episodeInfo = episodeAdapter?.items?.getOrNull(position)
            if (episodeInfo != null && episodeInfo.originalMediaSource == 1001) {
                binding.subtitleView.updateCurrentTime(progress)
                binding.subtitleDescLayout.updateCurrentTime(progress)
            }
        }
    }

    override fun onHide() {
        if (PlayerSettings.getVideoCcSwitch()) {
            binding.subtitleView.show()
            binding.subtitleDescLayout.show()
        } else {
            binding.subtitleView.invisible()
            binding.subtitleDescLayout.invisible()
        }
    }

    override fun onShow() {
        // An Exception from reportNotShowSubtitle is printed and swallowed, so it does not escape
        // onShow.
        try {
            binding.subtitleView.reportNotShowSubtitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
