/*
 * Wraps a TXVodPlayer behind the BasePlayer interface. prepare and reStart copy the episode's
 * signed sources into fields, pick one URL and start the player with auto-play off; a later play,
 * setAutoPlay(true) or seekTo with start then resumes it. The player reports back through
 * onPlayEvent: non-negative events become play states and progress for the listener, and negative
 * ones go to handlePlayError. handlePlayError stores the code and may call reStart, which reads
 * that code and the previous playUrl to switch to a fallback source, then clears the code. Callers
 * use milliseconds, and the player uses seconds; release drops the player so the next prepare
 * builds a new player and view.
 */
package com.obnotra.velrotor.videoplayer.players

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.network.NetRequestManger
import com.velrotor.kt.core.utils.ext.appVersionName
import com.velrotor.kt.core.utils.ext.mainHandler
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import org.json.JSONObject
import java.net.URL

/**
 * 腾讯云播放器实现
 */
class TXPlayer(private val context: FragmentActivity): BasePlayer(), ITXVodPlayListener {
    companion object {
        private const val TAG = "TXCloudPlayer"
        private const val MS_PER_SECOND = 1000f // 毫秒转秒的常量
        private const val CONNECT_RETRY_COUNT = 1 // 连接重试次数
        private const val CONNECT_RETRY_INTERVAL = 1 // 连接重试间隔(秒)
        /**
         * In attachPlayerView a current position at or below this many milliseconds is treated as
         * the start: 20 ms seeks to 0, while 5000 ms seeks to 5.0 s.
         */
        private const val SEEK_THRESHOLD_MS = 23L // 阈值（毫秒）
    }

    /**
     * Created lazily by ensurePlayer and set to null by release, so every player call is
     * null-safe.
     */
    private var vodPlayer: TXVodPlayer? = null
    private var appId: String = ""
    private var fileId: String = ""
    private var signH265: String = ""
    private var signH264: String = ""
    /**
     * The last negative event code, set by handlePlayError. startPlayback and selectPlayUrl read
     * it to choose a fallback URL, and startPlayback then resets it to 0.
     */
    private var errorCode: Int = 0
    /**
     * The URL last handed to the player. handlePlayError and startPlayback compare it with
     * signH265, signH264 and bkSignPlayUrl to tell which fallback step just failed.
     */
    private var playUrl: String = ""
    private var bkSignPlayUrl: String = "" // 备用域名
    private var cdnPlayUrl: String = "" // cdn加速域名


    /**
     * 初始化播放器实例
     */
    private fun ensurePlayer() {
        // Only the first call, or the first call after release, builds a player; later calls reuse
        // it.
        if (vodPlayer == null) {
            vodPlayer = TXVodPlayer(context)
            configurePlayer()
        }
    }

    /**
     * 配置播放器
     */
    private fun configurePlayer() {
        val cfg = TXVodPlayConfig()
        cfg.setConnectRetryCount(CONNECT_RETRY_COUNT)
        cfg.setConnectRetryInterval(CONNECT_RETRY_INTERVAL)
        cfg.setProgressInterval(200)
        // A new view is made with each new player and stored in the base playerView, so
        // attachPlayerView and release can cast it back.
        playerView = TXCloudVideoView(context)
        vodPlayer?.apply {
            setConfig(cfg)
            setPlayerView(this@TXPlayer.playerView as TXCloudVideoView)
            // Passing mSpeed lets a rebuilt player keep the speed set on the base class.
            setRate(mSpeed)
            //开启自适应码率模式
            setBitrateIndex(-1)
            // Registering this object routes the player's events to onPlayEvent and onNetStatus.
            setVodListener(this@TXPlayer)
        }
    }

    /**
     * 准备播放
     */
    override fun prepare(position: Int, newRole: PlayerRole, episode: VoEpisodeInfo?) {
        super.prepare(position, newRole, episode)
        ensurePlayer()
        try {
            // With a null episode nothing starts and no state is sent.
            episode?.let {
                // 判断是否可以播放
                if (!hasPlayableSource(it)) {
                    notifyPlayStateChanged(PlayState.ERROR)
                    return
                }
                startPlayback(it)
                notifyPlayStateChanged(PlayState.LOADING)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "prepare error: ${e.message}", e)
            notifyPlayStateChanged(PlayState.ERROR)
        }
    }

