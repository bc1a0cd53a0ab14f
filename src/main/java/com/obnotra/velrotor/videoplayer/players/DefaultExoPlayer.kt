/*
 * Wraps a Media3 ExoPlayer as a BasePlayer for one episode at a time and reports its state
 * changes, errors and playback statistics to playerListener and to analytics. Construction builds
 * the player with a caching media source, a fixed buffer policy, a bitrate-limited track selector
 * and a stats collector, then creates a transparent PlayerView. Callers go through prepare (or
 * reStart) to load an episode, attachPlayerView to show it, and reset or release to tear it down.
 * ExoPlayer callbacks arrive through the Player.Listener overrides and are turned into PlayState
 * values. retryCount is shared by the error path and every teardown or reload path.
 */
package com.obnotra.velrotor.videoplayer.players

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.ApplicationConfigUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.util.ExoPlayerCacheManager

/**
 * ExoPlayer实现类，用于处理单个视频的播放。
 */
@OptIn(UnstableApi::class)
class DefaultExoPlayer(context: Context) : BasePlayer(), Player.Listener {
    private var exoPlayer: ExoPlayer? = null
    var context: Context = context
    private var retryCount = 0
    /**
     * Both the upper and lower video bitrate bounds use minBitrate, so track selection is limited
     * to that single bitrate.
     */
    private val trackSelector = DefaultTrackSelector(context).apply {
        parameters = buildUponParameters()
            .setMaxVideoBitrate(minBitrate)
            .setMinVideoBitrate(minBitrate) // 最小视频比特率
            .build()
    }
    /**
     * Starts bandwidth estimation at INITIAL_BITRATE_ESTIMATE bits per second until real transfer
     * samples arrive.
     */
    private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(appCxt)
        .setInitialBitrateEstimate(INITIAL_BITRATE_ESTIMATE)
        .build()

