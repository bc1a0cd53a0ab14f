/*
 * Runs a pool of three players for a paged list of episodes. Each player is given a list position
 * and a role (CURRENT, NEXT, PREVIOUS or IDLE), and its video view is attached to that position's
 * view holder container. A page change goes through onPageSelected, which stops any ad, saves
 * progress, updates the adapter and posts a SwitchRunnable. preloadAround picks the neighbouring
 * positions and frees players outside them, then preloadNext drains preloadQueue. Play links come
 * from fetchPlayUrl, and the finders read currentIndex and player roles. initPlayerPool must fill
 * the pool before any lookup succeeds, and release empties it.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenronor.ads.entity.NativeAdSize
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.mvvm.fragment.BaseFragment
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment
import com.obnotra.velrotor.videoplayer.widget.VideoControlView
import j.drama.play.jowosdk.sdk.JOWOSdk
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class VideoPlayerHelper(
    val context: androidx.fragment.app.p,
    val lifecycle: Lifecycle,
    val sourceType: Int,
    val viewType: Int,
    val homeFragment: HomeDiscoverFragment?
) {
    /**
     * Play state is reported by casting this to ProgressListener; while it is null, LOADING and
     * ERROR reports are silently skipped.
     */
    var fragment: BaseFragment? = null
    /**
     * Positions still to preload, filled by preloadAround and taken from the front by preloadNext.
     */
    val preloadQueue = ArrayList<Int>()
    val loadingIds = HashSet<Int>()
    /**
     * Milliseconds of progress of the player holding the page just selected, captured in
     * onPageSelected; 0 when no pooled player holds that position.
     */
    var lastPosition: Long = 0
    var adapter: EpisodeListAdapter? = null
    var autoPlay = true
    var playerListener: PlayerListener? = null
    /**
     * Last position handled by onPageSelected, used to ignore a repeated selection; -1 after
     * release so the next selection is always processed.
     */
    var selectedIndex = -1
    /**
     * Number of players built by initPlayerPool and also the most positions preloadAround covers,
     * the selected one included.
     */
    val poolSize = 3
    val players = ArrayList<EpisodePlaybackController>()
    /**
     * Set at the start of every page switch and every retry.
     */
    var lastSwitchTime = 0L

    // IMA 广告相关
    var imaAdManager: ExoImaAdManager? = null

    /**
     * Position treated as playing; -1 means none, in which case resumeCurrentPlayer and
     * seekCurrent do nothing.
     */
    public var currentIndex = -1
    /**
     * When true, preloadAround starts preloading even while the selected item is a video.
     */
    public var pendingPlay = false
    public var lastPlayTime = 0L
    /**
     * Cleared on each page selection.
     */
    var userSwiped: Boolean = false

    /**
     * Receives this helper; page switches are posted to it, and release clears every queued
     * callback and message.
     */
    val handler = MessageHandler(this)

    companion object {

        // Maps a raw player back to the controller that wraps it; returns null once the pool no
        // longer contains that player, for example after release.
        @JvmStatic
        fun findHolderByState(
            helper: VideoPlayerHelper,
            player: TxCloudPlayer
        ): EpisodePlaybackController? {
            return helper.players.find { holder -> holder.player == player }
        }
    }


    /**
     * A stored link counts only when the field for this sourceType is non-empty and expireTime
     * lies more than 30 minutes ahead. Example: a link expiring in 20 minutes gives false and
     * forces a refetch. A null expireTime is read as 0 and always fails, and every other
     * sourceType always returns false.
     */
    fun isUrlValid(episode: VoEpisodeInfo): Boolean {
        return when (sourceType) {
            1001 -> {
                !episode.signPlayUrl.isNullOrEmpty() &&
                        ((episode.expireTime ?: 0L) - System.currentTimeMillis() > 30 * 60 * 1000)
            }

            1002 -> {
                !episode.jxFileId.isNullOrEmpty() &&
                        ((episode.expireTime ?: 0L) - System.currentTimeMillis() > 30 * 60 * 1000)
            }

            else -> false
        }
    }

    /**
     * Finds the view holder at the player's index and moves the player's view into its flContainer
     * or container. Nothing happens when there is no adapter, the holder is not bound, or the view
     * is already in that container.
     */
    fun attachContainer(holder: EpisodePlaybackController) {
        val adapter = adapter ?: return
        val player = holder.player
        val position = player.index

        // 如果需要将这个播放器的 View 附加到某个容器上
        val container: ViewGroup? = when (adapter.getViewHolder(position)) {
            is VideoEpisodeViewHolder -> {
                (adapter.getViewHolder(position) as? VideoEpisodeViewHolder)?.binding?.flContainer
            }

            is EpisodeViewHolder -> {
                (adapter.getViewHolder(position) as? EpisodeViewHolder)?.binding?.container
            }

            else -> {
                null
            }
        }

        if (container != null) {
            val target = player.videoView
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached from the old container first.
            if (target != null && target.parent != container) {
                // 从原容器移除，再挂到新容器
                (target.parent as? ViewGroup)?.removeView(target)
                // Clears whatever else is in the target, such as the view of a player previously
                // assigned to this position.
                container.removeAllViews()
                container.addView(
                    target,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // Follow-up work for the player is posted to the view's queue, so it runs after
                // this attach completes.
                target.post(RunnableDispatcher(5, target, player))
            }
        }
    }

    /**
     * With poolSize 3: position 5 of 10 gives [4, 6], position 0 gives [1, 2], and position 9 of
     * 10 gives [8] because 10 is out of range. The loop allows one fewer following slot when a
     * previous one was taken.
     */
    fun preloadAround(position: Int) {
        // 计算预加载范围
        val preloadRange = mutableListOf<Int>()
        val totalCount: Int = adapter?.itemCount ?: 0
        if (position > 0) {
            preloadRange.add(position - 1)
        }
        for (i in 1..poolSize - 1 - (if (position > 0) 1 else 0)) {
            val nextIndex = position + i
            if (nextIndex < totalCount) {
                preloadRange.add(nextIndex)
            }
        }
        val name = "VideoPlayerHelper"
        LogUtil2.logDebug(name, "【预加载】 开始预加载范围: $preloadRange")

        // 停止不在预加载范围内的播放器
        val preloadPositions = preloadRange + position
        // Players holding a position outside the range plus the selected one are stopped and reset
        // so findIdlePlayer can reuse them; index -1 marks a free player.
        for (holder in players) {
            val player = holder.player
            if (player.index != -1 && player.index !in preloadPositions) {
                holder.stopAndReset()
            }
        }

        // 将预加载范围添加到预加载队列
        preloadQueue.clear()
        // The queue is rebuilt in order: the previous position first, then the following ones.
        preloadQueue.addAll(preloadRange)
        val episode = adapter?.episodes?.getOrNull(position)
        // For a non-video item preloading starts at once; for a video item only when pendingPlay
        // is set.
        if (episode != null && (!episode.isVideoItem() || pendingPlay)) {
            preloadNext(position)
        }
    }

    /**
     * Builds the pool lazily, takes a free player, resets it if it still holds a position, and
     * fetches the link for p. AdLoadCallback gets the chosen holder. If no player is found even
     * after a second pool build, ERROR is reported and nothing is fetched.
     */
    fun preparePlayer(p: Int) {
        val name = "VideoPlayerHelper"
        LogUtil2.logDebug(name, "【预加载】 开始准备播放器: position=$p")

        // 初始化播放器池
        if (players.isEmpty()) {
            initPlayerPool()
        }

        // 找到一个空闲的播放器
        val holderRef = Ref.ObjectRef<EpisodePlaybackController?>()
        // The holder is kept in an ObjectRef so AdLoadCallback shares the same mutable reference.
        holderRef.element = findIdlePlayer()
        if (holderRef.element == null) {
            LogUtil2.logWarning(name, "【预加载】 没有找到可用播放器，尝试重新初始化播放器池。")
            // Rebuilding resets every pooled player, including one that may be showing the current
            // position.
            initPlayerPool() // 重新初始化播放器池
            holderRef.element = findIdlePlayer() // 再次尝试查找空闲播放器
            if (holderRef.element == null) {
                LogUtil2.logError(name, "【预加载】 重新初始化后仍然无法找到可用播放器实例来准备当前位置 $p！")
                (fragment as ProgressListener?)?.onPlayStateChanged(p, PlayState.ERROR)
                return
            }
        }
        val holder = holderRef.element!!
        // 停止并重置该播放器（如果它正在播放或未被重置）
        if (holder.player.index != -1) {
            holder.stopAndReset()
        }
        fetchPlayUrl(
            p,
            AdLoadCallback(this, holderRef, p)
        )
    }

    /**
     * True only when the player with role CURRENT exists and its underlying player reports
     * playing.
     */
    fun isPlaying(): Boolean {
        val currentPlayer = findCurrentPlayer()
        if (currentPlayer != null && currentPlayer.player.player?.isPlaying == true) {
            return true
        }
        return false
    }

    /**
     * Order: an unknown position returns without calling back; a non-video item or a still-valid
     * link calls back at once; otherwise LOADING is reported and the link is requested remotely.
     * The SDK path defaults the episode number to 1 and the API path defaults it to 0.
     */
    fun fetchPlayUrl(position: Int, callback: (VoEpisodeInfo) -> Unit) {
        // 获取当前集数
        val episode = adapter?.episodes?.getOrNull(position) ?: return
        if (!episode.isVideoItem()) {
            callback(episode)
            return
        }
        // 先检查本地链接是否有效
        if (isUrlValid(episode)) {
            callback(episode)
            return
        }
        // 显示加载状态
        (fragment as ProgressListener?)?.onPlayStateChanged(position, PlayState.LOADING)
        // 根据播放器类型调用相应的接口
        if (sourceType == 1004) {
            // JOWO SDK 接口
            val jsVideoId = episode.jsVideoId
            // With no jsVideoId, ERROR is reported and the callback is never called.
            if (!jsVideoId.isNullOrEmpty()) {
                JOWOSdk.requestDramaDetail(
                    jsVideoId.toInt(), episode.episodeNum ?: 1,
                    DramaPlayCallback(this, position, callback, episode)
                )
            } else {
                // 获取失败
                (fragment as ProgressListener?)?.onPlayStateChanged(position, PlayState.ERROR)
                return
            }
        } else {
            // A null video_id returns here after LOADING was already reported, without calling the
            // callback.
            val videoId = adapter?.episodes?.getOrNull(position)?.video_id ?: return
            val tvId = adapter?.episodes?.getOrNull(position)?.tvId
            val apiCall =
                UtilityHolder.instance.getService(VideoApi::class.java).getVideoUrl(
                    tvId.toString(),
                    videoId,
                    sourceType,
                    episode.episodeNum ?: 0,
                    episode.svId ?: 0
                )
            // MessengerClient gets the position, episode and callback so the response can be
            // matched to the request.
            apiCall.addListener(
                MessengerClient(
                    position = position,
                    episode = episode,
                    helper = this,
                    callback = callback
                )
            )
        }
    }

    /**
     * Resets and drops any existing players, then builds poolSize fresh ones that are IDLE,
     * pending and at index -1. Each one gets a MultiTypeHolder2 callback that knows both this
     * helper and the player.
     */
    fun initPlayerPool() {
        players.forEach { it.player.reset() }
        players.clear()
        repeat(poolSize) {
            val hostActivity = context
            val player = TxCloudPlayer().apply {
                this.speed = 1.0f
                this.role = PlayerRole.IDLE
                this.index = -1
                this.isPending = true
                this.playerId = 1001
                // The saved playback speed replaces the 1.0f set above.
                this.speed = PlayerSettings.playbackSpeed
                this.activity = hostActivity
                this.appId = ""
                this.fileId = ""
                this.signUrlFFh265 = ""
                this.signUrlH264 =
                    ""
                this.evidence = ""
                this.credential = ""
                this.lifecycle = this@VideoPlayerHelper.lifecycle
                this.playerId = this@VideoPlayerHelper.sourceType
                this.callback = MultiTypeHolder2(
                    this@VideoPlayerHelper,
                    15,
                    this,
                    false
                ) // 关键：传 owner
            }
            // Each player is wrapped in a controller that keeps a reference back to this helper.
            players.add(
                EpisodePlaybackController(
                    this,
                    player
                )
            )
        }

        // 初始化 IMA SDK（仅 Discover 页面需要）
        if (viewType == 2) {
            if (viewType != 2) {
                val name = "VideoPlayerHelper"
                LogUtil2.logWarning(
                    name,
                    "IMA ads only supported for viewType=2 (Discover), current viewType=$viewType"
                )
                return
            }
            // The previous ad manager is released before a new one is made, so only one is live. A
            // manager is built only when both the ad container and the overlay exist, and the
            // progress bar may be null. Any exception is logged, and the pool built above stays
            // usable.
            try {
                // 确保在重新初始化前释放之前的实例
                if (imaAdManager != null) {
                    val name = "VideoPlayerHelper"
                    LogUtil2.logInfo(
                        name,
                        "Releasing previous IMA ad manager before re-initialization"
                    )
                    imaAdManager?.release()
                    imaAdManager = null
                }

                // 尝试用 FrameLayout 容器创建 ExoImaAdManager
                val adContainer =
                    (homeFragment?.binding as FragmentBinding?)?.adContainer
                val adOverlay =
                    (homeFragment?.binding as FragmentBinding?)?.overlayContainer
                if (adContainer != null && adOverlay != null) {
                    val progressBar =
                        (homeFragment?.binding as FragmentBinding?)?.loadingBar
                    imaAdManager = ExoImaAdManager(context, adContainer, adOverlay, progressBar)
                    // Ad errors from the manager are routed back to this helper.
                    imaAdManager?.setCallback(AdErrorHolder(this))
                    val name = "VideoPlayerHelper"
                    LogUtil2.logInfo(
                        name,
                        "IMA ads initialized successfully with ExoPlayer (viewType=$viewType)"
                    )
                } else {
                    val name = "VideoPlayerHelper"
                    LogUtil2.logError(
                        name,
                        "Failed to initialize IMA: ad container or overlay not found"
                    )
                }
            } catch (e: Exception) {
                val name = "VideoPlayerHelper"
                LogUtil2.logError(
                    name,
                    "Failed to initialize IMA ads: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否正在播放广告
     */
    fun isAdPlaying(): Boolean {
        // 只在 Discover 页面检查 IMA 广告
        if (viewType == 2 && imaAdManager?.isAdPlaying == true) {
            return true
        }
        return false
    }

    /**
     * Empties the parent container of the player's view, including any other views in it, then
     * resets the player; nothing happens if no player holds the position.
     */
    fun releasePlayer(position: Int) {
        val holder = players.find { it.player.index == position }
        if (holder != null) {
            // 先移除容器中的视图
            (holder.player.videoView?.parent as? ViewGroup)?.removeAllViews()
            // 然后停止并重置播放器
            holder.stopAndReset()
        }
    }

    /**
     * Order matters here: the ad is stopped and progress saved even for a repeated selection, and
     * only a new position updates the adapter, pauses the old player and posts the switch.
     */
    fun onPageSelected(position: Int) {
        Coroutines.report(DispatchingTask("on_page_selected", 1))

        // 【重要】：当用户滑动切换视频时，停止正在播放的广告并隐藏广告 View
        if (viewType == 2) {
            val name = "VideoPlayerHelper"
            LogUtil2.logInfo(
                name,
                "IMA: 用户滑动切换视频（position=$position）"
            )

            // 停止广告播放并隐藏广告View
            imaAdManager?.let { ad ->
                Log.i("ExoImaAdManager", "Stopping ad and hiding overlay (user swiped)")
                // 1. 停止广告播放
                val exoplayer = ad.exoplayer
                // The ad player is stopped and its current item group is replaced.
                if (exoplayer != null) {
                    exoplayer.stop()
                    exoplayer.stopPlayback(null)
                    exoplayer.currentItemGroup = ItemGroup(com.google.common.collect.h.of())
                }
                // The flag is cleared so isAdPlaying and onPause treat the ad as finished.
                ad.stopAd()
                // 2. 隐藏广告 Overlay
                ad.hideOverlay()
                // 3. 重置广告状态标志
                ad.isAdPlaying = false
                Log.i("ExoImaAdManager", "Ad stopped and hidden")
            }
        }

        userSwiped = false

        // The progress is read from the player whose index matches the selected position.
        val holder = findPlayerByPosition(position)
        // Falls back to 0 when no pooled player holds the position.
        val currentPosition = holder?.player?.getCurrentPositionMs() ?: 0L
        lastPosition =
            currentPosition // 保存进度
        val name = "VideoPlayerHelper"
        LogUtil2.logDebug(
            name,
            "IMA: 用户滑动到视频 (position=$position, 当前进度=${currentPosition}ms)"
        )

        // A repeated selection of the same position stops here, after the ad and progress steps
        // above.
        if (position == selectedIndex) return
        selectedIndex = position

        // 直接调用Adapter的方法并传递新位置
        adapter?.let {
            // 记录视频切换时间
            lastSwitchTime = System.currentTimeMillis()
            // 选择器回调代码
            Coroutines.report(DispatchingTask("adapter_on_page_select", 1))

            // 通知之前位置的 ViewHolder
            val currentHolder = it.getViewHolder(it.currentPosition)
            // onShow runs on the holder at the adapter's old position, before currentPosition is
            // moved.
            currentHolder?.onShow()

            // 更新当前选中的位置并重置保存的进度
            it.currentPosition = position

            // Saved progress is cleared so the new page starts its own tracking.
            it.lastSavedProgress = 0L

            // 获取当前集数
            val currentEpisode = it.episodes.getOrNull(position)
            if (currentEpisode != null) {
                // 通知播放状态已改变
                val viewHolder = it.getViewHolder(position)
                if (viewHolder != null) {
                    // 通知提供者位置已更改
                    viewHolder.onPositionChanged(position)
                    if (currentEpisode.isVideoItem()) {
                        // 重置上报标志
                        it.episodes.getOrNull(position)?.reportLoaded = false
                        it.episodes.getOrNull(position)?.reportPlayer = false
                        it.loadStartTime = System.currentTimeMillis() // 总开始时间
                    }
                }

                //上报
                if (currentEpisode.videoType == 1 && currentEpisode.isVideoItem()) {
                    // The start event is logged only for videoType 1 video items; a missing
                    // episode number or duration is sent as 0.
                    val tvId = currentEpisode.tvId.toString()
                    val index: Int = currentEpisode.episodeNum ?: 0
                    val duration = (currentEpisode.episodeDuration ?: 0).toLong()
                    val bundle = Bundle().apply {
                        putString("tvId", tvId)
                        putInt("videoIndex", index)
                        putLong("videoDuration", duration)
                    }
                    TaggedWrapper.analyticsHolder.getInstance()
                        .logEvent2("play_onload_start", bundle)
                }
            }

            playerListener?.onPageSelected(position)

            // 暂停当前播放器，不重置
            val currentPlayer = findPlayerByPosition(currentIndex)
            // currentIndex still holds the old position at this point, so the player being left is
            // paused without a reset.
            currentPlayer?.player?.pause(false)

            // 移除未完成的消息
            handler.removeMessages(259)

            // 为新视频设置广告布局
            val adapter = this.adapter // 获取适配器实例
            if (adapter != null) {
                // setupAdLayout destroys any native ad on the new page's controls and hides its ad
                // container.
                val videoControlView = adapter.getVideoControlView(position)
                videoControlView?.let { view ->
                    setupAdLayout(view)
                }
            }

            // 获取当前集数
            val episode = it.episodes.getOrNull(position)
            // Without an episode number, no switch is posted.
            val episodeNum = episode?.episodeNum ?: return

            // 使用 Handler 进行延迟切换，而不是阻塞线程
            val targetPlayer = findPlayerByPosition(position)
            // The switch gets the new position, the old currentIndex and any player already
            // holding the new position, which may be null.
            handler.post(
                SwitchRunnable(
                    position,
                    currentIndex,
                    targetPlayer,
                    episodeNum,
                    this
                )
            )
        }
    }

    /**
     * Returns the first player with role CURRENT, or null when none has it.
     */
    fun findCurrentPlayer(): EpisodePlaybackController? {
        // 查找当前播放器
        return players.find { holder -> holder.player.role == PlayerRole.CURRENT }
    }

    /**
     * Preference order: an IDLE player, then the NEXT or PREVIOUS player farthest from
     * currentIndex, then any non-CURRENT player, then the first player. Example: with currentIndex
     * 5, NEXT at 6 and PREVIOUS at 3, the player at 3 is chosen (distance 2 against 1). The result
     * is null only for an empty pool.
     */
    fun findIdlePlayer(): EpisodePlaybackController? {
        // 优先查找空闲播放器
        players.find { holder -> holder.player.role == PlayerRole.IDLE }?.let { return it }

        // 查找下一个和上一个播放器
        val alternatives = players.filter { holder -> holder.player.role in listOf(PlayerRole.NEXT, PlayerRole.PREVIOUS) }

        if (alternatives.isNotEmpty()) {
            // 找到距离当前索引最远的播放器
            val farthest = alternatives.maxByOrNull {
                abs(it.player.index - currentIndex)
            } ?: alternatives.first()
            return farthest
        }

        // 最后返回非当前播放器
        return players.firstOrNull { holder -> holder.player.role != PlayerRole.CURRENT }
            ?: players.firstOrNull()
    }

    /**
     * Returns the first match; passing -1 matches an unassigned player.
     */
    fun findPlayerByPosition(position: Int): EpisodePlaybackController? {
        // 查找 index 等于给定 position 的播放器
        return players.find { holder -> holder.player.index == position }
    }

    /**
     * The view is reattached when the CURRENT player's index differs from currentIndex. The
     * listener resumes playback if it accepts the position; otherwise the player resumes directly.
     */
    fun resumeCurrentPlayer() {
        // 恢复当前播放器
        val currentPlayer = findCurrentPlayer()
        if (currentPlayer != null && currentIndex != -1) {
            // 播放器位置与当前位置不一致时，重新挂载视图
            if (currentPlayer.player.index != currentIndex) {
                attachContainer(currentPlayer)
            }
            // 若监听器可以处理该位置，交由其继续播放
            if (playerListener?.canPlay(currentPlayer.player.index) == true) {
                playerListener?.playPending()
            } else {
                // 使用恢复方法而不是开始方法
                val player = currentPlayer.player
                player.resume()
            }
        }
    }

    /**
     * While an ad plays on viewType 2, only the ad player is stopped and the content player is
     * left as it is; otherwise the current content is paused.
     */
    fun onPause() {
        // 如果正在播放广告，暂停 IMA 广告
        if (viewType == 2 && isAdPlaying()) {
            imaAdManager?.let { ad ->
                ad.exoplayer?.stop()
                ad.exoplayer?.setPlaybackState(0x00000001, false)
                Log.i("ExoImaAdManager", "Ad paused")
            }
            return
        }

        // 暂停当前播放
        setPlayWhenReady(false)
    }

    /**
     * Acts only on the player with role CURRENT and does nothing when no player has that role.
     */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        // 只控制当前活跃的播放器，不影响其他播放器
        val currentPlayer = findCurrentPlayer()
        if (currentPlayer != null) {
            // 根据 playWhenReady 参数决定暂停还是恢复
            if (playWhenReady) {
                currentPlayer.player.pause(true) // 恢复播放
            } else {
                currentPlayer.player.pause(false) // 暂停播放
            }
        }
    }

    /**
     * Ignored when no player is CURRENT or currentIndex is -1.
     */
    fun seekCurrent(position: Long, fastSeek: Boolean) {
        val currentPlayer = findCurrentPlayer()
        if (currentPlayer != null && currentIndex != -1) {
            currentPlayer.player.seekTo(position, fastSeek)
        }
    }

    /**
     * Restarts the player if its stored link is still valid; otherwise it refetches through
     * RetryCallback. Preloading is recomputed in both cases, the retry is logged to analytics, and
     * any exception is reported as ERROR for the position.
     */
    fun retryPlay(position: Int): Unit {
        try {
            lastSwitchTime = System.currentTimeMillis()
            val holder = findPlayerByPosition(position) ?: return
            var episode = holder.player.episodeInfo
            val player = holder.player
            // 先检查本地链接是否有效，必须使用对应position的有效链接重新播放
            if (episode != null && isUrlValid(episode)) {
                player.restart()
            } else {
                fetchPlayUrl(
                    player.index,
                    RetryCallback(holder, 5)
                )
            }
            preloadAround(position)
            // Re-read so the event uses the episode the player holds after the steps above.
            episode = holder.player.episodeInfo

            if (episode != null) {
                val tvId = episode.tvId
                val index = episode.episodeNum ?: 0
                val bundle = Bundle().apply {
                    putString("tvId", tvId.toString())
                    putInt("videoIndex", index)

                    putString("accountId", UserManager.getInstance().accountId)
                }
                TaggedWrapper.analyticsHolder.getInstance()
                    .logEvent2("retry_play_video", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (fragment as ProgressListener?)?.onPlayStateChanged(position, PlayState.ERROR)
        }
    }

    /**
     * Takes queue entries in order. A position already held only gets its role and view updated,
     * and the next entry follows at once. Non-video items are skipped. The first position that
     * needs a player starts one fetch and stops the loop. Example: queue [4, 6] at position 5 with
     * 4 held makes it PREVIOUS, then fetches 6 as NEXT.
     */
    fun preloadNext(position: Int) {
        if (preloadQueue.isEmpty()) return
        val index = preloadQueue.removeAt(0)
        val holder = findPlayerByPosition(index)
        if (holder != null) {
            // 已有播放器负责该位置，只更新角色并挂载视图
            val role = if (index < position) PlayerRole.PREVIOUS else PlayerRole.NEXT
            val player = holder.player
            if (player.role != role) {
                player.role = role
            }
            attachContainer(holder)
            preloadNext(position)
            return
        }
        val episode = adapter?.episodes?.getOrNull(index) ?: return
        if (!episode.isVideoItem()) {
            preloadNext(position)
            return
        }
        val idleHolder = findIdlePlayer()
        // The chosen player may be null, and it is passed to PreloadCallback either way.
        if (idleHolder != null && idleHolder.player.index != -1) {
            idleHolder.stopAndReset()
        }
        val role = if (index < position) PlayerRole.PREVIOUS else PlayerRole.NEXT
        fetchPlayUrl(index, PreloadCallback(this, idleHolder, index, role, position))
    }

    /**
     * Clears queued handler work, resets and drops every player and clears both indices.
     * preparePlayer rebuilds the pool on its next call.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        players.forEach {
            it.player.reset()
        }
        players.clear()
        currentIndex = -1
        selectedIndex = -1

        // 释放 IMA 广告
        if (viewType == 2) {
            imaAdManager?.release()
            imaAdManager = null
        }
    }

    /**
     * Missing views make the !! operators throw, and that exception is caught and printed here.
     */
    fun setupAdLayout(videoControlView: VideoControlView) {
        // 设置广告布局
        try {
            val adContainerRoot =
                videoControlView.findViewById<FrameLayout>(ViewIds3.fl_ad_container_root)
            val adContainer =
                videoControlView.findViewById<FrameLayout>(ViewIds3.fl_ad_container)
            val adMenus = videoControlView.findViewById<LinearLayout>(ViewIds3.ll_video_menus)

            AdAppHelper.destroyNativeAd(adContainer!!, NativeAdSize.MEDIUM)
            updateAdVisibility(adContainerRoot!!, adMenus!!, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置广告容器和视频菜单的可见性
     */
    fun updateAdVisibility(
        adContainerRoot: FrameLayout,
        adMenus: LinearLayout,
        visible: Boolean
    ) {
        // Example: with visible false, viewType 1 and ads enabled, the root is GONE and the menus
        // INVISIBLE; with viewType 2, the menus are VISIBLE.
        adContainerRoot.visibility = if (visible) View.VISIBLE else View.GONE
        adMenus.visibility = if (visible || (viewType != 2 && PlayerSettings.adsEnabled)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }


    /**
     * 当广告播放完成时调用，恢复正常的视频播放
     */
    fun onAdCompleted() {
        // Content resumes through resumeCurrentPlayer, so the same reattach and listener rules
        // apply.
        LogUtil2.logInfo(
            "VideoPlayerHelper",
            "IMA: 广告播放完成，恢复内容视频"
        )
        resumeCurrentPlayer()
        LogUtil2.logInfo(
            "VideoPlayerHelper",
            "IMA: 内容视频已恢复播放"
        )
    }
}