    /**
     * 重置播放状态
     */
    fun resetPlayState() {
        // Clears only the source fields and leaves the player alone. Because errorCode becomes 0,
        // the next start uses the first-choice URL again.
        appId = ""
        fileId = ""
        signH265 = ""
        signH264 = ""
        errorCode = 0
        playUrl = ""
        bkSignPlayUrl = ""
        cdnPlayUrl = ""
    }

    /**
     * 初始化播放数据
     */
    private fun startPlayback(episode: VoEpisodeInfo) {
        // 初始化播放数据
        applyEpisodeSignInfo(episode)

        // For mediaSource 1001 the URL is picked from errorCode and the previous playUrl: signH265
        // first (signH264 when signH265 is empty); after -2304, -2306 or -6006 signH264; after -2301 the chain is signH264, then
        // bkSignPlayUrl, then the CDN host.
        if (episode.mediaSource != 1001) {
            // 开启播放器
            val playInfo = buildPlayInfoParams() ?: return
            // With auto-play off the player only loads; playback starts when play() calls resume.
            vodPlayer?.setAutoPlay(false)
            vodPlayer?.startVodPlay(playInfo)
        }else {
            // 直接url播放
            val playUrlStr = if (errorCode == -2304 || errorCode == -2306 || errorCode == -6006) {
                signH264
            } else if (errorCode == -2301) {
                if (playUrl == signH264 && bkSignPlayUrl.isNotEmpty()) {
                    bkSignPlayUrl
                } else if (playUrl == bkSignPlayUrl) {
                    if (RateConfigManager.getInstance().getCdnHost().isNotEmpty()) {
                        // URL.file is the path plus any query, and it is appended directly to the
                        // CDN host string. A host H and a backup URL ending in /v/a.m3u8?t=1 give
                        // H/v/a.m3u8?t=1. An empty or malformed bkSignPlayUrl throws here, and the
                        // caller's catch turns that into ERROR.
                        val url = URL(bkSignPlayUrl)
                        cdnPlayUrl = RateConfigManager.getInstance().getCdnHost() + url.file
                        cdnPlayUrl
                    } else {
                        signH264
                    }
                } else {
                    signH264
                }
            } else {
                signH265.ifEmpty { signH264 }
            }
            // Recording the chosen URL lets the next error find the next step. For example,
            // signH265 fails with -2301, and on reStart playUrl is not signH264 or bkSignPlayUrl,
            // so the final else picks signH264.
            playUrl = playUrlStr.toString()
            //设置播放源
            vodPlayer?.setAutoPlay(false)
            vodPlayer?.startVodPlay(playUrlStr)
        }
        // Reached only when a source was started. An early return from buildPlayInfoParams leaves
        // the failure flag and errorCode as they were.
        isPlaybackFailed = false
        errorCode = 0
    }

    /**
     * 执行播放操作
     */
    override fun play() {
        super.play()
        // Because playback is always started with auto-play off, resume is what actually begins
        // playback.
        vodPlayer?.resume()
    }

    /**
     * 更新自动播放状态
     */
    override fun setAutoPlay(autoPlay: Boolean) {
        vodPlayer?.setAutoPlay(autoPlay)
        // true also resumes at once, while false only changes the player's flag.
        if (autoPlay) {
            play()
        }
    }

    /**
     * 获取当前播放位置
     */
    override val currentPosition: Long get() {
        // The player reports seconds as a Float, and the result is truncated: 12.3456 s becomes
        // 12345 ms. Without a player the result is 0.
        val currentPositionSeconds = vodPlayer?.currentPlaybackTime ?: 0.0f
        return (currentPositionSeconds * MS_PER_SECOND).toLong()
    }

    /**
     * 获取视频总时长
     */
    override val duration: Long get() {
        val durationSeconds = vodPlayer?.duration ?: 0f
        return (durationSeconds * MS_PER_SECOND).toLong()
    }

    /**
     * 跳转到指定位置
     */
    override fun seekTo(position: Long, start: Boolean) {
        super.seekTo(position, start)
        vodPlayer?.let {
            // Milliseconds become fractional seconds, so 1500 becomes 1.5.
            it.seek(position / MS_PER_SECOND, true)
            if (start) {
                play()
            }
        }
    }