    /**
     * Every finished session's aggregated stats are sent as one analytics event; keepHistory keeps
     * the per-state history the duration fields rely on.
     */
    private val statsListener =
        PlaybackStatsListener(/* keepHistory= */ true) { _: AnalyticsListener.EventTime, playbackStats: PlaybackStats ->
            val params = buildStatsBundle(playbackStats)
            AnalyticsManager.getInstance().logEvent(
                "video_playback_stats_report",
                params
            )
        }
    /**
     * Registered with the player builder in initPlayer, so statsListener only gets events because
     * it is added to this collector first.
     */
    private val analyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)

    /**
     * Property initializers above run before this block, so the track selector, meter and
     * collector already exist when initPlayer reads them.
     */
    init {
        initPlayer()
        createPlayerView()
    }


    private fun initPlayer() {
        try {
            analyticsCollector.addListener(statsListener)
            // Every media item loads through the shared cache data source factory.
            val dataSourceFactory = ExoPlayerCacheManager.getCacheDataSourceFactory(appCxt)
            // 使用CacheDataSource来启用缓存
            val mediaSourceFactory = DefaultMediaSourceFactory(appCxt)
                .setDataSourceFactory(dataSourceFactory) // 使用缓存的数据源工厂
            // 创建渲染器工厂
            val renderersFactory = DefaultRenderersFactory(appCxt).apply {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON) // 启用扩展渲染器
                setEnableDecoderFallback(true) // 启用解码器回退
            }

            // 创建ExoPlayer实例
            exoPlayer = ExoPlayer.Builder(appCxt)
                .setMediaSourceFactory(mediaSourceFactory)
                .setAnalyticsCollector(analyticsCollector)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .setLoadControl(createLoadControl())
                .setRenderersFactory(renderersFactory)
                .build().apply {
                    // Keeps the player's current pitch and applies only the speed held in mSpeed.
                    playbackParameters?.let {
                        setPlaybackParameters(
                            PlaybackParameters(mSpeed, it.pitch)
                        )
                    }
                    addListener(this@DefaultExoPlayer)
                }
        } catch (e: Exception) {
            LogUtils.e(TAG, "初始化ExoPlayer失败", e)
            // Rethrowing makes the constructor itself fail, so there is never an instance without
            // a player.
            throw e
        }

    }

    override fun attachPlayerView(container: ViewGroup) {
        super.attachPlayerView(container)
        // Binds the view to this player if needed; if it is already bound and already inside
        // container, nothing is moved.
        val view = playerView as? PlayerView ?: return
        if (view.player != exoPlayer) {
            view.player = exoPlayer
        } else if (view.parent == container) {
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // 已就绪或正在播放时直接显示画面
        if (exoPlayer?.playbackState == Player.STATE_READY || exoPlayer?.isPlaying == true) {
            view.alpha = 1.0f
        }
        view.post { view.visible() }
    }

    fun handlePlaybackError(error: PlaybackException) {
        val errorCode = PlaybackException.getErrorCodeName(error.errorCode)

        if (ApplicationConfigUtils.isDebug()) {
            val errorMessage = "ExoPlayer播放错误：${errorCode}，错误信息：${error.cause?.message}"
            ToastUtils.show(errorMessage)
        }

        val params = buildErrorBundle(error, errorCode)

        // Only connection-failed and connection-timeout errors are retried, up to MAX_RETRY_COUNT
        // times; e.g. with the count at 3, a fourth network error reports ERROR instead. prepare,
        // reset, release and onPageChange set the count back to 0.
        if (error.isNetworkError() && retryCount < MAX_RETRY_COUNT) {
            retryCount++
            LogUtils.d(TAG, "网络错误，重试第${retryCount}")
            reStart()
        } else {
            playerListener?.onPlayStateChanged(position, PlayState.ERROR, params)
        }
    }
    /**
     * Returns false, after logging, when context is not a VideoPlayerActivity and the cast throws.
     */
    fun isActivityPaused(): Boolean {
        return try {
            (context as VideoPlayerActivity).isPaused
        } catch (e: Exception) {
            LogUtils.e(TAG, "检查暂停状态失败", e)
            false
        }
    }
    fun PlaybackException.isNetworkError(): Boolean {
        return errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
    }
    /**
     * Both values fall back to 0 when there is no player.
     */
    override val currentPosition: Long
        get() = exoPlayer?.currentPosition ?: 0L
    override val duration: Long
        get() = exoPlayer?.duration ?: 0L
    override fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false
    /**
     * Ensures a player that becomes ready while the activity is paused does not start playing.
     */
    fun handleReadyState() {
        try {
            if (isActivityPaused()) {
                pause(false)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "处理就绪状态失败", e)
        }
    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        LogUtils.d(TAG, "播放状态变化: $isPlaying")
        playerListener?.onIsPlayingChanged(isPlaying)
        // START is reported once for as long as isFirstPlay stays false, whereas PLAYING is
        // reported on every transition into playback.
        if (isPlaying && isFirstPlay) {
            isFirstPlay = false
            playerListener?.onPlayStateChanged(position, PlayState.START)
        }
        if (isPlaying) {
            playerListener?.onPlayStateChanged(position, PlayState.PLAYING)
        }
        // The listener receives the inverse of isPlaying.
        playerListener?.playOrPauseByCoinAnimation(!isPlaying)
        // Stops playback that begins while the activity is paused.
        if (isPlaying && isActivityPaused()) {
            pause(false)
        }
    }
    @OptIn(UnstableApi::class)
    fun buildStatsBundle(stats: PlaybackStats): Bundle {
        // Convert total bit rate to kbit / s.
        val totalBandwidthBytes = stats.totalBandwidthBytes
        val totalBandwidthTimeMs = stats.totalBandwidthTimeMs
        // Bytes become kilobits and milliseconds become seconds; e.g. 1,000,000 bytes over 2000 ms
        // gives 8000 kbit / 2 s = 4000 kbps. A zero time gives 0.0 instead of dividing by zero.
        val averageSpeedKbps =
            if (totalBandwidthTimeMs > 0) totalBandwidthBytes * 8.0 / 1000 / (totalBandwidthTimeMs / 1000.0) else 0.0

        // Construct the report.
        val params = Bundle().apply {
            putLong("maxRebufferTimeMs", stats.maxRebufferTimeMs) //Longest rebufferTimeMs
            putLong("validJoinTimeMs", stats.totalValidJoinTimeMs) //Total time to join
            putInt("validJoinTimeCount", stats.validJoinTimeCount) //Number of valid joins
            putInt("abandonedBeforeReadyCount", stats.abandonedBeforeReadyCount) //Abandonment, user leaves before watching
            putLong("totalBandwidthBytes", totalBandwidthBytes) // total bytes loaded during the observation period
            putLong("totalBandwidthTimeMs", totalBandwidthTimeMs) //how long it took to load data
            putDouble("averageSpeedKbps", averageSpeedKbps) //average load speed
            putLong("notStartedMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_NOT_STARTED))
            putLong("joiningForegroundMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_JOINING_FOREGROUND))
            putLong("joiningBackgroundMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_JOINING_BACKGROUND))
            putLong("playingMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_PLAYING))
            putLong("pausedMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_PAUSED))
            putLong("bufferingStateMs", stats.getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_BUFFERING))
            // Episode fields are added only when episode info is set; a missing id or number is
            // sent as -1.
            mVoEpisodeInfo?.let {
                putInt("tvId", it.tvId ?: -1)
                putInt("videoIndex", it.episodeNum ?: -1)
            }
        }
        return params
    }
    /**
     * Sends the statistics gathered so far, plus runTime, only when an episode is loaded and the
     * listener has stats to give.
     */
    override fun loadToFirstFrameTimeOutReport(runTime: Long) {
        super.loadToFirstFrameTimeOutReport(runTime)
        statsListener.playbackStats?.let {
            if (mVoEpisodeInfo != null) {
                val params = this.buildStatsBundle(it).apply {
                    putLong("beforePrepareRunTime", runTime)
                }
                AnalyticsManager.getInstance().logEvent(
                    "load_to_first_frame_timeout_report",
                    params
                )
            }
        }

    }
    override fun onPageChange() {
        super.onPageChange()
        retryCount = 0
    }
    /**
     * The listener always gets the wrapped error and the failed flag is always set, but retry or
     * ERROR reporting happens only for the CURRENT role.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        playerListener?.onPlayerError(Exception(error))
        isPlaybackFailed = true
        if (role == PlayerRole.CURRENT) {
            handlePlaybackError(error)
        }
    }
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        LogUtils.d(TAG, "播放状态: $playbackState")
        playerListener?.onPlaybackStateChanged(playbackState)

        when (playbackState) {
            Player.STATE_READY -> {
                // LOADED can arrive twice, because onRenderedFirstFrame also reports it.
                playerListener?.onPlayStateChanged(position, PlayState.LOADED)
                handleReadyState()
            }
            Player.STATE_BUFFERING -> {
                playerListener?.onPlayStateChanged(position, PlayState.LOADING)
            }
            Player.STATE_ENDED -> {
                // Rewinds to the start without resuming, so a finished video stays paused at
                // position 0.
                seekTo(0, false)
                playerListener?.onPlayStateChanged(position, PlayState.COMPLETE)
            }
            Player.STATE_IDLE -> {
                playerListener?.onPlayStateChanged(position, PlayState.IDLE)
            }
        }
    }
    /**
     * A null signPlayUrl gives a null Uri and an empty media id. setMediaItem replaces whatever
     * was queued, and nothing loads until prepare is called.
     */
    fun loadMediaItem(playItemInfo: VoEpisodeInfo) {
        // 创建MediaItem
        val mediaItem = MediaItem.Builder()
            .setUri(playItemInfo.signPlayUrl?.let { Uri.parse(it) })
            .setMediaId(playItemInfo.signPlayUrl?:"")
            .build()
        exoPlayer?.setMediaItem(mediaItem)
    }
    override fun pause(autoPlay: Boolean) {
        super.pause(autoPlay)
        try {
            exoPlayer?.pause()
        } catch (e: Exception) {
            LogUtils.e(TAG, "暂停失败", e)
        }
    }
    override fun play() {
        super.play()
        try {
            exoPlayer?.play()
        } catch (e: Exception) {
            LogUtils.e(TAG, "播放失败", e)
        }
    }
    override fun prepare(position: Int, newRole: PlayerRole, info: VoEpisodeInfo?) {
        super.prepare(position, newRole, info)
        try {
            retryCount = 0
            // With null info, nothing is loaded and the player keeps its previous state.
            info?.let {
                ensurePlayerView()
                loadMediaItem(it)
                exoPlayer?.prepare()
                // Only the CURRENT role starts playing once ready; the others buffer and wait.
                exoPlayer?.playWhenReady = role == PlayerRole.CURRENT
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "准备播放失败", e)
            // Reports with this.position, the position value held after super.prepare.
            playerListener?.onPlayStateChanged(this.position, PlayState.ERROR)
        }
    }
    /**
     * Reloads the stored episode from scratch; playWhenReady is left as it was, so a player that
     * was playing resumes once ready.
     */
    override fun reStart() {
        super.reStart()
        mVoEpisodeInfo?.let {
            loadMediaItem(it)
            exoPlayer?.prepare()
        }
    }
    override fun release() {
        super.release()
        try {
            retryCount = 0
            // Stopping before releasing halts loading first. The finally block detaches statistics
            // and drops the view even if releasing throws.
            exoPlayer?.stop()
            exoPlayer?.release()
        } catch (e: Exception) {
            LogUtils.e(TAG, "释放播放器失败", e)
        } finally {
            try {
                analyticsCollector.removeListener(statsListener)
            } catch ( _: Exception) {

            }

            playerView = null

        }
    }
    /**
     * Unlike release, the player instance stays usable: a later prepare loads new media, and
     * ensurePlayerView binds the view again.
     */
    override fun reset() {
        super.reset()
        retryCount = 0
        try {
            exoPlayer?.let { player ->
                player.stop()
                player.clearMediaItems()
            }
            (playerView as? PlayerView)?.player = null
        } catch (e: Exception) {
            LogUtils.e(TAG, "重置播放器失败", e)
        }
    }
    /**
     * The play flag decides whether playback continues after the seek.
     */
    override fun seekTo(position: Long, play: Boolean) {
        super.seekTo(position, play)
        try {
            exoPlayer?.seekTo(position)
            exoPlayer?.setPlayWhenReady(play)
        } catch (e: Exception) {
            LogUtils.e(TAG, "跳转失败: $position", e)
        }
    }
    override fun seekToByParameters(position: Long) {
        super.seekToByParameters(position)
        try {
            // PREVIOUS_SYNC snaps to the keyframe at or before position; the setting stays on the
            // player, so later seekTo calls snap the same way.
            exoPlayer?.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
            exoPlayer?.seekTo(position)
        } catch (e: Exception) {
            LogUtils.e(TAG, "参数跳转失败: $position", e)
        }
    }
    override fun setAutoPlay(isAutoPlay: Boolean) {
        exoPlayer?.setPlayWhenReady(isAutoPlay)
    }
    companion object {
        const val TAG = "DefaultExoPlayer"
        const val MAX_RETRY_COUNT = 3
        /**
         * In bits per second, as read by DefaultBandwidthMeter.
         */
        const val INITIAL_BITRATE_ESTIMATE: Long = 1_875_000
        /**
         * Playback starts once 300 ms is buffered, or 800 ms after a stall. The loader keeps
         * between 3000 and 8000 ms buffered ahead.
         */
        const val BUFFER_FOR_PLAYBACK_MS: Int = 300
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 800
        const val MIN_BUFFER_MS: Int = 3000
        const val MAX_BUFFER_MS: Int = 8000
    }
    fun buildErrorBundle(error: PlaybackException, errorCode: String): Bundle {
        return Bundle().apply {
            putString("errorCode", errorCode)
            putInt("playerType", 1001)
            putString("errorMsg", error.cause?.message ?: "playback error")
            // A missing episode or field is turned into the text "null" by toString, rather than
            // left out.
            putString("tvId", mVoEpisodeInfo?.tvId.toString())
            putString("videoIndex", mVoEpisodeInfo?.episodeNum.toString())
            putString("detailMessage", error.cause?.message)
            // detailCode is added only when the cause is an HTTP response-code failure, and it
            // carries the server's status code.
            error.cause?.let {
                if (it is HttpDataSource.InvalidResponseCodeException) {
                    putInt("detailCode", it.responseCode)
                }
            }
        }
    }
    @OptIn(UnstableApi::class)
    fun createLoadControl(): LoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .build()
    }
    /**
     * Starting at alpha 0 hides the surface until the first frame is rendered, or until
     * attachPlayerView finds the player ready. Keeping content on reset holds the last frame
     * during a switch. The view is not bound to the player here; attachPlayerView and
     * ensurePlayerView do that.
     */
    fun createPlayerView() {
        playerView = PlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            setKeepContentOnPlayerReset(true)
            setShutterBackgroundColor(Color.TRANSPARENT) // 设置透明背景
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER) // 禁用默认缓冲显示
            alpha = 0f // 初始状态为完全透明
        }
    }

    /**
     * Recreates the view if release cleared it, and rebinds it to this player if reset unbound it.
     */
    fun ensurePlayerView() {
        if (playerView == null) {
            createPlayerView()
        }
        (playerView as PlayerView).apply {
            if (player != exoPlayer) {
                player = exoPlayer
            }
        }
    }
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        playerListener?.onRenderedFirstFrame()
        playerListener?.onPlayStateChanged(position, PlayState.LOADED)
        (playerView as? PlayerView)?.alpha = 1.0f
    }
    override fun setPlayerSpeed(speed: Float) {
        try {
            // Changes only the speed and keeps the player's current pitch.
            exoPlayer?.playbackParameters?.let { params ->
                exoPlayer?.playbackParameters = PlaybackParameters(speed, params.pitch)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "设置播放速度失败: $speed", e)
        }
    }
}
