/*
 * Wraps a cloud VOD player for one slot of a multi-player feed and reports its state to a shared
 * callback by slot index. createPlayer builds the player and view; startPlay picks a URL from the
 * episode's signed addresses and the last error code; onPlayEvent turns player events into state
 * changes, retries, analytics and, for one view type, a one-time IMA ad request. A negative event
 * stores its code in lastErrorCode and calls restart, and the next startPlay reads that code to
 * choose a fallback URL and then clears it. reset returns the slot to idle and drops the player,
 * so the next createPlayer builds a fresh one.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.common.collect.ImmutableList
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class TxCloudPlayer : ITXVodPlayListener {

    /**
     * Must be assigned before createPlayer or the error report in onPlayEvent; reading an unset
     * lateinit throws.
     */
    lateinit var activity: FragmentActivity
    /**
     * Only read by handleActivityPause; when null, the pause check never pauses.
     */
    var lifecycle: Lifecycle? = null
    var videoView: TXCloudVideoView? = null
    var player: TXVodPlayer? = null
    var callback: ApiCall? = null
    /**
     * Slot index passed with every state change; reset sets it to -1.
     */
    var index = 0
    var role: PlayerRole? = null
    /**
     * One-shot flag: the first event 2004 after it is set sends START once and clears it.
     */
    var pendingStart = false
    var appId = ""
    var fileId = ""
    var signUrlH265 = ""
    var signUrlH264 = ""
    /**
     * Set by every negative event and read by startPlay to choose the next URL; startPlay clears
     * it to 0 once playback is started.
     */
    var lastErrorCode = 0
    /**
     * The URL most recently chosen by startPlay, compared against the signed and backup URLs to
     * decide which fallback step comes next.
     */
    var playUrl = ""
    var backupUrl = ""
    /**
     * Applied only when the player is created; later changes do not reach an existing player.
     */
    var rate = 0f
    /**
     * Key for the licence cache and licence check when event -5 arrives.
     */
    var playerId = 0
    var episodeInfo: VoEpisodeInfo? = null

    //是否有播放错误
    var hasError = false

    /**
     * Builds the player and its view only when player is null, so repeated calls keep the current
     * player; progress events are requested every 200 ms, bitrate index -1 is set, and this object
     * becomes the event listener.
     */
    fun createPlayer() {
        if (player == null) {
            player = TXVodPlayer(activity)
            val defaultConfig = TXVodPlayConfig()
            // 设置自动重试次数为 1 次
            defaultConfig.setConnectRetryCount(1)
            // 设置重试间隔
            defaultConfig.setConnectRetryInterval(1)
            defaultConfig.setProgressInterval(200)
            videoView = TXCloudVideoView(activity)
            player?.apply {
                setConfig(defaultConfig)
                setPlayerView(videoView)
                setRate(rate)
                setBitrateIndex(-1)
                setVodListener(this@TxCloudPlayer)
            }
        }
    }

    /**
     * The player reports seconds as a float; this scales to ms and truncates, so 12.3456 s gives
     * 12345, and no player gives 0.
     */
    fun getCurrentPositionMs(): Long {
        return player?.currentPlaybackTime?.times(1000)?.toLong() ?: 0L
    }

    /**
     * Same conversion as the position, for the total length; 0 while there is no player.
     */
    fun getDurationMs(): Long {
        return player?.duration?.times(1000)?.toLong() ?: 0L
    }

    /**
     * Called after playback starts or the player becomes ready so a player that starts while its
     * screen is not resumed is paused at once, without a PAUSE state change; a null lifecycle
     * makes the check false and nothing is paused.
     */
    fun handleActivityPause() {
        try {
            val state = lifecycle?.currentState
            if (state?.isAtLeast(Lifecycle.State.RESUMED) == false) {
                pause(false)
            }
        } catch (e: Exception) {
            Logger2.logError(
                TAG,
                "handleActivityPauseState error: " + e.message,
                e
            )
        }
    }

    /**
     * The PAUSE notice, when asked for, goes out before the player pauses; the CURRENT slot also
     * asks the callback for fullscreen.
     */
    fun pause(notify: Boolean) {
        if (notify) {
            callback?.onPlayStateChanged(index, PlayState.PAUSE, null)
        }
        player?.pause()
        if (role == PlayerRole.CURRENT) {
            callback?.setFullscreen(true)
        }
    }

    fun resume() {
        player?.resume()
    }

    /**
     * Reuses or rebuilds the player, then replays the stored episode; startPlay reads
     * lastErrorCode, so a restart after an error picks a fallback URL. Does nothing when
     * episodeInfo is null, and any exception, such as a malformed backup URL, becomes an ERROR
     * state.
     */
    fun restart() {
        createPlayer()
        try {
            episodeInfo?.let {
                if (isPlayable(it)) {
                    startPlay(it)
                    dispatchState(this, PlayState.LOADING)
                } else {
                    // 播放地址错误
                    dispatchState(this, PlayState.ERROR)
                }
            }
        } catch (e: Exception) {
            Logger2.logError(
                TAG,
                "reStart error: " + e.message,
                e
            )
            dispatchState(this, PlayState.ERROR)
        }
    }

    /**
     * Clears the slot back to IDLE: stops playback, detaches the view from its parent before
     * destroying it, and nulls player so the next createPlayer builds a new player and view.
     */
    fun reset() {
        index = -1
        role = PlayerRole.IDLE
        episodeInfo = null
        hasError = false
        appId = ""
        fileId = ""
        signUrlH265 = ""
        signUrlH264 = ""
        lastErrorCode = 0
        playUrl = ""
        backupUrl = ""
        player?.stopPlay(true)
        val parent = videoView?.parent as? ViewGroup
        parent?.removeView(videoView)
        appId = ""
        fileId = ""
        signUrlH265 = ""
        signUrlH264 = ""
        lastErrorCode = 0
        playUrl = ""
        backupUrl = ""
        player?.stopPlay(true)
        if (videoView != null) videoView!!.onDestroy()
        player = null
    }

    /**
     * Converts ms to the player's seconds, so 1500 becomes 1.5; autoPlay resumes after seeking,
     * and without a player nothing happens.
     */
    fun seekTo(ms: Long, autoPlay: Boolean) {
        player?.let {
            it.seek(ms / 1000f, true)
            if (autoPlay) {
                resume()
            }
        }
    }

    /**
     * The URL constructor used for the CDN fallback can throw MalformedURLException, which restart
     * catches.
     */
    @Throws(MalformedURLException::class)
    fun startPlay(info: VoEpisodeInfo) {
        // Source 1001 reads the signed URLs and a backup; other sources read an app id and file id
        // with their own signed URLs.
        if (info.mediaSource == 1001) {
            signUrlH264 = info.signPlayUrlH264.orEmpty()
            signUrlH265 = info.signPlayUrl.orEmpty()
            backupUrl = info.bkSignPlayUrl.orEmpty()
        } else {
            appId = info.jxAppId.orEmpty()
            fileId = info.jxFileId.orEmpty()
            signUrlH264 = info.jxSignH264.orEmpty()
            signUrlH265 = info.jxSignH265.orEmpty()
        }
        // For non-1001 sources, H264 is chosen when it exists and the last error is -2304, -2306,
        // -2301 or -6006; otherwise H265 is preferred and H264 is used only when H265 is empty.
        if (info.mediaSource != 1001) {
            val playInfo = try {
                playUrl = if (signUrlH264.isNotEmpty() && (lastErrorCode == -2304 || lastErrorCode == -2306 || lastErrorCode == -2301 || lastErrorCode == -6006)){
                    signUrlH264
                } else {
                    if (signUrlH265.isNotEmpty()) {
                        signUrlH265
                    } else {
                        signUrlH264
                    }
                }
                // appId.toInt() throws on an empty or non-numeric id; the catch below then reports
                // ERROR with episode details and returns before anything plays.
                TXPlayInfoParams(appId.toInt(), fileId, playUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                val bundle = Bundle().apply {
                    putString("playerType", "txCloudPlayer")
                    putString("errorMsg", e.message.toString())
                    putString("tvId", episodeInfo?.tvId.toString())
                    putString("mediaSource", episodeInfo?.mediaSource.toString())
                    putString("videoIndex", episodeInfo?.episodeNum.toString())
                }
                val state: PlayState = PlayState.ERROR
                callback?.onPlayStateChanged(index, state, bundle)
                return
            }
            player?.apply {
                // Auto play is off, so playback is driven later by resume and the event handlers.
                setAutoPlay(false)
                startVodPlay(playInfo)
            }
        } else {
            // For source 1001 the errors -2304, -6006 and -2306 go straight to H264, while -2301
            // walks a chain keyed on the previous playUrl: H264, then backupUrl, then the CDN host
            // joined with the backup URL's path. Example: H265 fails with -2301, so the final
            // branch picks H264; H264 fails with -2301, so backupUrl is picked; backupUrl fails
            // with -2301 and a CDN host is configured, so the CDN URL is picked.
            playUrl = if (lastErrorCode == -2304 || lastErrorCode == -6006 || lastErrorCode == -2306) {
                signUrlH264
            } else if (lastErrorCode == -2301) {
                if (playUrl == signUrlH264 && backupUrl.isNotEmpty()) {
                    backupUrl
                } else if (playUrl == backupUrl && RemoteConfig.cacheOrDefault.cdnHost.isNotEmpty()) {
                    StringUtils.concatPath(
                        RemoteConfig.cacheOrDefault.cdnHost,
                        URL(backupUrl).file
                    )
                } else {
                    signUrlH264
                }
            } else {
                if (signUrlH265.isNotEmpty()) signUrlH265 else signUrlH264
            }
            player?.apply {
                setAutoPlay(false)
                startVodPlay(playUrl)
            }
        }
        // Clearing here means each error code steers exactly one URL choice.
        hasError = false
        lastErrorCode = 0
    }


    /**
     * Central event dispatcher: negative codes are errors, and each positive code listed below
     * maps to a state change or side effect; codes not listed are only logged.
     */
    override fun onPlayEvent(vodPlayer: TXVodPlayer?, event: Int, param: Bundle?) {
        Logger2.logDebug(TAG, StringUtils.formatEvent(index, event, "position: ", ", state: "))
        // Each retry check requires the current URL to still have a further fallback; once none
        // matches, the error is final and handled below.
        if (event < 0) {
            lastErrorCode = event
            hasError = true
            //优先尝试用编码播放地址
            if (playUrl == signUrlH265 && signUrlH264.isNotEmpty() && (lastErrorCode == -6006 || lastErrorCode == -2304 || lastErrorCode == -2306)) {
                restart()
                return
            }
            if (playUrl == signUrlH265 && signUrlH264.isNotEmpty() && lastErrorCode == -2301) {
                //使用h264重试
                restart()
                return
            }
            // This and the next check continue the -2301 chain in startPlay: H264 falls back to
            // backupUrl, and backupUrl to the CDN URL. A -2301 on the CDN URL matches none of them
            // and is reported.
            if (playUrl == signUrlH264 && backupUrl.isNotEmpty() && lastErrorCode == -2301) {
                //使用备用url重试
                restart()
                return
            }
            if (playUrl == backupUrl && RemoteConfig.cacheOrDefault.cdnHost.isNotEmpty() && lastErrorCode == -2301) {
                //使用 cdnHost 拼接地址重试
                restart()
                return
            }

            // Error -5 marks the licence as invalid for this playerId, re-checks it, and after
            // 1000 ms posts a runnable to the main handler.
            if (lastErrorCode == -5) {
                FeatureFlags.licenceCache.put(playerId, false)
                FeatureFlags.checkLicence(playerId, null)
                mainHandler().postDelayed(DispatchRunnable(this, 3), 1000L)
            } else {
                // Only the CURRENT slot reports a final error; other slots just keep hasError and
                // lastErrorCode set.
                if (role == PlayerRole.CURRENT) {
                    val bundle = Bundle().apply {
                        putInt("errorCode", event)
                        putString("playerType", "txCloudPlayer")
                        putString("errorMsg", event.toString())
                        putString("tvId", episodeInfo?.tvId.toString())
                        putString("videoIndex", episodeInfo?.episodeNum.toString())
                    }
                    val state: PlayState = PlayState.ERROR
                    callback?.onPlayStateChanged(index, state, bundle)
                    // When remote config enables log reports, the episode, all candidate URLs, the
                    // ids, the app version and a pseudonymous user id are posted as JSON.
                    if (RemoteConfig.cacheOrDefault.systemConfig.logReport == 1) {
                        episodeInfo?.let {
                            val json = JSONObject().apply {
                                put("tvId", it.tvId)
                                put("svId", it.svId)
                                put("mediaSource", it.mediaSource)
                                put("videoIndex", it.episodeNum)
                                put("timestamp", System.currentTimeMillis())
                                put("errorCode", event)
                                put("signH265", signUrlH265)
                                put("signH264", signUrlH264)
                                put("fileId", fileId)
                                put("playUrl", playUrl)
                                put("txAppId", appId)
                                put(
                                    "version",
                                    VersionUtil.getAppVersionName(activity)
                                )
                                put("userPseudoId", UserIdentityProvider.pseudoId())
                            }
                            ReportUtil.postJson("logreport", json)
                        }
                    }
                }
            }
        } else if (event == 2014) {
            dispatchState(this, PlayState.LOADED)
        } else if (event == 2004) {
            callback?.apply {
                setFullscreen(false)
            }
            if (pendingStart) {
                pendingStart = false
                dispatchState(this, PlayState.START)
            }
            if (role == PlayerRole.CURRENT) {
                dispatchState(this, PlayState.PLAYING)
            }
            // Pauses again if the screen is not resumed.
            handleActivityPause()
        } else if (event == 2013) {
            callback?.apply {
                val helper = second as TxCloudPlayer
                val controller = first as PlayerController
                val holder = PlayerController.findHolderByState(controller, helper)
                runOnMainThread(AnalyticsEvent("state_ready", 1))
                val handler = controller.handler
                holder?.apply {
                    if (player.role == PlayerRole.CURRENT) {
                        controller.pendingPlay = true
                        val idx = player.index
                        handler.post(ActionRunnable2(idx, 13, controller))
                    }
                    runOnMainThread(EpisodeUpdateTask(this, 1, controller, this))
                }
                val connectivity =
                    AppGlobals.getContext().getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = connectivity.activeNetwork
                val capabilities =
                    if (activeNetwork != null) connectivity.getNetworkCapabilities(activeNetwork) else null
                val connected =
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                // With no internet capability, message 258 is sent and the mobile-data check is
                // skipped.
                if (!connected) {
                    handler.sendEmptyMessage(258)
                } else {
                    val wifiConnectivity =
                        AppGlobals.getContext().getSystemService("connectivity") as ConnectivityManager
                    val wifiNetwork = wifiConnectivity.activeNetwork
                    val wifiCapabilities =
                        if (wifiNetwork != null) wifiConnectivity.getNetworkCapabilities(wifiNetwork) else null
                    val isWifi =
                        wifiCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    var result = true
                    // On a non-Wi-Fi network, today's date in yyyy-MM-dd form, computed in the
                    // America/Los_Angeles zone, is compared with the stored value; the first ready
                    // event of each such day stores it and sends message 257, so that message goes
                    // out at most once a day.
                    if (!isWifi) {
                        val format =
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).run {
                                timeZone = TimeZone.getTimeZone("America/Los_Angeles")
                                format(Date())
                            }
                        val last =
                            SPUtils.getString("mobile_network_play_video_tips", "")
                        result = if (last != format) {
                            SPUtils.putString("mobile_network_play_video_tips", format)
                            false
                        } else {
                            true
                        }
                    }
                    if (!result) {
                        handler.sendEmptyMessage(257)
                    }
                }
            }
            handleActivityPause()
        } else if (event == 2007) {
            dispatchState(this, PlayState.LOADING)
            if (role == PlayerRole.CURRENT) {
                callback?.apply {
                    setFullscreen(true)
                }
            }
        } else if (event == 2103) {
            // Event 2103 also reports LOADING.
            dispatchState(this, PlayState.LOADING)
        } else if (event == 2003) {
            callback?.apply {
                runOnMainThread(AnalyticsEvent("first_frame_callback", 1))
                val helper = second as TxCloudPlayer
                val controller = first as PlayerController
                val holder = PlayerController.findHolderByState(controller, helper) ?: return
                val idx = holder.player.index
                val pos = holder.player.role
                val last = controller.lastPlayTime
                controller.handler.post(
                    PlayerLoadTimeoutTask(
                        controller,
                        idx,
                        pos,
                        holder,
                        last
                    )
                )
            }
        } else if (event == 2006) {
            // Event 2006 rewinds to 0 without playing and reports COMPLETE.
            seekTo(0, false)
            dispatchState(this, PlayState.COMPLETE)
        } else if (event == 2005) {
            // Event 2005 carries progress and duration in ms and is handled only for the CURRENT
            // slot; every return inside this apply block leaves onPlayEvent itself.
            if (role == PlayerRole.CURRENT) {
                val progress = param?.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param?.getInt("EVT_PLAY_DURATION_MS")
                Logger2.logDebug(TAG, "progress_ms: $progress, duration_ms: $duration")
                callback?.apply {
                    val position = this@TxCloudPlayer.index
                    val pBytes = progress?.toLong() ?: 0L
                    val pSize = duration?.toLong() ?: 0L
                    // Progress is ignored while the player is not actually playing.
                    if (this@TxCloudPlayer.player?.isPlaying != true) return
                    val controller = first as PlayerController
                    // The controller's autoPlay flag is used once: if progress is within 3000 ms
                    // of the end, playback restarts from 0. Example: duration 60000 and progress
                    // 58000 ≥ 57000 rewinds; progress 50000 does not.
                    if (controller.autoPlay) {
                        controller.autoPlay = false
                        // 设置播放位置
                        if (pSize > 0 && pBytes >= pSize - 3000) {
                            this@TxCloudPlayer.seekTo(0, true)
                        }
                    }
                    (controller.fragment as ProgressListener?)?.onProgress(position, pBytes, pSize)
                    
                    // IMA 广告请求逻辑（只在 viewType == 2 时）
                    if (controller.viewType == 2) {
                        // The six checks run in order, and the first failure returns, so only a
                        // progress event that passes all of them reaches the ad request.
                        val imaConfig = RemoteConfig.cacheOrDefault.imaAdConfig
                        
                        // 检查1: 广告是否开启
                        if (!imaConfig.adEnabled) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 广告已禁用 (adEnabled=false)")
                            return
                        }
                        
                        // 检查2: 是否已经触发过广告
                        if (controller.userSwiped) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 已触发过广告，跳过 (position=$position)")
                            return
                        }
                        
                        // 检查3: 当前进度是否达到广告触发时间
                        val triggerTime = imaConfig.adTriggerTimeMs
                        if (pBytes < triggerTime) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 进度不足 (progress=${pBytes}ms < ${triggerTime}ms)")
                            return
                        }
                        
                        // 检查4: 广告是否正在播放中
                        if (controller.isAdPlaying()) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 广告正在播放中，跳过")
                            return
                        }
                        
                        // 检查5: 最小观看时长
                        val minDuration = imaConfig.minWatchDurationMs
                        // Watch time is progress minus the position saved in the controller.
                        // Example: lastPosition 4000 and progress 12000 give 8000 ms, which is
                        // skipped when minWatchDurationMs is 10000.
                        val pos = controller.lastPosition
                        val duration = pBytes - pos
                        if (duration < minDuration) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 观看时长不足 (当前进度=${pBytes}ms, 滑动时进度=${pos}ms, 观看时长=${duration}ms < ${minDuration}ms)")
                            return
                        }
                        
                        // 检查6: 广告 URL 是否有效
                        val actualAdTagUrl = imaConfig.actualAdTagUrl
                        if (actualAdTagUrl.isEmpty()) {
                            Logger2.logDebug("VideoPlayerHelper", "IMA: 广告 URL 为空，跳过广告请求")
                            return
                        }
                        
                        // 所有检查通过，触发广告
                        controller.userSwiped = true
                        Logger2.logInfo("VideoPlayerHelper", "IMA: 触发广告请求 (position=$position, 当前进度=${pBytes}ms, 滑动时进度=${controller.lastPosition}ms, 观看时长=${duration}ms)")
                        Logger2.logInfo("VideoPlayerHelper", "IMA: 配置: triggerTime=${triggerTime}ms, minWatchDuration=${minDuration}ms, useTestAd=${imaConfig.useTestAd}")
                        Logger2.logInfo("VideoPlayerHelper", "IMA: 广告 URL: $actualAdTagUrl")
                        
                        // 获取 IMA 广告管理器并请求广告
                        val imaManager = controller.imaAdManager
                        if (imaManager != null) {
                            val context = imaManager.context
                            Log.i("ExoImaAdManager", "Requesting ads...")
                            Log.i(
                                "ExoImaAdManager",
                                "AdContainer: " + imaManager.adContainer + ", AdOverlay: " + imaManager.adOverlay +
                                    ", PlayerView: " + imaManager.playerView + ", AdsLoader: " + imaManager.adsLoader
                            )
                            val requestParams = Bundle()
                            requestParams.putString("ad_tag_url", actualAdTagUrl)
                            requestParams.putLong("timestamp", System.currentTimeMillis())
                            ExoImaAdManager.logEvent("ima_ad_request", requestParams)
                            // Any previous ad player and loader are released first, so each
                            // request gets a new loader and player bound to the shared player
                            // view.
                            try {
                                // 释放上一次的广告播放器
                                if (imaManager.adPlayer != null) {
                                    Log.i("ExoImaAdManager", "Releasing previous ad player")
                                    imaManager.adsLoader?.setPlayer(null)
                                    imaManager.playerView?.setPlayer(null)
                                    imaManager.adPlayer?.release()
                                    imaManager.adPlayer = null
                                }
                                if (imaManager.adsLoader != null) {
                                    Log.i("ExoImaAdManager", "Releasing previous ImaAdsLoader")
                                    imaManager.adsLoader?.release()
                                    imaManager.adsLoader = null
                                }
                                val settings = ImaSdkFactory.getInstance().createImaSdkSettings()
                                settings.setDebugMode(true)
                                val applicationContext = context.applicationContext
                                val imaFactory = ImaObjectFactory()
                                val eventListener = ImaAdEventListener(imaManager)
                                val errorListener = ImaAdErrorListener(imaManager)
                                imaManager.adsLoader = AdsLoaderWrapper(
                                    applicationContext,
                                    AdsLoaderConfig(errorListener, eventListener, settings),
                                    imaFactory
                                )
                                Log.i(
                                    "ExoImaAdManager",
                                    "New ImaAdsLoader created for this ad request: " + imaManager.adsLoader.toString()
                                )
                                // Chain: data source factory into a media source factory, which
                                // receives the ads loader provider and the player view used for ad
                                // overlays.
                                val dataSourceFactory = ApiCall(context, 5)
                                Log.i("ExoImaAdManager", "DataSource factory created")
                                val mediaSourceFactory = AdMediaSourceFactory(dataSourceFactory, ExtractorSet())
                                val adsLoaderProvider = AdsLoaderProvider(imaManager, 1)
                                val playerView = imaManager.playerView!!
                                mediaSourceFactory.adsLoaderProvider = adsLoaderProvider
                                mediaSourceFactory.adViewProvider = playerView
                                Log.i("ExoImaAdManager", "MediaSource factory created with IMA components")
                                val builder = AdPlayerBuilder(context)
                                // The builder may be used once; both checks must pass before it is
                                // marked built and handed to the player.
                                Checks.checkState(!builder.built)
                                builder.mediaSourceFactorySupplier = FactorySupplier(mediaSourceFactory, 1)
                                Checks.checkState(!builder.built)
                                builder.built = true
                                val adPlayer = AdPlayer(builder)
                                Log.i("ExoImaAdManager", "ExoPlayer created: $adPlayer")
                                // The view and the ads loader are given the player before the
                                // media item is set and prepared.
                                imaManager.playerView?.setPlayer(adPlayer)
                                Log.i("ExoImaAdManager", "PlayerView linked to ExoPlayer")
                                imaManager.adsLoader?.setPlayer(adPlayer)
                                Log.i("ExoImaAdManager", "ImaAdsLoader linked to ExoPlayer")
                                adPlayer.listeners.add(AdPlayerListener(imaManager))
                                // The content URI is a raw app resource, and the ad tag URI
                                // carries the configured ad request.
                                val contentUri = Uri.parse("android.resource://com.obnotra.velrotor.drama/raw/black_dummy")
                                val adTagUri = Uri.parse(actualAdTagUrl)
                                Log.i("ExoImaAdManager", "Content URI: $contentUri")
                                Log.i("ExoImaAdManager", "Ad tag URI: $adTagUri")
                                // 组装带广告配置的媒体项
                                val clippingBuilder = ClippingSpecBuilder(2)
                                HeaderMap.of()
                                ImmutableList.of<Any>()
                                val streamKeys = Collections.EMPTY_LIST
                                val subtitles = ImmutableList.of<Any>()
                                val liveBuilder = LiveSpecBuilder()
                                val requestMeta = RequestMeta.EMPTY
                                val adsBuilder = AdsSpecBuilder(17, false)
                                adsBuilder.adTagUri = adTagUri
                                val adsSpec = AdsSpec(adsBuilder)
                                // contentUri comes from Uri.parse of a literal and is not null, so
                                // the playback spec is always built with the ads spec attached.
                                val playbackSpec = if (contentUri != null) {
                                    PlaybackSpec(contentUri, null, null, adsSpec, streamKeys, subtitles, -9223372036854775807L)
                                } else {
                                    null
                                }
                                val mediaItem = MediaItemData(
                                    "",
                                    ClippingSpec(clippingBuilder),
                                    playbackSpec,
                                    LiveSpec(liveBuilder),
                                    MediaMeta.EMPTY,
                                    requestMeta
                                )
                                Log.i("ExoImaAdManager", "MediaItem created with ads configuration")
                                adPlayer.setMediaItem(mediaItem)
                                Log.i("ExoImaAdManager", "MediaItem set to player")
                                adPlayer.prepare()
                                Log.i("ExoImaAdManager", "Player prepared")
                                adPlayer.verifyApplicationThread()
                                adPlayer.updatePlayWhenReady(1, true)
                                Log.i("ExoImaAdManager", "Player playWhenReady set to true")
                                Log.i("ExoImaAdManager", "Waiting for CONTENT_PAUSE_REQUESTED to show ad overlay")
                                Log.i("ExoImaAdManager", "ExoPlayer prepared with ad tag: $actualAdTagUrl")
                                // Stored only after every step succeeds; a failure leaves adPlayer
                                // null.
                                imaManager.adPlayer = adPlayer
                            } catch (e: Exception) {
                                Log.e("ExoImaAdManager", "Failed to request ads: " + e.message, e)
                                val listener = imaManager.adStateListener
                                if (listener != null) {
                                    (listener.owner as PlayerController).onAdCompleted()
                                }
                            }
                        } else {
                            // Without an ad manager, the ad is also treated as completed.
                            Logger2.logError("VideoPlayerHelper", "IMA: 广告管理器未初始化")
                            controller.onAdCompleted()
                        }
                    }
                }
            }
        }
    }

    override fun onNetStatus(vodPlayer: TXVodPlayer?, status: Bundle?) {
        val width = status?.getInt("VIDEO_WIDTH")
        val height = status?.getInt("VIDEO_HEIGHT")
        val bitrate = status?.getInt("VIDEO_BITRATE")
    }

    companion object {
        private const val TAG = "TXCloudPlayer"

        /**
         * Sends a state with this player's index and no extras; does nothing when no callback is
         * set.
         */
        @JvmStatic
        fun dispatchState(helper: TxCloudPlayer, state: PlayState) {
            helper.callback?.onPlayStateChanged(helper.index, state, null)
        }

        /**
         * True when both third-party ids are present or either signed URL is present; mediaSource
         * is not consulted.
         */
        @JvmStatic
        fun isPlayable(info: VoEpisodeInfo): Boolean {
            return (!info.jxFileId.isNullOrEmpty() && !info.jxAppId.isNullOrEmpty()) || (!info.signPlayUrl.isNullOrEmpty() || !info.signPlayUrlH264.isNullOrEmpty())
        }
    }

}