    /**
     * 是否正在播放
     */
    override fun isPlaying(): Boolean {
        return vodPlayer?.isPlaying ?: false
    }

    /**
     * 设置播放速度
     */
    override fun setPlayerSpeed(speed: Float) {
        vodPlayer?.setRate(speed)
    }

    /**
     * 按参数跳转到指定位置
     */
    override fun seekToByParameters(position: Long) {
        super.seekToByParameters(position)
        (position / MS_PER_SECOND).let {
            vodPlayer?.seek(it, true)
        }
    }

    /**
     * 暂停播放
     */
    override fun pause(currentState: Boolean) {
        super.pause(currentState)
        vodPlayer?.pause()
        // Only the current player signals the listener, passing true as event 2007 does; event
        // 2004 passes false.
        if (role == PlayerRole.CURRENT) {
            playerListener?.playOrPauseByCoinAnimation(true)
        }
    }

    /**
     * 停止播放
     */
    override fun reset() {
        super.reset()
        resetPlayState()
        // The player is stopped but kept, so a later prepare reuses it.
        vodPlayer?.stopPlay(true)
    }

    /**
     * 刷新url地址重新播放
     */
    override fun reStart() {
        super.reStart()
        ensurePlayer()
        try {
            // Reached mostly from handlePlayError while errorCode is still set, so startPlayback
            // picks the fallback URL rather than the first choice.
            mVoEpisodeInfo?.let {
                if (!hasPlayableSource(it)) {
                    notifyPlayStateChanged(PlayState.ERROR)
                    return
                }
                startPlayback(it)
                notifyPlayStateChanged(PlayState.LOADING)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "reStart error: ${e.message}", e)
            notifyPlayStateChanged(PlayState.ERROR)
        }
    }

    /**
     * 释放播放器
     */
    override fun release() {
        super.release()
        resetPlayState()
        vodPlayer?.stopPlay(true)
        (playerView as? TXCloudVideoView)?.onDestroy()
        vodPlayer = null
    }

