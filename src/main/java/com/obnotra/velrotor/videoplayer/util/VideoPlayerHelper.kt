/*
 * Drives a vertical pager of episode videos with a small pool of reused players. Each page
 * selection either promotes a neighbour that was already prepared to the CURRENT role, or fetches
 * a fresh play address and prepares a free player. It then fills the preload window around that
 * page one position at a time. The role and bound position stored on each pooled player are the
 * shared state that every lookup reads, so roles must change before the next lookup depends on
 * them. Prepare work, network tips and a delayed native ad all run through one main-thread
 * Handler, and on pageType 2 an IMA ad manager is built from the fragment's views and triggered
 * from progress callbacks. The adapter must be set before page selection does anything, and
 * releaseAll empties both the pool and the handler.
 */
package com.obnotra.velrotor.videoplayer.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.zenronor.ads.entity.NativeAdSize
import unnamed.AdAppHelper
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.DeviceUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.adapter.VideoPlayListAdapter
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.bean.VideoUrlResult
import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment
import com.obnotra.velrotor.videoplayer.ima.ExoImaAdManager
import com.obnotra.velrotor.videoplayer.interfaces.OnPlayHelperListener
import com.obnotra.velrotor.videoplayer.interfaces.OnPlaybackStateListener
import com.obnotra.velrotor.videoplayer.interfaces.PlayerListener
import com.obnotra.velrotor.videoplayer.players.BasePlayer
import com.obnotra.velrotor.videoplayer.players.TXPlayer

import j.drama.play.jowosdk.entity.DramaPlay
import j.drama.play.jowosdk.sdk.JOWOSdk

import java.lang.ref.WeakReference

/**
 * context must be a FragmentActivity; coin-animation callbacks reach it only when it is a
 * VideoPlayerActivity. playSource selects how addresses are fetched and checked: 1001 and 1002
 * have cached-address checks, and 1004 goes through JOWOSdk. discoverFragment is read only when
 * pageType is 2.
 */
