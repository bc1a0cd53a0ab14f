/*
 * Adapts the short-play SDK's detail-page callbacks to PSShortPlayListFragment by reading and
 * writing its position, episode, ad, overlay and handler state. It swaps native ads as the pager
 * lands on ad items and builds the custom loading, error and overlay views. It also reports play
 * start, completion, errors and a 30-second banner event to analytics. Several handlers return
 * early when the fragment is detached or has no activity, and they print and swallow any
 * exception.
 */
package unnamed

import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.velrotor.kt.core.firebase.AnalyticsManager
import java.util.Locale
import com.zenronor.ads.entity.NativeAdSize
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomErrorView
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomLoadingView
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomOverlayView

/**
 * The listener reapplies videoSpeed to the SDK player fragment on every onShortPlayPlayed, so each
 * newly played episode starts at this speed.
 */
internal class DetailPageListener(
    val fragment: PSShortPlayListFragment,
    val videoSpeed: Float
) : PSSDK.ShortPlayDetailPageListener {

    /**
     * Returning false for every episode means this listener gates no episode.
     */
    override fun isNeedBlock(shortPlay: ShortPlay, episodeNum: Int): Boolean {
        return false
    }

    override fun onEnterImmersiveMode() {
        LogUtil2.logDebug("PSShortPlayListFragment", "onEnterImmersiveMode: ")
    }

    override fun onExitImmersiveMode() {
        LogUtil2.logDebug("PSShortPlayListFragment", "onExitImmersiveMode: ")
    }

    override fun onItemSelected(
        index: Int,
        itemType: PSSDK.ShortPlayDetailPageListener.ItemType?,
        episodeNum: Int
    ) {
        val self = fragment
        try {
            LogUtil2.logDebug(
                "PSShortPlayListFragment",
                "onItemSelected: $index, $itemType, $episodeNum"
            )
            if (!self.isAdded || self.activity == null) return
            // Direction comes from comparing with the previous selection. For example, moving from
            // 4 to 5 sets isScrollDown true, and moving from 5 to 4 sets it false.
            val isDown = index > self.lastPosition
            self.isScrollDown = isDown
            self.lastPosition = index
            // Any manual selection cancels a pending auto-advance, which onProgressChange checks
            // before running ProgressEventWithDuration.
            self.autoPlayPending = false

            // episodeNum is treated as 1-based, so episode 3 gives currentIndex 2. The early
            // return skips the ad bookkeeping below and leaves adPosition pointing at the last ad
            // item.
            if (itemType != PSSDK.ShortPlayDetailPageListener.ItemType.AD) {
                self.currentIndex = episodeNum - 1
                self.currentEpisode = episodeNum

                self.binding!!.llPlayTitleBar.visibility = View.VISIBLE
                self.binding!!.videoTvTitle.text = "$episodeNum"
                self.loadEpisodeAt(episodeNum - 1)
                return
            }

            // A negative adPosition means no earlier ad, so nothing is destroyed. Reselecting the
            // same ad index also skips destruction.
            val lastAdPos = self.adPosition
            val viewCache = self.adViewCache
            // 销毁旧广告
            if (lastAdPos >= 0 && lastAdPos != index) {
                // Only a cached view that is still attached has its ad destroyed. A detached one
                // is left alone.
                val lastAdView = viewCache[lastAdPos]
                if (lastAdView != null && lastAdView.parent != null) {
                    val adContainer = lastAdView.findViewById<FrameLayout>(R.id.ad_view_container)!!
                    AdAppHelper.destroyNativeAd(adContainer, NativeAdSize.FULL)
                    LogUtil2.logDebug("PSShortPlayListFragment", "已销毁之前位置的广告，位置: ${self.adPosition}")
                }
            }
            // 加载或隐藏新广告
            val adView = viewCache[index]
            if (adView != null && adView.parent != null) {
                val adContainer = adView.findViewById<FrameLayout>(R.id.ad_view_container)!!
                val adLoadingView = adView.findViewById<View>(R.id.ad_loading)!!
                adLoadingView.visibility = View.VISIBLE

                // The spinner made visible above stays up until AdLoadCallback, which receives the
                // loading view and the index, handles the load result.
                if (AdAppHelper.hasLoadedNativeFullAd())
                {
                    LogUtil2.logDebug("PSShortPlayListFragment", "开始加载新广告，位置: $index")
                    AdAppHelper.loadNativeFullAd(
                        adContainer,
                        "tvId:${self.tvId ?: ""}",
                        AdLoadCallback(adLoadingView, index, 0, self)
                    )
                }
                else {
                    // 无广告，立即隐藏并自动跳过
                    adLoadingView.visibility = View.GONE
                    LogUtil2.logDebug("PSShortPlayListFragment", "无新广告，自动跳过，位置: $index")
                    // With no ad available, the fragment moves past this ad item through
                    // loadNextAd.
                    PSShortPlayListFragment.loadNextAd(self)
                }
            }
            else {
                // Dropping a detached cached view keeps a later selection of this index from
                // reusing it.
                if (viewCache[index] != null) {
                    viewCache.remove(index)
                    LogUtil2.logDebug("PSShortPlayListFragment", "广告容器已被回收，清除缓存，位置: $index")
                }

                // 广告容器已被回收，直接跳过
                PSShortPlayListFragment.loadNextAd(self)
            }
            // adPosition is recorded for every ad selection, including skipped ones, so the next
            // move to a different ad index destroys this one if its view is still attached.
            self.adPosition = index
            self.binding!!.llPlayTitleBar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the views in this order: a centred wrap-content loading view, an error view with no
     * layout params set here, and a full-screen overlay whose listener is the fragment.
     */
    override fun onObtainPlayerControlViews(): List<View> {
        val views: MutableList<View> = ArrayList()
        val self = fragment
        val loadingView = PSCustomLoadingView(self.requireActivity().applicationContext)
        val loadingParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        loadingParams.gravity = Gravity.CENTER
        loadingView.layoutParams = loadingParams
        views.add(loadingView)
        val errorView = PSCustomErrorView(self.requireActivity().applicationContext)
        // currentEpisode is read when retry is clicked, not when the view is built, so retry
        // replays whichever episode is current at that moment.
        errorView.setRetryListener {
            self.playEpisode(self.currentEpisode)
        }
        views.add(errorView)

        val customOverlayView = PSCustomOverlayView(self.requireActivity().applicationContext)
        customOverlayView.setOverlayViewListener(self)
        val overlayParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        customOverlayView.layoutParams = overlayParams
        views.add(customOverlayView)
        return views
    }

    override fun onOverScroll(direction: Int) {
        LogUtil2.logDebug("PSShortPlayListFragment", "onOverScroll: $direction")
    }

    /**
     * Marks the load as ERROR, passes the error code to handlePlayError (0 when error is null),
     * then logs the message, code and device country. It returns false on every path, including
     * after a caught exception.
     */
    override fun onPlayFailed(error: PSSDK.ErrorInfo?): Boolean {
        val self = fragment

        try {
            LogUtil2.logDebug("PSShortPlayListFragment", "onPlayFailed: $error")
            self.setLoadStatus(LoadStatus.ERROR)

            PSShortPlayListFragment.handlePlayError(error?.code ?: 0, self)
            Bundle().apply {
                putString("errorMsg",error?.msg)
                putInt("errorCode",error?.code ?: 0)
                putString("country",Locale.getDefault().country)
            }.let {
                AnalyticsManager.getInstance().logEvent("pangle_play_error", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    override fun onProgressChange(
        shortPlay: ShortPlay?,
        episodeNum: Int,
        currentProgress: Int,
        totalDuration: Int
    ) {
        val self = fragment
        try {
            if (!self.isAdded || self.activity == null) return
            // Both progress values are scaled by 1000 into milliseconds, so 12 and 90 become 12000
            // and 90000.
            val currMs = currentProgress * 1000L
            val totalMs = totalDuration * 1000L
            // update overlay progress
            val overlay = self.overlayViews[episodeNum]
            if (overlay != null) overlay.setPlayerProgress(
                currMs.toInt(),
                totalMs.toInt()
            )

            val isVideoPiece = self.activity is VideoPlayerActivity

            // The first progress tick below 30000 ms marks the episode. The first later tick at or
            // past 30000 ms unmarks it and logs play_banner_<tvId> once. For ticks at 5, 10 and 31
            // seconds, the event fires at 31. It fires again only after a tick under 30 seconds
            // marks the episode anew.
            if (self.trackBannerEvent) {
                if (currMs < 30000 && !self.playedEpisodes.contains(episodeNum.toString())) {
                    self.playedEpisodes.add(episodeNum.toString())
                } else if (self.playedEpisodes.contains(episodeNum.toString()) && currMs >= 30000) {
                    self.playedEpisodes.remove(episodeNum.toString())
                    LogUtil2.logDebug(
                        "playBannerEvent",
                        "play_banner_${self.tvId} === episodeNum = $episodeNum"
                    )
                    AnalyticsManager.getInstance().logEvent("play_banner_${self.tvId}", null)
                }
            }
            // Auto-advance logic runs only while autoPlayPending is set, which onItemSelected
            // clears.
            if (self.autoPlayPending) {
                ProgressEventWithDuration(totalMs, currMs, self, episodeNum).run()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShortPlayPlayed(
        shortPlay: ShortPlay?,
        episodeNum: Int,
        episode: EpisodeData?
    ) {
        LogUtil2.logDebug("PSShortPlayListFragment", "onShortPlayPlayed: $episodeNum")
        val self = fragment
        // This local shadows the class property. It is the SDK player fragment and may be null, in
        // which case the speed is not applied.
        val fragment = self.shortPlayFragment
        fragment?.setVideoSpeed(videoSpeed)
        val vm = self.viewModel

        // get episode info
        val episodeListValue = vm.mVideoList.value
        // The episode is looked up at episodeNum - 1 in the view model's list. A null list gives
        // null info, which is still passed to insertHistory together with the drama title.
        val episodeInfo = episodeListValue?.get(episodeNum - 1)

        // record play history
        vm.insertHistory(
            vm.mTvDetail.value?.title,
            episodeInfo
        )

        PlayedTask(episodeNum, self).run()
        // Play start is reported with event type 1, and onVideoPlayCompleted reports type 2.
        PSShortPlayListFragment.reportEpisodeEvent(self, episodeNum, 1)
    }

    override fun onVideoInfoFetched(
        shortPlay: ShortPlay?,
        episodeNum: Int,
        videoPlayInfo: PSSDK.VideoPlayInfo?
    ) {
        LogUtil2.logDebug("PSShortPlayListFragment", "onVideoInfoFetched: $episodeNum")
    }

    override fun onVideoPlayCompleted(shortPlay: ShortPlay?, episodeNum: Int) {
        LogUtil2.logDebug("PSShortPlayListFragment", "onVideoPlayCompleted: $episodeNum")
        PSShortPlayListFragment.reportEpisodeEvent(fragment, episodeNum, 2)
    }

    override fun onVideoPlayStateChanged(
        shortPlay: ShortPlay?,
        episodeNum: Int,
        playState: Int
    ) {
        val self = fragment
        try {
            LogUtil2.logDebug("PSShortPlayListFragment", "onVideoPlayStateChanged: $playState , $episodeNum")
            if (!self.isAdded || self.activity == null) return
            if (playState == 2 && self.activity is VideoPlayerActivity) {
            }
            // In state 1, if the host VideoPlayerActivity reports itself paused, the player is
            // paused at once.
            if (playState == 1) {
                val playerActivity = self.activity as? VideoPlayerActivity
                if (playerActivity != null && playerActivity.isPaused) {
                    self.shortPlayFragment?.pausePlay()
                }
            }
            val index = episodeNum - 1
            val isUnlocked = self.isEpisodeUnlocked(index)

            // State 1 on an unlocked episode clears the saved play history and resets the recorded
            // play time to 0.
            if (playState == 1 && isUnlocked) {
                self.clearPlayHistory()
                self.shortPlayFragment?.setCurrentPlayTimeSeconds(0)
            }

            val wrapper = self.overlayViews[episodeNum]
            val handler = self.handler
            // For state 2 on a locked episode, the overlay update is deferred 2000 ms as message
            // 259, and a still-pending 259 is removed first so only the latest fires. Every other
            // case cancels the pending message and updates immediately. If no overlay exists for
            // the episode, wrapper!! throws, and the catch below absorbs it.
            if (playState == 2
                    && !self.isEpisodeUnlocked(index)
                    ) {
                // update the overlay after a delay
                handler.removeMessages(259)
                handler.sendMessageDelayed(Message.obtain(handler, 259, wrapper), 2000L)
            } else {
                handler.removeMessages(259)
                PSShortPlayListFragment.updateOverlayView(self, wrapper!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener is never invoked here.
     */
    override fun showAdIfNeed(shortPlay: ShortPlay?, position: Int, listener: PSSDK.ShortPlayBlockResultListener?) {

    }
}