    /**
     * 附加包装器布局
     */
    override fun attachPlayerView(container: ViewGroup) {
        super.attachPlayerView(container)
        val playView = playerView as? TXCloudVideoView ?: return
        // 视图已经附加到正确的容器，无需重复操作
        if (playView.parent == container) return
        // 从原父容器分离视图
        (playView.parent as? ViewGroup)?.removeView(playView)
        // 清空容器并添加播放视图
        container.removeAllViews()
        container.addView(playView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // 在主线程中重置播放位置
        playView.post {
            playView.visible()
            val seekPosition = if (currentPosition <= SEEK_THRESHOLD_MS) 0L else currentPosition
            vodPlayer?.seek(seekPosition / MS_PER_SECOND)
        }
    }

    /**
     * 应用剧集签名信息
     */
    private fun applyEpisodeSignInfo(episode: VoEpisodeInfo) {
        // Only the fields of the chosen mode are written. The others keep earlier values until
        // resetPlayState clears them.
        if (episode.mediaSource != 1001) {
            appId = episode.jxAppId ?: ""
            fileId = episode.jxFileId ?: ""
            signH264 = episode.jxSignH264 ?: ""
            signH265 = episode.jxSignH265 ?: ""
        } else {
            signH264 = episode.signPlayUrlH264 ?: ""
            signH265 = episode.signPlayUrl ?: ""
            bkSignPlayUrl = episode.bkSignPlayUrl ?: ""
        }
    }


    /**
     * 检查是否有可播放的源
     */
    private fun hasPlayableSource(episode: VoEpisodeInfo): Boolean {
        // True if either direct URL is present, or if both the jx file id and app id are present.
        return !episode.signPlayUrl.isNullOrEmpty()
            || !episode.signPlayUrlH264.isNullOrEmpty()
            || (!episode.jxFileId.isNullOrEmpty() && !episode.jxAppId.isNullOrEmpty())
    }

    /**
     * 构建播放信息参数
     */
    private fun buildPlayInfoParams(): TXPlayInfoParams? {
        try {
            val url = selectPlayUrl()
            playUrl = url
            // appId.toInt() throws on an empty or non-numeric id. The catch reports ERROR with
            // details and returns null, which makes startPlayback return before clearing
            // errorCode.
            return TXPlayInfoParams(appId.toInt(), fileId, url)
        } catch (e: Exception) {
            e.printStackTrace()
            // 发送播放信息构建错误事件
            val errorBundle = Bundle().apply {
                putString("playerType", "txCloudPlayer")
                putString("errorMsg", e.message.toString())
                putString("tvId", mVoEpisodeInfo?.tvId.toString())
                putString("mediaSource", mVoEpisodeInfo?.mediaSource.toString())
                putString("videoIndex", mVoEpisodeInfo?.episodeNum.toString())
            }
            notifyPlayStateChanged(PlayState.ERROR, errorBundle)
        }
        return null
    }

    /**
     * 选择播放URL
     */
    private fun selectPlayUrl(): String {
        // Unlike the direct-URL path, -2301 also goes straight to signH264 and there is no backup
        // or CDN step. signH264 is chosen only when non-empty; otherwise signH265 is used if
        // present, else signH264 even when empty.
        return when {
            signH264.isNotEmpty() && (errorCode == -2304
                    || errorCode == -2306 || errorCode == -2301 || errorCode == -6006) -> {
                signH264
            }
            signH265.isNotEmpty() -> signH265
            else -> signH264
        }
    }

    /**
     * 处理播放事件
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        LogUtils.d(TAG, "position: $position, state: $event")
        when {
            // Negative codes are errors; all other codes go through handlePlayEvent, which ignores
            // codes it does not list.
            event < 0 -> handlePlayError(event)
            else -> handlePlayEvent(event, param)
        }
    }

    /**
     * 处理播放事件
     */
    private fun handlePlayEvent(event: Int, param: Bundle?) {
        // 腾讯云点播事件码
        when (event) {
            2005 -> handleProgressEvent(param)
            2006 -> {
                // 视频播放完成
                seekTo(0, false)
                notifyPlayStateChanged(PlayState.COMPLETE)
            }
            2007 -> {
                notifyPlayStateChanged(PlayState.LOADING)
                if (role == PlayerRole.CURRENT) {
                    playerListener?.playOrPauseByCoinAnimation(true)
                }
            }
            2004 -> {
                playerListener?.playOrPauseByCoinAnimation(false)
                // START is sent only while the base flag isFirstPlay is set, and the flag is
                // cleared here.
                if (isFirstPlay) {
                    isFirstPlay = false
                    notifyPlayStateChanged(PlayState.START)
                }
                if (role == PlayerRole.CURRENT) {
                    notifyPlayStateChanged(PlayState.PLAYING)
                }
                // If playback begins while the host lifecycle is below RESUMED, the player is
                // paused again at once.
                handleActivityPauseState()
            }
            2003 -> {
                playerListener?.onRenderedFirstFrame()
            }
            2014 -> {
                notifyPlayStateChanged(PlayState.LOADED)
            }
            2103 -> {
                notifyPlayStateChanged(PlayState.LOADING)
            }
            2013 -> {
                playerListener?.onPlaybackStateChanged(3)
                // Repeats the lifecycle check so playback is also paused in this case when the
                // host is not resumed.
                handleActivityPauseState()
            }
        }
    }

    /**
     * 处理进度事件
     */
    private fun handleProgressEvent(param: Bundle?) {
        if (role == PlayerRole.CURRENT) {
            // getInt gives 0 for a missing key; a null bundle gives null, which becomes 0L below.
            val progressMs = param?.getInt("EVT_PLAY_PROGRESS_MS")
            val durationMs = param?.getInt("EVT_PLAY_DURATION_MS")
            LogUtils.d(TAG, "progress_ms: $progressMs, duration_ms: $durationMs")
            playerListener?.onProgressChanged(this, position, progressMs?.toLong() ?: 0L, durationMs?.toLong() ?: 0L)
        }
    }

    /**
     * 处理播放错误
     */
    private fun handlePlayError(errorCode: Int) {
        // Stored before any reStart so that startPlayback can read it.
        this.errorCode = errorCode
        isPlaybackFailed = true

        // 根据不同的错误码和条件执行不同的操作
        when {
            // The first matching branch wins, and each retry requires its target source to be
            // non-empty, so the chain ends once no fallback is left.
            signH265 == playUrl && signH264.isNotEmpty() &&
                    (errorCode == -6006 || errorCode == -2304 || errorCode == -2306) -> {
                reStart()
            }
            playUrl == signH265 && signH264.isNotEmpty() && errorCode == -2301 -> {
                reStart()
            }
            playUrl == signH264 && bkSignPlayUrl.isNotEmpty() && errorCode == -2301 -> {
                reStart()
            }
            // After the CDN URL fails, playUrl equals cdnPlayUrl, so no retry branch matches and
            // the code falls to the final else.
            playUrl == bkSignPlayUrl && RateConfigManager.getInstance().getCdnHost().isNotEmpty() && errorCode == -2301 -> {
                reStart()
            }
            errorCode == -5 -> {
                // For -5 the license entry for this mediaSource is marked not initialised and
                // initialisation runs again. The retry one second later is skipped if release has
                // already dropped the player.
                HelpUtils.initSourceMap[mediaSource] = false
                HelpUtils.initTxLicense(mediaSource)
                // 延迟 1000 毫秒后重新播放
                mainHandler.postDelayed({ if (vodPlayer != null) reStart() }, 1000L)
            }
            else -> {
                // Only the current player reports the error; the others just keep isPlaybackFailed
                // set.
                if (role == PlayerRole.CURRENT) {
                    val errorBundle = buildErrorBundle(errorCode)
                    notifyPlayStateChanged(PlayState.ERROR, errorBundle)
                    // The extra network log is sent only when the remote config flag enables it,
                    // and it carries the source URLs and ids.
                    if (RateConfigManager.getInstance().logReportIsOpen()) {
                        mVoEpisodeInfo?.let {
                            val jsonObject = JSONObject().apply {
                                put("tvId", it.tvId)
                                put("svId", it.svId)
                                put("mediaSource", it.mediaSource)
                                put("videoIndex", it.episodeNum)
                                put("timestamp", System.currentTimeMillis())
                                put("errorCode", errorCode)
                                put("signH265", signH265)
                                put("signH264", signH264)
                                put("fileId", fileId)
                                put("playUrl", playUrl)
                                put("txAppId", appId)
                                put("version", context.appVersionName)
                                put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
                            }
                            NetRequestManger.logReport(jsonObject, "logreport")
                        }
                    }
                }
            }
        }
    }

    /**
     * 首帧加载超时上报
     */
    override fun loadToFirstFrameTimeOutReport(time: Long) {
        super.loadToFirstFrameTimeOutReport(time)
        // Nothing is logged when no episode is held.
        mVoEpisodeInfo?.also {
            val bundle = Bundle().apply {
                putInt("playerType", mediaSource)
                putString("tvId", it.tvId.toString())
                putString("videoIndex", it.episodeNum.toString())
                putLong("beforePrepareRunTime", time)
            }
            AnalyticsManager.getInstance().logEvent("load_to_first_frame_timeout_report", bundle)
        }
    }

    /**
     * 构建错误信息Bundle
     */
    private fun buildErrorBundle(errorCode: Int): Bundle {
        return Bundle().apply {
            putInt("errorCode", errorCode)
            putString("playerType", "txCloudPlayer")
            // errorMsg carries only the numeric code as text.
            putString("errorMsg", errorCode.toString())
            putString("tvId", mVoEpisodeInfo?.tvId.toString())
            putString("videoIndex", mVoEpisodeInfo?.episodeNum.toString())
        }
    }

    /**
     * 处理网络状态
     */
    override fun onNetStatus(vodPlayer: TXVodPlayer?, statusBundle: Bundle?) {
        statusBundle?.let { bundle ->
            bundle.getInt("VIDEO_WIDTH")
            bundle.getInt("VIDEO_HEIGHT")
            bundle.getInt("VIDEO_BITRATE")
        }
    }

    /**
     * 页面切换
     */
    override fun onPageChange() {
        super.onPageChange()
    }

    /**
     * 通知播放状态变化
     */
    private fun notifyPlayStateChanged(playState: PlayState, bundle: Bundle? = null) {
        // Every state sent to the listener is tagged with the base position field.
        playerListener?.onPlayStateChanged(position, playState, bundle)
    }

    /**
     * 处理Activity暂停状态
     */
    private fun handleActivityPauseState() {
        try {
            // A null lifecycle skips the check, and any exception is only logged.
            if (lifecycle != null && !lifecycle!!.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                pause(false)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleActivityPauseState error: ${e.message}", e)
        }
    }
}