class VideoPlayerHelper(
    private val context: FragmentActivity,
    private val lifecycle: Lifecycle,
    private val playSource: Int = 1001,
    private val pageType: Int = 1,
    private val discoverFragment: HomeDiscoverFragment? = null
) {
    companion object {
        private const val TAG = "VideoPlayerHelper"
        /**
         * Sets the pool size. initializePlayers creates this many players, and buildPreloadList
         * fills preloadCount - 1 neighbours, so with 3 the window is the current page plus two
         * others.
         */
        private const val DEFAULT_PRELOAD_COUNT = 3
        /**
         * isUrlValid treats an address as stale once fewer than this many milliseconds remain
         * before expireTime. An address that expires in 20 minutes is therefore fetched again.
         */
        private const val EXPIRE_MARGIN_MS = 1800000L // 30分钟过期预留时间
        /**
         * Message codes for progressHandler. After running, each branch removes further queued
         * copies of its own code, so a burst of sends shows a single tip or ad.
         */
        private const val MSG_SHOW_MOBILE_NETWORK_TIP = 257
        private const val MSG_SHOW_NO_NETWORK_TIP = 258
        private const val MSG_SHOW_MEDIUM_AD = 259
        private const val SWIPE_LOG_PREFIX = "【滑动流程】"
        private const val PRELOAD_LOG_PREFIX = "【预加载】"
        /**
         * Delay between a PAUSE state and the native ad. Any other state change, or a page switch
         * within that window, cancels the pending message.
         */
        private const val PAUSE_AD_DELAY_MS = 2000L // 暂停广告展示延迟时间
        /**
         * Used on swipe and on the first progress callback: a player within 3000 ms of its end
         * restarts from 0. For example, duration 60000 with position 58000 seeks to 0.
         */
        private const val SEEK_RESET_MARGIN_MS = 3000 // 接近视频末尾的预留时间，超过此时间则从第一秒开始播放

    }

    /**
     * Wraps one pooled player and keeps renderedPositions and the first-frame timing in step with
     * it. Pooled players are prepared and reset through this wrapper.
     */
    inner class PlayerState(val player: BasePlayer) {
        /**
         * Non-video items are ignored and leave the player untouched. The load time is recorded
         * only when the player's role is CURRENT after prepare, measured from pageSwitchTimeMs,
         * which onPageSelected or reTryPlayer set.
         */
        fun prepare(position: Int, episodeInfo: VoEpisodeInfo, newRole: PlayerRole) {
            if (episodeInfo.isVideoItem()) {
                player.prepare(position, newRole, episodeInfo)
                if (player.role == PlayerRole.CURRENT) firstFrameLoadMs =
                    System.currentTimeMillis() - pageSwitchTimeMs
            }
        }

        /**
         * The position is removed from renderedPositions before the player is reset, so the next
         * first frame at that position counts as new and can be reported again.
         */
        fun reset() {
            renderedPositions.remove(player.position)
            this.player.reset()
        }
    }

    /**
     * 主线程Handler，处理网络提示和原生广告展示消息
     */
    private class ProgressUpdateHandler(
        helper: VideoPlayerHelper
    ) : Handler(Looper.getMainLooper()) {

        /**
         * A weak reference, so queued messages do not keep the helper alive; a message that
         * arrives after the helper is collected is dropped.
         */
        private val helperRef = WeakReference(helper)

        override fun handleMessage(msg: Message) {
            val helper = helperRef.get() ?: return

            when (msg.what) {
                MSG_SHOW_MOBILE_NETWORK_TIP -> {
                    // The toast needs an Activity for its string. With no top activity, the
                    // message is dropped and queued copies are not removed.
                    val topActivity = ActivityManager.getInstance().topActivity ?: return
                    val string = topActivity.getString(com.velrotor.kt.core.R.string.core_mobile_network_tips)
                    com.velrotor.kt.core.utils.taost.ToastUtils.delayedShow(string, 1500)
                    removeMessages(MSG_SHOW_MOBILE_NETWORK_TIP)
                }

                MSG_SHOW_NO_NETWORK_TIP -> {
                    val topActivity = ActivityManager.getInstance().topActivity ?: return
                    val string = topActivity.getString(com.velrotor.kt.core.R.string.core_no_network_tips)
                    com.velrotor.kt.core.utils.taost.ToastUtils.show(string)
                    removeMessages(MSG_SHOW_NO_NETWORK_TIP)
                }

                // obj carries the item's control layout and arg1 its position, as packed in
                // onPlayStateChanged. A message whose obj is not a FrameLayout does nothing.
                MSG_SHOW_MEDIUM_AD -> {
                    (msg.obj as? FrameLayout)?.let {
                        helper.showMediumNativeAdsInternal(it, msg.arg1)
                        removeMessages(MSG_SHOW_MEDIUM_AD)
                    }
                }
            }
        }
    }

    /**
     * Source of items, containers and view holders. While it is null, onPageSelected stops right
     * after recording lastSelectedPosition, and preloading finds no items.
     */
    private var adapter: VideoPlayListAdapter? = null

    /**
     * 记录滑动前的播放进度（毫秒）
     * 用于延迟触发广告的基准时间
     */
    private var swipeStartProgressMs: Long = 0

    // 当前视频是否已触发过 IMA 广告
    private var imaAdTriggered: Boolean = false

    // IMA 广告管理器（仅发现页使用）
    private var imaAdManager: ExoImaAdManager? = null

    /**
     * Index of the page whose prepare work last ran. It is written inside the block posted by
     * onPageSelected, so it lags lastSelectedPosition until that block runs. The value -1 means
     * nothing has been shown yet, and playVideo and seekTo then do nothing.
     */
    private var currentPageIndex = -1
    /**
     * Last position passed to onPageSelected. It is used to drop repeated selections and as the
     * page index for coin-animation calls.
     */
    private var lastSelectedPosition: Int = -1
    private var playbackStateListener: OnPlaybackStateListener? = null
    private var playHelperListener: OnPlayHelperListener? = null

    //首次进度回调时检查是否接近结尾，是则从头播放
    private var initialProgressPending = true

    //页面切换到当前播放器准备的耗时，用于首帧超时上报
    private var firstFrameLoadMs: Long = 0

    //页面切换的时间
    private var pageSwitchTimeMs: Long = 0

    private val progressHandler = ProgressUpdateHandler(this)

    /**
     * The reusable player pool. A player whose position is -1 is treated as unbound by
     * resetPlayersOutside, preloadNext and preparePlayerAt.
     */
    private val playerStates = mutableListOf<PlayerState>()

    /**
     * Positions still to preload, consumed from the front by preloadNext. preloadRange replaces
     * the whole queue for each new centre.
     */
    private var preloadQueue = mutableListOf<Int>()
    /**
     * Positions whose first frame has already been handled, so onRenderedFirstFrame reports timing
     * at most once per position until PlayerState.reset removes it.
     */
    private var renderedPositions = hashSetOf<Int>()

    /**
     *  当前播放器是否已就绪，就绪后才开始预加载其它页面
     */
    private var isCurrentReady: Boolean = false

    //预加载多少个页面，默认3个
    private var preloadCount = DEFAULT_PRELOAD_COUNT

    /**
     * Releases and rebuilds the whole pool, so any player bound to a page loses its state. Each
     * new player gets the lifecycle, playSource and a listener tied to that player, and on
     * pageType 2 the IMA manager is rebuilt too.
     */
    fun initializePlayers() {
        playerStates.forEach { it.player.release() }
        playerStates.clear()
        repeat(preloadCount) {
            val player = TXPlayer(context)
            player.addLifecycle(lifecycle)
            player.mediaSource = playSource
            player.addPlayerListener(createPlayerListener(player))

            playerStates.add(PlayerState(player))
        }
        // 如果当前页面类型为发现页，则初始化 IMA 广告  viewType == 2 为发现页
        if (pageType == 2) {
            initializeImaAds()
        }
    }

    /**
     * 初始化 IMA 广告管理器（仅发现页 viewType=2）
     */
    fun initializeImaAds() {
        // 仅支持发现页启用广告
        if (pageType != 2) {
            LogUtils.w(TAG, "IMA ads only supported for viewType=2 (Discover), current viewType=$pageType")
            return
        }
        try {
            // 释放旧的 IMA 广告管理器（防止资源泄漏）
            imaAdManager?.let {
                LogUtils.i(TAG, "Releasing previous IMA ad manager before re-initialization")
                it.release()
                imaAdManager = null
            }
            // 获取广告容器引用（从 Fragment 布局中定义的视图）
            val adContainer = discoverFragment?.mViewBind?.imaAdContainer
            val adOverlay = discoverFragment?.mViewBind?.imaAdOverlay
            // Both views come from the fragment binding. If either is missing, no manager is
            // created, so isImaAdPlaying stays false and tryTriggerIma falls back to resuming
            // content.
            if (adContainer == null || adOverlay == null) {
                LogUtils.e(TAG, "Failed to initialize IMA: ad container or overlay not found")
                return
            }
            // 创建 IMA 广告管理器实例，绑定广告容器和覆盖层
            val adManager = ExoImaAdManager(
                context,
                adContainer,
                adOverlay,
                discoverFragment?.mViewBind?.imaAdLoadingProgress
            )
            // 设置播放回调，用于协调广告和内容视频的暂停/恢复
            adManager.setContentPlaybackCallback(object : ExoImaAdManager.ContentPlaybackCallback {
                override fun onPauseContentForAd() {
                    // 广告开始播放时暂停内容视频
                    pauseVideo()
                }
                override fun onResumeContent() {
                    // 广告播放完毕后恢复内容视频
                    resumeContentAfterAd()
                }
                override fun onAdStarted() {
                    LogUtils.i(TAG, "IMA: Ad started")
                }
                override fun onAdCompleted() {
                    LogUtils.i(TAG, "IMA: Ad completed")
                }
                override fun onAdError() {
                    // 广告加载错误时恢复内容播放
                    resumeContentAfterAd()
                }
            })
            // Assigned only after the callback is set, so an exception during setup leaves
            // imaAdManager null.
            imaAdManager = adManager
            LogUtils.i(TAG, "IMA ads initialized successfully with ExoPlayer (viewType=2)")
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to initialize IMA ads: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 根据配置条件决定是否触发广告请求
     *
     * @param position 当前视频索引
     * @param currentProgressMs 当前播放进度（毫秒）
     */
    private fun tryTriggerIma(position: Int, currentProgressMs: Long) {
        // Called from every progress tick on pageType 2, with the config read fresh each time. A
        // failed check returns without changing state, so the ad can still fire on a later tick.
        val config = RateConfigManager.getInstance().getImaAdConfig()

        // 1. 检查广告是否启用
        if (!config.adEnabled) {
            LogUtils.d(TAG, "IMA: 广告已禁用 (adEnabled=false)")
            return
        }

        // 2. 检查是否尚未触发
        if (imaAdTriggered) {
            LogUtils.d(TAG, "IMA: 已触发过广告，跳过 (position=$position)")
            return
        }

        // 3. 检查进度是否达到触发阈值（绝对时间）
        if (currentProgressMs < config.getAdTriggerTimeMs()) {
            LogUtils.d(TAG, "IMA: 进度不足 (progress=${currentProgressMs}ms < ${config.getAdTriggerTimeMs()}ms)")
            return
        }

        // 4. 检查广告是否正在播放
        if (isImaAdPlaying()) {
            LogUtils.d(TAG, "IMA: 广告正在播放中，跳过")
            return
        }

        // 5. 检查当前视频的观看时长是否达到最小限制
        // 注意：观看时长是从滑动到当前视频开始的时长，而不是从播放开始
        val currentWatchDuration = currentProgressMs - swipeStartProgressMs
        // For example, swiping in at 20000 ms with a 10000 ms minimum means the ad cannot fire
        // before progress reaches 30000 ms, even when the trigger time is lower.
        if (currentWatchDuration < config.getMinWatchDurationMs()) {
            LogUtils.d(TAG, "IMA: 观看时长不足 (当前进度=${currentProgressMs}ms, 滑动时进度=${swipeStartProgressMs}ms, 观看时长=${currentWatchDuration}ms < ${config.getMinWatchDurationMs()}ms)")
            return
        }

        // 6. 检查广告URL是否有效
        if (config.getActualAdTagUrl().isEmpty()) {
            LogUtils.d(TAG, "IMA: 广告 URL 为空，跳过广告请求")
            return
        }

        // 7. 所有条件满足，请求广告
        imaAdTriggered = true
        LogUtils.i(TAG, "IMA: 触发广告请求 (position=$position, 当前进度=${currentProgressMs}ms, 滑动时进度=${swipeStartProgressMs}ms, 观看时长=${currentWatchDuration}ms)")
        LogUtils.i(TAG, "IMA: 配置: triggerTime=${config.getAdTriggerTimeMs()}ms, minWatchDuration=${config.getMinWatchDurationMs()}ms, useTestAd=${config.useTestAd}")
        LogUtils.i(TAG, "IMA: 广告 URL: ${config.getActualAdTagUrl()}")
        val adManager = imaAdManager
        if (adManager != null) {
            adManager.requestAds(config.getActualAdTagUrl())
        } else {
            LogUtils.e(TAG, "IMA: 广告管理器未初始化")
            // With no manager, the content resumes through playVideo, as it would after an ad
            // ends.
            resumeContentAfterAd()
        }
    }

    /**
     * Entry point for the first page shown. It uses the same selection path as a swipe with
     * currentPageIndex at -1, so it goes to preparePlayerAt unless the position is 0 and a player
     * already holds that episode.
     */
    fun onInitComplete(firstPosition: Int) {
        onPageSelected(firstPosition)
    }

    /**
     * Called when a page leaves the pager. The bound player's view is detached by clearing its
     * parent container, and the player is reset for reuse; a position with no bound player is
     * ignored.
     */
    fun onPageRelease(position: Int) {
        playerStates.firstOrNull { it.player.position == position }?.let { state ->
            (state.player.playerView?.parent as? ViewGroup)?.removeAllViews()
            state.reset()
        }
    }

    /**
     * The IMA state (ad stopped, swipeStartProgressMs, imaAdTriggered) is reset on every call,
     * even for a repeated position. The player work runs only for a new position whose adapter
     * item has an episode number. It is posted to the main Handler, which captures
     * currentPageIndex now as prevPageIndex and writes the new index only when the posted block
     * runs.
     */
    fun onPageSelected(position: Int) {
        com.velrotor.kt.core.firebase.AnrSuspectTracer.log("on_page_selected")
        // 发现页：用户滑动导致页面选择，强制停止广告展示并重新评估
        if (pageType == 2) {
            LogUtils.i(TAG, "IMA: 用户滑动切换视频（position=$position）")
            imaAdManager?.stopAndHideAd()
        }

        // The progress stored in swipeStartProgressMs comes from the player bound to this
        // position, if any.
        val currentPlayer = findStateByPosition(position)?.player

        // 记录当前视频的滑动时播放进度（用于延迟广告策略）
        val currentProgress = currentPlayer?.currentPosition ?: 0L
        // If no player holds this position yet, the baseline is 0, so the watch-duration rule
        // counts from the start of the video.
        swipeStartProgressMs = currentProgress
        // 重置广告触发标志，允许新视频触发广告
        imaAdTriggered = false
        LogUtils.d(TAG, "IMA: 用户滑动到视频 (position=$position, 当前进度=${currentProgress}ms)")

        if (position == lastSelectedPosition) return
        lastSelectedPosition = position
        val adapter = adapter ?: return

        pageSwitchTimeMs = System.currentTimeMillis()
        adapter.onPageSelect(position)
        playHelperListener?.pageChange(position)
        // currentPageIndex still names the outgoing page at this point, so the outgoing player is
        // the one that receives onPageChange.
        findStateByPosition(currentPageIndex)?.player?.onPageChange()

        // 移除待展示的广告消息
        progressHandler.removeMessages(MSG_SHOW_MEDIUM_AD)

        // 重置当前页面的广告布局
        adapter.getControlLayout(position)?.let { controlLayout ->
            resetAdLayout(controlLayout)
        }

        // Items without an episode number stop here, after adapter.onPageSelect and the ad reset,
        // and currentPageIndex is left unchanged.
        val currentEpisodeItem = adapter.getItem(position) ?: return
        val episodeNum = currentEpisodeItem.episodeNum ?: return
        val needQuickLoad = episodeNum
        val fullState = findStateByPosition(position)

        val prevPageIndex = currentPageIndex
        progressHandler.post {
            com.velrotor.kt.core.firebase.AnrSuspectTracer.log("prepare_post_run")
            // A neighbour counts as ready only if the player bound to this position holds the same
            // episode number; a null episode on the player never matches.
            val isReady = fullState?.player?.mVoEpisodeInfo?.episodeNum == needQuickLoad

            when {
                // For example, moving from page 4 to page 5 with page 5 preloaded promotes that
                // player through onSwipeBackward, and the old current player becomes PREVIOUS. A
                // jump of two or more pages always prepares from scratch.
                position == prevPageIndex + 1 -> {
                    if (isReady) onSwipeBackward(position) else preparePlayerAt(position)
                }

                // For example, moving from page 5 back to page 4 promotes the preloaded player
                // through onSwipeForward, and the old current player becomes NEXT.
                position == prevPageIndex - 1 -> {
                    if (isReady) onSwipeForward(position) else preparePlayerAt(position)
                }

                else -> preparePlayerAt(position)
            }

            currentPageIndex = position
        }
    }

    /**
     * Promotes the player already holding this position to CURRENT and demotes the old current
     * player to NEXT. The old player is found before the promotion, because otherwise
     * findCurrentState could return the new one. If no player holds the position, isCurrentReady
     * stays false and preloadRange holds back preloading for a video item.
     */
    private fun onSwipeForward(position: Int) {
        LogUtils.d(TAG, "$SWIPE_LOG_PREFIX 处理向前滑动: position=$position")
        isCurrentReady = false
        val curPlayer = findStateByPosition(position)
        findCurrentState()?.player?.role = PlayerRole.NEXT
        curPlayer?.player?.let {
            it.role = PlayerRole.CURRENT
            isCurrentReady = true
            // A player left near its end restarts from 0 instead of finishing almost at once.
            if (it.currentPosition >= it.duration - SEEK_RESET_MARGIN_MS) {
                it.seekTo(0L, true)
            }

            // 播放源为 1001 时需等字幕加载完成后再播放
            if (playSource != 1001) {
                it.play()
            } else {
                val holderNext = adapter?.getViewHolderForPosition(it.position)
                if (holderNext?.isLoadSubtitleResult == true) {
                    it.play()
                }
            }

            // A player whose last playback failed is restarted after the play call. The flag is
            // cleared first so that the restart is not repeated.
            if (it.isPlaybackFailed) {
                it.isPlaybackFailed = false
                it.reStart()
            }
        }

        preloadRange(position)
    }

    /**
     * Same steps as onSwipeForward, except that the outgoing player becomes PREVIOUS; this is the
     * path taken when the new position is one above the old one.
     */
    private fun onSwipeBackward(position: Int) {
        isCurrentReady = false
        val curPlayer = findStateByPosition(position)
        findCurrentState()?.player?.role = PlayerRole.PREVIOUS
        curPlayer?.player?.let {
            it.role = PlayerRole.CURRENT
            isCurrentReady = true

            if (it.currentPosition >= it.duration - SEEK_RESET_MARGIN_MS) {
                it.seekTo(0L, true)
            }

            if (playSource != 1001) {
                it.play()
            } else {
                val holderNext = adapter?.getViewHolderForPosition(it.position)
                if (holderNext?.isLoadSubtitleResult == true) {
                    it.play()
                }
            }
            if (it.isPlaybackFailed) {
                it.isPlaybackFailed = false
                it.reStart()
            }
        }

        preloadRange(position)
    }

    /**
     * Resets players outside the new window, replaces the queue and starts the preloadNext chain.
     * For a video item the chain waits for isCurrentReady, and when the CURRENT player becomes
     * ready, onPlaybackStateChanged starts it instead. A non-video item starts the chain at once.
     */
    private fun preloadRange(centerPosition: Int) {
        val newReloadList = buildPreloadList(centerPosition)
        LogUtils.d(TAG, "$PRELOAD_LOG_PREFIX 开始预加载范围: $newReloadList")

        resetPlayersOutside(centerPosition, newReloadList)

        preloadQueue.clear()
        preloadQueue.addAll(newReloadList)

        adapter?.getItem(centerPosition)?.let { currentTargetVideo ->
            if (!currentTargetVideo.isVideoItem() || isCurrentReady) preloadNext(centerPosition)
        }
    }

    // 重置不在当前位置及预加载范围内的播放器
    private fun resetPlayersOutside(centerPosition: Int, preloadList: List<Int>) {
        // For example, centre 5 with window [4, 6] keeps positions 4, 5 and 6. A player bound to 3
        // is reset, while unbound players (position -1) are left alone.
        val keepPositions = preloadList + centerPosition
        playerStates.forEach { state ->
            if (state.player.position != -1 && !keepPositions.contains(state.player.position)) {
                state.reset()
            }
        }
    }

    /**
     * 构建预加载列表，包括前一个页面和之后的若干页面
     * 前一页（如有）与之后页面的总数为 preloadCount - 1
     * @param centerPosition 当前位置
     * @return 要预加载的页面位置列表
     */
    private fun buildPreloadList(centerPosition: Int): List<Int> {
        // With preloadCount 3 and 10 items: centre 0 gives [1, 2], centre 5 gives [4, 6], and
        // centre 9 gives [8], because 10 is past the end.
        val resList = mutableListOf<Int>()
        val total = adapter?.itemCount ?: 0

        // 添加前一个页面
        if (centerPosition > 0) {
            resList.add(centerPosition - 1)
        }

        // 添加当前页面之后的页面
        for (i in 1..preloadCount - 1 - if (centerPosition > 0) 1 else 0) {
            val nextPos = centerPosition + i
            if (nextPos < total) {
                resList.add(nextPos)
            }
        }

        return resList
    }

    /**
     * Consumes the queue one position at a time. A player already on the position only has its
     * role and view updated, and the chain continues at once. Otherwise a free player is claimed,
     * the address is fetched, and the chain continues inside the posted callback, so fetches run
     * one after another. The chain stops when the queue is empty, an item is missing, or a fetch
     * never calls back.
     */
    private fun preloadNext(centerPosition: Int) {
        if (preloadQueue.isNotEmpty()) {
            val position = preloadQueue.removeAt(0)
            findStateByPosition(position)?.let { state ->
                val newRole =
                    if (position < centerPosition) PlayerRole.PREVIOUS else PlayerRole.NEXT
                if (state.player.role != newRole) {
                    state.player.role = newRole
                }
                attachPlayerView2(state)
                preloadNext(centerPosition)
            } ?: run {
                // 未找到则尝试预加载
                adapter?.getItem(position)?.let { episodeInfo ->
                    if (episodeInfo.isVideoItem()) {
                        // The free player is claimed before the fetch starts. If none is found,
                        // the fetch still runs, but the null-safe call skips prepare and the chain
                        // moves on.
                        val idleState = findIdleState()
                        idleState?.let { state ->
                            if (state.player.position != -1) state.reset()
                        }

                        val role =
                            if (position < centerPosition) PlayerRole.PREVIOUS else PlayerRole.NEXT
                        fetchEpisodeUrl(position) { info ->
                            com.velrotor.kt.core.firebase.AnrSuspectTracer.log("preload_url_ready")
                            progressHandler.post {
                                com.velrotor.kt.core.firebase.AnrSuspectTracer.log("preload_post_run")
                                idleState?.prepare(position, info, role)
                                preloadNext(centerPosition)
                            }
                        }
                    } else {
                        // Non-video items take no player, and the chain moves straight to the next
                        // position.
                        preloadNext(centerPosition)
                    }
                }
            }
        }
    }

    /**
     * Used for jumps and for neighbours that were not preloaded. It claims a player, demotes the
     * old current player, fetches the address, and on the main thread prepares the claimed player
     * as CURRENT before rebuilding the preload window around this position.
     */
    private fun preparePlayerAt(position: Int) {
        LogUtils.d(TAG, "【预加载】 开始准备播放器: position=$position")

        if (playerStates.isEmpty()) {
            initializePlayers()
        }

        // findIdleState falls back to any non-current player and then to the first player, so null
        // comes only from an empty pool. Rebuilding the pool here drops every prepared neighbour.
        var state = findIdleState()
        if (state == null) {
            LogUtils.w(TAG, "【预加载】 没有找到可用播放器，尝试重新初始化播放器池。")
            initializePlayers()

            state = findIdleState()
            if (state == null) {
                LogUtils.e(TAG, "【预加载】 重新初始化后仍然无法找到可用播放器实例来准备当前位置 $position！")
                playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                return
            }
        }

        // Kept as a non-null val so that the callback, which runs later, can use it.
        val ref = state
        if (ref.player.position != -1) {
            ref.reset()
        }
        // The outgoing CURRENT gives up its role at once, as in the swipe cases: till the new
        // address comes (a locked episode's never may), playVideo would otherwise start it again.
        findCurrentState()?.player?.let {
            it.role = if (it.position < position) PlayerRole.PREVIOUS else PlayerRole.NEXT
        }

        // If the fetch fails, only ERROR is reported, and the claimed player stays unprepared
        // until another selection or retry.
        fetchEpisodeUrl(position) { info ->
            com.velrotor.kt.core.firebase.AnrSuspectTracer.log("prepare_url_ready")
            progressHandler.post {
                ref.prepare(position, info, PlayerRole.CURRENT)
                preloadRange(position)
            }
        }
    }

    /**
     * Plays the CURRENT player only after a page has been selected. If that player is not bound to
     * currentPageIndex, its view is first attached to the container for its own position. The
     * listener can veto playback and show its dialog instead.
     */
    fun playVideo() {
        val currentState = findCurrentState()
        if (currentState != null && currentPageIndex != -1) {
            if (currentState.player.position != currentPageIndex) {
                val state: PlayerState = currentState
                attachPlayerView2(state)
            }

            if (playHelperListener?.interceptShow(currentState.player.position) == true) {
                playHelperListener?.showInterceptDialog()
                return
            } else {
                currentState.player.play()
            }
        }
    }

    /**
     * Attaches the view to the pager container for the player's own position. If the adapter has
     * no container for it, the view stays where it is.
     */
    private fun attachPlayerView2(state: PlayerState) {
        adapter?.getVideoFlContainer(state.player.position)?.let { container ->
            state.player.attachPlayerView(container)
        }
    }

    /**
     * Acts only on the CURRENT player, so a pause that arrives while no player holds that role
     * does nothing.
     */
    fun pauseVideo(isPauseFromLifeCycle: Boolean = false) {
        findCurrentState()?.player?.pause(isPauseFromLifeCycle)
    }

    fun onResetCoinState(level: Int) {
    }

    /**
     * On pageType 2, a playing IMA ad takes the pause instead of the content video; resume follows
     * the same rule.
     */
    fun pause() {
        if (pageType == 2 && isImaAdPlaying()) {
            // IMA广告播放中，暂停广告
            imaAdManager?.pauseAd()
        } else {
            // 暂停内容视频
            pauseVideo()
        }
    }

    fun resume() {
        // 如果IMA广告正在播放，恢复广告播放
        if (pageType == 2 && isImaAdPlaying()) {
            imaAdManager?.resumeAd()
        } else {
            playVideo()
        }
    }

    fun setAdapter(adapter: VideoPlayListAdapter?) {
        this.adapter = adapter
    }

    fun setOnPlayHelperListener(onPlayHelperListener: OnPlayHelperListener) {
        playHelperListener = onPlayHelperListener
    }

    fun setPlaybackStateListener(listener: OnPlaybackStateListener?) {
        playbackStateListener = listener
    }

    /**
     * Delivers episode info with a playable address to onUrlReady. Non-video items and still-valid
     * addresses return at once on the calling thread. Otherwise LOADING is reported and the
     * address comes from JOWOSdk (playSource 1004) or from the network API, whose callbacks may
     * run later. Failure paths never call onUrlReady, so callers that wait on it stop there.
     */
    private fun fetchEpisodeUrl(position: Int, onUrlReady: (VoEpisodeInfo) -> Unit) {
        val episodeInfo = adapter?.getItem(position) ?: return
        if (!episodeInfo.isVideoItem()) {
            onUrlReady(episodeInfo)
            return
        }

        if (isUrlValid(episodeInfo)) {
            onUrlReady(episodeInfo)
            return
        }

        playbackStateListener?.onPlaybackStateChanged(position, PlayState.LOADING)

        //从JOWOSDK中获取最新的拉流参数
        if (playSource == 1004) {
            val jsVideoId = episodeInfo.jsVideoId
            if (jsVideoId.isNullOrEmpty()){
                playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                return
            }

            val id = jsVideoId.toInt()
            val dramaNum = episodeInfo.episodeNum ?: 1
            JOWOSdk.requestDramaDetail(id, dramaNum) { result ->
                try {
                    LogUtils.d("JOWOSDK-MINE", "${result.code} == ${result.message}")
                    playHelperListener?.jsLoadStateCode(result.code)
                    // 1000：重新初始化 SDK 后再请求
                    if (result.code == 1000) {
                        // On success the whole fetch is retried, so a repeated 1000 code leads to
                        // repeated re-initialisation.
                        appCxt.initJOWOSdk { code->
                            if (code) {
                                fetchEpisodeUrl(position, onUrlReady)
                            } else {
                                playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                            }
                        }
                        return@requestDramaDetail
                    }
                    if (result.code == 0) {
                        val dramaPlayResult: DramaPlay = result.data ?: return@requestDramaDetail

                        val twelveHoursInSeconds: Long = 12*60*60
                        val currentTimeSeconds = System.currentTimeMillis() / 1000
                        // expireTime is compared in seconds here. For example, with now at 1000000
                        // s, any expireTime below 956800 s clears the SDK cache and fetches again,
                        // and the expiry event is logged after that fetch has started.
                        if (dramaPlayResult.expireTime < currentTimeSeconds - twelveHoursInSeconds) {
                            JOWOSdk.clearDramaCache()
                            fetchEpisodeUrl(position, onUrlReady)

                            val bundle = Bundle().apply {
                                putString("tvId", episodeInfo.tvId.toString())
                                putString("fileId", dramaPlayResult.fileId.toString())
                                putLong("timestamp", System.currentTimeMillis())
                                putString("expireTime", dramaPlayResult.expireTime.toString())
                            }
                            AnalyticsManager.getInstance().logEvent("js_data_expire", bundle)
                            return@requestDramaDetail
                        }

                        // A copy is passed on, so the adapter item keeps its own fields on this
                        // path, unlike the API path below.
                        val newInfo = episodeInfo.copy(
                            tvId = episodeInfo.tvId,
                            episodeNum = episodeInfo.episodeNum,
                            episodeLike = episodeInfo.episodeLike,
                            expireTime = dramaPlayResult.expireTime,
                            mediaSource = episodeInfo.mediaSource,
                            jxAppId = "YOUR_VOD_APP_ID",
                            jxFileId = dramaPlayResult.fileId,
                            jxSignH265 = "",
                            jxSignH264 = dramaPlayResult.playerSign,

                            jsVideoId = episodeInfo.jsVideoId,
                            viewType = episodeInfo.viewType,
                            svId = episodeInfo.svId,
                            videoType = episodeInfo.videoType
                        )
                        onUrlReady(newInfo)

                    } else {
                        playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                }
            }
            return
        }

        //从接口中获取最新的拉流参数
        adapter?.getItem(position)?.video_id?.let { videoId ->
            val tvId = adapter?.getItem(position)?.tvId.toString()
            // Only items that have a video_id are fetched; without one, nothing further is
            // reported and the LOADING state reported above stays.
            MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
                .getVideoUrl(
                    tvId,
                    videoId,
                    playSource,
                    episodeInfo.episodeNum ?: 0,
                    episodeInfo.svId?:0
                ).request(object : FMCallBack<MSApiResponse<VideoUrlResult>>() {
                    override fun onError(error: NetworkException) {
                        playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                    }

                override fun onSuccess(response: MSApiResponse<VideoUrlResult>?) {
                    if (response?.isSuccess == true) {
                        //播放源为 1002 时，拉流数据存的字段不一样。
                        if (playSource == 1002) {
                            // For playSource 1002, the signed fields replace both the adapter copy
                            // and the item itself. A missing expireTime becomes 0, which
                            // isUrlValid treats as expired on the next check.
                            val jxAppId = response.dataResult?.jxAppId
                            val jxFileId = response.dataResult?.jxFileId
                            val jxSignH264 = response.dataResult?.jxSignH264
                            val jxSignH265 = response.dataResult?.jxSignH265
                            val jxExpire = response.dataResult?.expireTime

                            val expire = jxExpire ?: 0L

                            // 更新 Adapter 中的拉流数据
                            adapter?.updateJxDataFiled(
                                position,
                                jxAppId,
                                jxFileId,
                                jxSignH265,
                                jxSignH264,
                                expire
                            )

                            // 更新当前视频的 url 到 Player 中
                            episodeInfo.jxAppId = jxAppId
                            episodeInfo.jxFileId = jxFileId
                            episodeInfo.jxSignH264 = jxSignH264
                            episodeInfo.jxSignH265 = jxSignH265
                            episodeInfo.expireTime = expire
                        } else {
                            // Other sources use signPlayUrl, written to the adapter and to the
                            // item.
                            val signPlayUrl = response.dataResult?.signPlayUrl ?: ""
                            // 更新 Adapter 中的拉流数据
                            adapter?.updateVideoUrl(position, signPlayUrl)
                            // 更新当前视频的 url 到 Player 中
                            episodeInfo.signPlayUrl = signPlayUrl
                        }
                        // The adapter's item object is changed in place and passed on, so later
                        // isUrlValid checks on it see the new expiry.
                        onUrlReady(episodeInfo)
                    } else {
                        playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
                    }
                }
            })
        }
    }

    /**
     * Applied to every pooled player, including preloaded ones, so a swipe keeps the chosen speed.
     */
    fun setPlayerSpeed(speed: Float) {
        playerStates.forEach { state -> state.player.setPlayerSpeed(speed) }
    }

    /**
     * Loads a medium native ad into the item's ad container and shows it only if the load callback
     * reports true; the close button destroys the ad and hides its root. It does nothing while an
     * IMA ad plays or when no activity is resumed, and all four views must exist in itemContainer.
     */
    fun showMediumNativeAdsInternal(itemContainer: FrameLayout, position: Int = -1) {
        // IMA广告播放时不显示原生广告
        if (pageType == 2 && isImaAdPlaying()) {
            return
        }
        ActivityManager.getInstance().resumedActivity ?: return
        val adContainerRoot = itemContainer.findViewById<FrameLayout>(R.id.fl_ad_container_root)!!
        val adContainer = itemContainer.findViewById<FrameLayout>(R.id.fl_ad_container)!!
        val adCancel = itemContainer.findViewById<ImageView>(R.id.iv_close_ad)!!
        val videoMenus = itemContainer.findViewById<LinearLayout>(R.id.ll_video_menus)!!

        // 关闭广告按钮点击事件
        adCancel.setOnClickListener {
            AdAppHelper.destroyNativeAd(adContainer, NativeAdSize.MEDIUM)
            setAdVisibility(adContainerRoot, videoMenus, false)
        }

        // 根据页面类型和 position 构建上下文信息
        val contextInfo = when {
            pageType == 2 -> "discover"
            position >= 0 -> "tvId:${adapter?.getItem(position)?.tvId ?: ""}"
            else -> "tvId:"
        }
        AdAppHelper.loadNativeMediumAd(adContainer, contextInfo) {
            setAdVisibility(adContainerRoot, videoMenus, it as Boolean)
        }
    }

    // 重置广告布局
    private fun resetAdLayout(itemContainer: FrameLayout) {
        // Unlike showMediumNativeAdsInternal, a missing view throws inside this try and is only
        // printed.
        try {
            val adContainerRoot = itemContainer.findViewById<FrameLayout>(R.id.fl_ad_container_root)!!
            val adContainer = itemContainer.findViewById<FrameLayout>(R.id.fl_ad_container)!!
            val videoMenus = itemContainer.findViewById<LinearLayout>(R.id.ll_video_menus)!!
            AdAppHelper.destroyNativeAd(adContainer, NativeAdSize.MEDIUM)
            setAdVisibility(adContainerRoot, videoMenus, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 设置广告可见性
    fun setAdVisibility(itemContainerRoot: FrameLayout, videoMenus: LinearLayout, isShow: Boolean) {
        // && binds before ||, so the clear-screen rule applies only off pageType 2. On pageType 2
        // the menus become VISIBLE again when the ad hides, while elsewhere they stay INVISIBLE in
        // clear-screen mode.
        itemContainerRoot.visibility = if (isShow) View.VISIBLE else View.GONE
        // 广告展示时，或非发现页处于清屏状态时，隐藏视频菜单
        videoMenus.visibility = if (isShow || pageType != 2 && HelpUtils.isClearScreen) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Drops all queued messages and posted callbacks first, so none of them runs against released
     * players. Both page indices return to -1, so the next selection of any position is handled as
     * new, and preparePlayerAt rebuilds the empty pool.
     */
    fun releaseAll() {
        progressHandler.removeCallbacksAndMessages(null)
        playerStates.forEach { it.player.release() }
        playerStates.clear()
        currentPageIndex = -1
        lastSelectedPosition = -1
        // 释放 IMA 广告管理器
        if (pageType == 2) {
            imaAdManager?.release()
            imaAdManager = null
        }
    }

    private fun findCurrentState(): PlayerState? {
        return playerStates.firstOrNull { it.player.role == PlayerRole.CURRENT }
    }

    /**
     * Preference order is an IDLE player, then the NEXT or PREVIOUS player farthest from
     * currentPageIndex, then any non-current player, then the first player. For example, with
     * current at 5, NEXT at 6 and PREVIOUS at 2, the player at 2 is returned.
     */
    private fun findIdleState(): PlayerState? {
        // 优先返回 IDLE 角色的播放器
        playerStates.firstOrNull { it.player.role == PlayerRole.IDLE }?.let {
            return it
        }

        // 如果没有 IDLE 角色的播放器，返回距离当前页面最远的 NEXT 或 PREVIOUS 角色的播放器
        val backupCandidates = playerStates.filter {
            it.player.role == PlayerRole.NEXT || it.player.role == PlayerRole.PREVIOUS
        }

        if (backupCandidates.isNotEmpty()) {
            return backupCandidates.maxByOrNull { kotlin.math.abs(it.player.position - currentPageIndex) }
        }

        return playerStates.firstOrNull { it.player.role != PlayerRole.CURRENT }
            ?: playerStates.firstOrNull()
    }

    private fun findStateByPosition(position: Int): PlayerState? = playerStates.find { it.player.position == position }
    private fun findStateByPlayer(player: BasePlayer): PlayerState? = playerStates.find { it.player == player }

    /**
     * Compares in milliseconds: an expireTime 40 minutes ahead passes the 30-minute margin, and 20
     * minutes ahead fails. Sources other than 1001 and 1002 always count as invalid, so their
     * addresses are fetched on every prepare.
     */
    private fun isUrlValid(episodeInfo: VoEpisodeInfo): Boolean {
        //判断过期时间是否合法（小于最大预留值，则需要更新视频播放地址）
        val isValidExpire: Boolean = when(playSource){
            1001 -> {
                !episodeInfo.signPlayUrl.isNullOrEmpty()  &&  (episodeInfo.expireTime?:0L) - System.currentTimeMillis() > EXPIRE_MARGIN_MS
            }
            1002 -> {
                !episodeInfo.jxFileId.isNullOrEmpty() && (episodeInfo.expireTime?:0L) - System.currentTimeMillis() > EXPIRE_MARGIN_MS
            }
            else -> false
        }
        return isValidExpire
    }

    /**
     * 当前播放器跳转到指定时间
     *
     * @param timeMs 指定时间
     * @param isSetPlay 传给播放器的播放标志
     */
    fun seekTo(timeMs: Long, isSetPlay: Boolean) {
        // Ignored until a page has been selected and a player holds the CURRENT role.
        val currentState = findCurrentState()
        if (currentState != null && currentPageIndex != -1) {
            currentState.player.seekTo(timeMs, isSetPlay)
        }
    }

    /**
     * Resets the first-frame clock, then restarts the player at this position directly if its
     * address is still valid; otherwise it fetches a new address and prepares the player again
     * with its existing role. The preload window is rebuilt either way. The retry event uses the
     * episode info the player holds at call time. If no player holds the position, only the clock
     * changes.
     */
    fun reTryPlayer(position: Int) {
        try {
            pageSwitchTimeMs = System.currentTimeMillis()

            findStateByPosition(position)?.let { state ->

                val currentPlayerInfo = state.player.mVoEpisodeInfo
                if (currentPlayerInfo != null && isUrlValid(currentPlayerInfo)) {
                    //链接有效时直接重新拉流，不重新获取地址
                    state.player.reStart()
                } else {
                    //链接无效时重新获取地址
                    fetchEpisodeUrl(position) { info ->
                        progressHandler.post {
                            state.prepare(position, info, state.player.role)
                        }
                    }
                }
                preloadRange(position)

                // 统计：记录重试
                state.player.mVoEpisodeInfo?.let { info ->
                    val bundle = Bundle().apply {
                        putString("tvId", info.tvId.toString())
                        putInt("videoIndex", info.episodeNum ?: 0)
                        putString("accountId", UserManager.getInstance().accountId)
                    }
                    AnalyticsManager.getInstance().logEvent("retry_play_video", bundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playbackStateListener?.onPlaybackStateChanged(position, PlayState.ERROR)
        }
    }

    fun playerSize(): Int = playerStates.size

    val playing: Boolean get() = findCurrentState()?.player?.isPlaying() == true

    /**
     * One listener per pooled player. Positions passed to its callbacks belong to the reporting
     * player, which may be a preloaded one rather than the page on screen.
     */
    private fun createPlayerListener(player: BasePlayer): PlayerListener {
        return object : PlayerListener {

            override fun onPlayerError(error: Exception) {
                super.onPlayerError(error)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
            }

            override fun onProgressChanged(
                player: BasePlayer,
                position: Int,
                progress: Long,
                duration: Long
            ) {
                // Only a playing player drives the near-end check, the progress report and the IMA
                // checks.
                if (!player.isPlaying()) return

                if (initialProgressPending) {
                    initialProgressPending = false
                    if (duration > 0 && progress >= duration - SEEK_RESET_MARGIN_MS) {
                        player.seekTo(0L)
                    }
                }

                playbackStateListener?.onProgressChanged(position, progress, duration)

                // IMA: 监控播放进度，在指定阈值触发广告
                if (pageType == 2) {
                    tryTriggerIma(position, progress)
                }
            }


            override fun onPlayStateChanged(position: Int, playState: PlayState, detail: Bundle?) {
                LogUtils.d(TAG, "onPlayStateChanged_$playState")
                if (playState == PlayState.ERROR) {
                    //若为403错误，重新获取对应的详情信息
                    if (detail?.getInt("detailCode") == 403) {
                        playHelperListener?.reLoadVideoInfo()
                    }
                    AnalyticsManager.getInstance().logEvent("play_back_error", detail)
                }

                playbackStateListener?.onPlaybackStateChanged(position, playState)

                // 发现页：IMA 广告播放时，不处理原生广告布局
                if (pageType == 2 && isImaAdPlaying()) {
                    return
                }

                // 更新原生广告布局
                adapter?.getControlLayout(position)?.let { itemContainer ->
                    if (playState == PlayState.PAUSE && playHelperListener?.interceptShow(position) == false) {
                        progressHandler.removeMessages(MSG_SHOW_MEDIUM_AD)
                        progressHandler.sendMessageDelayed(progressHandler.obtainMessage(MSG_SHOW_MEDIUM_AD, position, 0, itemContainer), PAUSE_AD_DELAY_MS)
                    } else {
                        progressHandler.removeMessages(MSG_SHOW_MEDIUM_AD)
                        resetAdLayout(itemContainer)
                    }
                }
            }

            override fun playOrPauseByCoinAnimation(needAnimal: Boolean) {
                // Reaches the activity only when context is a VideoPlayerActivity. true pauses the
                // animation, and false starts it with the CURRENT player's duration; both use
                // lastSelectedPosition.
                if (context is VideoPlayerActivity) {
                    val currentState = findCurrentState()
                    if (needAnimal) {
                        context.pauseAnimation(lastSelectedPosition)
                    } else {
                        currentState?.player?.let {
                            context.startCoinAnimation(it.duration, lastSelectedPosition)
                        }
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                com.velrotor.kt.core.firebase.AnrSuspectTracer.log("first_frame_callback")
                // The player's position and role are read now, before posting, so the posted block
                // uses the values they had when the frame was rendered.
                val state = findStateByPlayer(player) ?: return

                state.player.let { p ->
                    val position = p.position
                    val role = p.role

                    //先取出耗时，再投递到主线程处理
                    val firstFrameDuration = this@VideoPlayerHelper.firstFrameLoadMs
                    progressHandler.post {
                        if (!renderedPositions.contains(position)) {
                            // For example, pageSwitchTimeMs 10000 and a current time of 13500 give
                            // 3500 ms, which is reported for a CURRENT player; a preloaded
                            // player's first frame is only marked as rendered.
                            val costTime =
                                System.currentTimeMillis() - this@VideoPlayerHelper.pageSwitchTimeMs

                            renderedPositions.add(position)
                            //仅耗时3秒以上才上报
                            if (costTime >= 3000 && role == PlayerRole.CURRENT) {
                                p.loadToFirstFrameTimeOutReport(firstFrameDuration)
                            }
                        }
                        // Called for every first frame, including repeated ones at a position that
                        // has already rendered.
                        playbackStateListener?.onPlayerLoadedComplete(position)
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                val state = findStateByPlayer(player)
                // 3 为就绪状态
                if (playbackState == 3) {
                    com.velrotor.kt.core.firebase.AnrSuspectTracer.log("state_ready")

                    if (state != null) {
                        // Only the CURRENT player becoming ready starts the preload chain, which
                        // matches the wait in preloadRange.
                        if (state.player.role == PlayerRole.CURRENT) {
                            isCurrentReady = true
                            val pos = state.player.position
                            progressHandler.post {
                                com.velrotor.kt.core.firebase.AnrSuspectTracer.log("state_ready_post_run")
                                preloadNext(pos)
                            }
                        }

                        // 读取历史播放进度并定位
                        com.velrotor.kt.core.utils.ext.runOnIO {
                            val position = state.player.position
                            val progress: Long? =
                                //videoType 为 2 时按 svId 读取进度
                                if (adapter?.getItem(position)?.videoType ?: 1 == 2) {
                                    appDb.getPlayEpisodeHistoryDao()
                                        .getProgressByKeyInt2(adapter?.getItem(state.player.position)?.svId ?: 0)
                                } else {
                                    appDb.getPlayEpisodeHistoryDao()
                                        .getProgressByVideoId(
                                            adapter?.getItem(state.player.position)?.tvId ?: 0,
                                            adapter?.getItem(state.player.position)?.episodeNum
                                                ?: 0,
                                        )
                                }
                            com.velrotor.kt.core.utils.ext.runOnUI {
                                // Saved progress is used only if it is positive and more than 3000
                                // ms before the end. For example, 58000 of 60000 starts at 0.
                                progress.takeIf { it != null && it > 0 && it < (state.player.duration - 3000) }?.let {
                                    state.player.seekToByParameters(it)
                                } ?: run { state.player.seekToByParameters(0) }

                                attachPlayerView2(state)
                                if (state.player.role == PlayerRole.CURRENT) {
                                    LogUtils.d(
                                        "isLoadSubtitleResult",
                                        "readyPlay == " + position
                                    )
                                    // 播放源为 1001 时需等字幕加载完成后再播放
                                    if (playSource == 1001) {
                                        val holderNext = adapter?.getViewHolderForPosition(position)
                                        if (holderNext?.isLoadSubtitleResult == true) {
                                            state.player.play()
                                        }
                                    } else {
                                        state.player.play()
                                    }
                                } else {
                                    // Non-current players are held paused at their seek point,
                                    // ready for a swipe.
                                    state.player.pause(false)
                                }
                            }
                        }
                    }

                    // The tips run on every ready state of any player, after the IO read has
                    // started. With no connection, only the no-network tip is queued.
                    if (!DeviceUtils.isNetworkConnected(appCxt)) {
                        progressHandler.sendEmptyMessage(MSG_SHOW_NO_NETWORK_TIP)
                        return
                    }

                    // The mobile-network tip is queued whenever
                    // HelpUtils.isShowMobileNetWorkTipsToday returns false; its handler shows it
                    // after a delay.
                    if (!HelpUtils.isShowMobileNetWorkTipsToday()) {
                        progressHandler.sendEmptyMessage(MSG_SHOW_MOBILE_NETWORK_TIP)
                    }
                    return
                }
            }

            override fun reLoadDetails() {
                playHelperListener?.reLoadVideoInfo()
            }
        }
    }

    /**
     * 检查 IMA 广告是否正在播放
     *
     * @return true 如果广告正在播放，false 否则
     */
    fun isImaAdPlaying(): Boolean {
        // False whenever pageType is not 2 or no manager exists.
        return pageType == 2 && imaAdManager?.isAdPlaying() == true
    }

    /**
     * 广告结束或出错后恢复内容视频播放
     */
    private fun resumeContentAfterAd() {
        // Shared by ad end, ad error and a missing manager. playVideo still applies its intercept
        // check, so the content may stay paused.
        LogUtils.i(TAG, "IMA: 广告播放完成，恢复内容视频")
        // 恢复内容视频播放
        playVideo()
        LogUtils.i(TAG, "IMA: 内容视频已恢复播放")
    }

}
