package com.obnotra.velrotor.videoplayer.ima

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.RateConfigManager

/**
 * ExoPlayer IMA Ad Manager
 * Phát quảng cáo IMA trên một ExoPlayer riêng trong ad container
 * và báo cho nơi gọi qua ContentPlaybackCallback khi cần pause/resume content
 */
@OptIn(UnstableApi::class)
class ExoImaAdManager(
    private val context: Context,
    private val adContainer: ViewGroup,
    private val adOverlay: ViewGroup,
    private val loadingIndicator: View?
) {
    companion object {
        private const val TAG = "ExoImaAdManager"

        // Ad tag URL mặc định khi không truyền vào
        private const val DEFAULT_AD_TAG_URL =
            "https://pubads.g.doubleclick.net/gampad/ads?" +
                    "iu=/21775744923/external/single_preroll_skippable&" +
                    "sz=320x480|640x360|640x480&" +
                    "gdfp_req=1&output=vast&" +
                    "unviewed_position_start=1&" +
                    "env=vp&correlator="

        // Dummy video URI để trigger IMA pre-roll ads
        private const val CONTENT_URI = "android.resource://com.obnotra.velrotor.drama/raw/black_dummy"
    }

    // ExoPlayer instance (chỉ dùng để phát quảng cáo)
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    // IMA Ads Loader
    private var adsLoader: ImaAdsLoader? = null

    // State
    private var adPlaying = false
    private var callback: ContentPlaybackCallback? = null

    // Callback interface
    interface ContentPlaybackCallback {
        fun onPauseContentForAd()
        fun onResumeContent()
        fun onAdError()
        fun onAdStarted() {}
        fun onAdCompleted() {}
        fun onAdSkipped() {}
        fun onAdClicked() {}
        fun onAllAdsCompleted() {}
    }

    /**
     * setupPlayerView must run first: requestAds needs playerView to be non-null. If setup failed,
     * every later request throws inside its try and ends in onAdError.
     */
    init {
        setupPlayerView()
        initImaSdk()
        Log.i(TAG, "ExoImaAdManager initialized")
    }

    /**
     * Setup ExoPlayer PlayerView
     */
    private fun setupPlayerView() {
        try {
            playerView = PlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                useController = false // KHÔNG hiển thị controller
                setBackgroundColor(android.graphics.Color.BLACK)
            }
            // One PlayerView is created per manager and reused by every ad player until release().
            adContainer.addView(playerView)
            Log.i(TAG, "PlayerView added to ad container (child count: ${adContainer.childCount})")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to setup PlayerView: ${e.message}", e)
        }
    }

    /**
     * Initialize IMA SDK
     */
    @OptIn(UnstableApi::class)
    private fun initImaSdk() {
        try {
            // Runs once per manager. A failure is only logged, and requestAds still builds its own
            // settings.
            val sdkFactory = ImaSdkFactory.getInstance()
            val imaSdkSettings = sdkFactory.createImaSdkSettings()

            // Bật debug mode để xem chi tiết logs từ IMA SDK
            imaSdkSettings.isDebugMode = true
            Log.i(TAG, "IMA SDK settings created (debug mode: ${imaSdkSettings.isDebugMode})")

            // Khởi tạo IMA SDK
            ImaSdkFactory.getInstance().initialize(context, imaSdkSettings)

            Log.i(TAG, "IMA SDK initialized")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to setup IMA SDK: ${e.message}", e)
        }
    }

    /**
     * Request ads và prepare player
     */
    @OptIn(UnstableApi::class)
    fun requestAds(adTagUrl: String? = null) {
        Log.i(TAG, "Requesting ads...")

        Log.i(TAG, "AdContainer: $adContainer, AdOverlay: $adOverlay, PlayerView: $playerView, AdsLoader: $adsLoader")

        // Track ad request initiated
        val bundle = Bundle().apply {
            // A null tag falls back to DEFAULT_AD_TAG_URL, the same value the ad request below
            // uses.
            putString("ad_tag_url", adTagUrl ?: DEFAULT_AD_TAG_URL)
            putLong("timestamp", System.currentTimeMillis())
        }
        trackEvent("ima_ad_request", bundle)

        // Teardown order: detach the loader and the view from the old player before releasing it,
        // then release the old loader. Each request gets a fresh loader whose listeners route to
        // handleAdEvent and handleAdError.
        try {
            // Release existing player và ads loader nếu có
            if (player != null) {
                Log.i(TAG, "Releasing previous ad player")

                // Unlink and release player
                adsLoader?.setPlayer(null)
                playerView?.player = null
                player?.release()
                player = null
            }

            // Release AdsLoader cũ trước khi tạo mới
            if (adsLoader != null) {
                Log.i(TAG, "Releasing previous ImaAdsLoader")
                adsLoader?.release()
                adsLoader = null
            }

            // STEP 1: Tạo NEW ImaAdsLoader cho MỖI ad request
            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
            imaSdkSettings.isDebugMode = true

            adsLoader = ImaAdsLoader.Builder(context)
                .setAdEventListener { adEvent ->
                    handleAdEvent(adEvent)
                }
                .setAdErrorListener { adErrorEvent ->
                    handleAdError(adErrorEvent)
                }
                .setImaSdkSettings(imaSdkSettings)
                .build()

            Log.i(TAG, "New ImaAdsLoader created for this ad request: $adsLoader")

            // Create data source factory
            val dataSourceFactory = DefaultDataSource.Factory(context)
            // The provider given to setLocalAdInsertionComponents reads the adsLoader field when
            // the media source asks for a loader, so it hands out whichever loader is current
            // then. It also requires playerView, and a null view throws into the catch below.
            Log.i(TAG, "DataSource factory created")

            // Create media source factory WITH IMA support
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                .setLocalAdInsertionComponents({ adsConfiguration ->
                    // Trả về adsLoader hiện tại của instance
                    adsLoader!!
                }, playerView!!)

            Log.i(TAG, "MediaSource factory created with IMA components")

            // STEP 2: Tạo ExoPlayer với media source factory
            val newPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()

            Log.i(TAG, "ExoPlayer created: $newPlayer")

            // Link player với view
            playerView?.player = newPlayer
            Log.i(TAG, "PlayerView linked to ExoPlayer")

            // Set player cho ads loader
            adsLoader?.setPlayer(newPlayer)
            Log.i(TAG, "ImaAdsLoader linked to ExoPlayer")

            // Setup player listener - ad events handled by AdEventListener
            newPlayer.addListener(object : androidx.media3.common.Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    Log.d(TAG, "Playback state changed: $playbackState")
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            Log.d(TAG, "Player idle")
                        }
                        Player.STATE_BUFFERING -> {
                            Log.d(TAG, "Player buffering")
                        }
                        Player.STATE_READY -> {
                            Log.d(TAG, "Player ready")
                        }
                        Player.STATE_ENDED -> {
                            Log.i(TAG, "Playback ended")
                            // Hides the overlay when playback ends but does not release the
                            // player. Release comes from the IMA resume, all-done or error events.
                            hideOverlay()
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    Log.d(TAG, "Is playing changed: $isPlaying")
                }
            })

            // Create URI objects
            val contentUri = Uri.parse(CONTENT_URI)
            // The ad tag rides on the media item's ads configuration. The player then hands it to
            // the loader from the provider above.
            val adTagUri = Uri.parse(adTagUrl ?: DEFAULT_AD_TAG_URL)

            Log.i(TAG, "Content URI: $contentUri")
            Log.i(TAG, "Ad tag URI: $adTagUri")

            // Create media item WITH ad tag configuration
            val mediaItemWithAds = MediaItem.Builder()
                .setUri(contentUri)  // Dummy video để trigger IMA
                .setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(adTagUri)
                        .build()
                )
                .build()

            Log.i(TAG, "MediaItem created with ads configuration")

            // Prepare player
            newPlayer.apply {
                setMediaItem(mediaItemWithAds)
                Log.i(TAG, "MediaItem set to player")
                prepare()
                Log.i(TAG, "Player prepared")
                // Set after prepare, so playback starts as soon as the ad or content is ready
                // without a separate play call.
                playWhenReady = true  // Bắt đầu phát ngay khi sẵn sàng
                Log.i(TAG, "Player playWhenReady set to true")
            }

            // KHÔNG show overlay ở đây - sẽ show khi IMA báo content pauses
            Log.i(TAG, "Waiting for CONTENT_PAUSE_REQUESTED to show ad overlay")

            Log.i(TAG, "ExoPlayer prepared with ad tag: ${adTagUrl ?: DEFAULT_AD_TAG_URL}")

            // Assigned only after prepare succeeds. The release check at the top of the next
            // request and every pause, resume and release call key on this field.
            player = newPlayer

        } catch (e: Exception) {
            Log.e(TAG, "Failed to request ads: ${e.message}", e)
            // Any exception while building the loader, player or media item is reported as a
            // generic ad error.
            callback?.onAdError()
        }
    }

    /**
     * Handle ad events
     */
    private fun handleAdEvent(event: AdEvent) {
        // AD_PROGRESS repeats throughout an ad, so it is kept out of the info log.
        if (event.type != AdEvent.AdEventType.AD_PROGRESS) {
            Log.i(TAG, "Ad Event: ${event.type}")
        }

        when (event.type) {
            AdEvent.AdEventType.STARTED -> {
                // Clears the indicator that showOverlay turned on at CONTENT_PAUSE_REQUESTED.
                // Between that event and STARTED, isAdPlaying still returns false.
                adPlaying = true
                // Hide loading indicator khi ad thực sự bắt đầu play
                hideLoadingIndicator()
                callback?.onAdStarted()

                // Track ad started successfully
                val bundle = Bundle().apply {
                    putLong("timestamp", System.currentTimeMillis())
                }
                trackEvent("ima_ad_request_success", bundle)
            }
            AdEvent.AdEventType.COMPLETED -> {
                // adPlaying drops after each ad, but the overlay stays up in case another ad
                // follows before content resumes.
                adPlaying = false
                // KHÔNG hide overlay ở đây - để CONTENT_RESUME_REQUESTED handle
                callback?.onAdCompleted()

                // Track ad completed
                val bundle = Bundle().apply {
                    putLong("timestamp", System.currentTimeMillis())
                }
                trackEvent("ima_ad_completed", bundle)
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // KHI IMA báo content cần pause - lúc này ad ĐÃ SẴN SÀNG!
                // SHOW OVERLAY ở đây
                showOverlay()
                Log.i(TAG, "Ad ready, showing overlay and pausing content")
                callback?.onPauseContentForAd()
            }
            // The ad player is released here, but the loader is kept until the next requestAds or
            // release(). releasePlayer tolerates a repeat call because every step is null-guarded
            // and the field ends null.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // KHI IMA báo content có thể resume - lúc này MỚI ẩn overlay và release player
                hideOverlay()

                // Release ExoPlayer ngay khi ad kết thúc
                releasePlayer()

                callback?.onResumeContent()
            }
            AdEvent.AdEventType.SKIPPED -> {
                adPlaying = false
                // KHÔNG hide overlay ở đây - để CONTENT_RESUME_REQUESTED handle
                callback?.onAdSkipped()

                // Track ad skipped
                val bundle = Bundle().apply {
                    putLong("timestamp", System.currentTimeMillis())
                }
                trackEvent("ima_ad_skipped", bundle)
            }
            AdEvent.AdEventType.CLICKED -> {
                // KHÔNG hide overlay ở đây
                callback?.onAdClicked()

                // Track ad clicked (user interaction)
                val bundle = Bundle().apply {
                    putLong("timestamp", System.currentTimeMillis())
                }
                trackEvent("ima_ad_clicked", bundle)
            }
            // This may follow CONTENT_RESUME_REQUESTED. The second hide and release then act on an
            // already-null player.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                adPlaying = false

                // Ẩn overlay và release ExoPlayer khi tất cả ads hoàn thành
                hideOverlay()
                releasePlayer()

                callback?.onAllAdsCompleted()
            }
            else -> {
                // Các event khác bỏ qua
            }
        }
    }

    /**
     * Handle ad errors
     */
    private fun handleAdError(event: AdErrorEvent) {
        val error = event.error
        Log.e(TAG, "Ad Error: ${error.message}")
        Log.e(TAG, "Error code: ${error.errorCodeNumber}, type: ${error.errorType}")

        // Track ad request failed
        val bundle = Bundle().apply {
            putString("error_message", error.message)
            putInt("error_code", error.errorCodeNumber)
            putString("error_type", error.errorType.name)
        }
        trackEvent("ima_ad_request_failed", bundle)

        // On error the overlay is hidden and the player released, but the loader survives until
        // the next request or release().
        adPlaying = false
        hideOverlay()

        // Release player khi có lỗi
        releasePlayer()

        callback?.onAdError()
    }

    /**
     * Show ad overlay (hiển thị ad và loading)
     */
    private fun showOverlay() {
        // The indicator shows until STARTED or until the overlay is hidden.
        adOverlay.visibility = View.VISIBLE
        // Show loading indicator khi chuyển ads
        loadingIndicator?.visibility = View.VISIBLE
        Log.i(TAG, "Ad overlay shown with loading indicator")
    }

    /**
     * Hide ad overlay sau khi quảng cáo xong
     */
    private fun hideOverlay() {
        adOverlay.visibility = View.GONE
        loadingIndicator?.visibility = View.GONE
        Log.i(TAG, "Ad overlay hidden")
    }

    /**
     * Release ExoPlayer sau khi ad hoàn thành
     */
    private fun releasePlayer() {
        // Only the player is dropped here. adsLoader and playerView stay for reuse.
        Log.i(TAG, "Cleaning up after ad playback")

        // Unlink và release player
        adsLoader?.setPlayer(null)
        playerView?.player = null
        player?.release()
        player = null

        // LƯU Ý: KHÔNG hide overlay ở đây - nơi gọi tự ẩn overlay trước khi release

        Log.i(TAG, "Ad player cleanup completed")
    }

    /**
     * Hide loading indicator khi ad thực sự start
     */
    private fun hideLoadingIndicator() {
        loadingIndicator?.visibility = View.GONE
        Log.i(TAG, "Loading indicator hidden")
    }

    /**
     * Pause ad nếu đang chơi
     */
    fun pauseAd() {
        // Does nothing when no ad player exists.
        player?.pause()
        Log.i(TAG, "Ad paused")
    }

    /**
     * Resume ad nếu đang pause
     */
    fun resumeAd() {
        // Does nothing when no ad player exists.
        player?.play()
        Log.i(TAG, "Ad resumed")
    }

    /**
     * Stop ad và hide overlay ngay lập tức
     * Dùng khi user swipe sang video khác
     */
    @OptIn(UnstableApi::class)
    fun stopAndHideAd() {
        // No callback fires on this path. The caller must resume its own content.
        Log.i(TAG, "Stopping ad and hiding overlay (user swiped)")

        // Stop ad playback
        player?.stop()

        // Hide overlay ngay lập tức
        hideOverlay()

        // Cleanup resources
        releasePlayer()

        // adPlaying is true only from STARTED until COMPLETED, SKIPPED, ALL_ADS_COMPLETED, an
        // error, a stop or release.
        adPlaying = false
        Log.i(TAG, "Ad stopped and hidden")
    }

    /**
     * Kiểm tra xem có đang chơi ad không
     */
    fun isAdPlaying(): Boolean = adPlaying

    /**
     * Release tất cả resources
     */
    @OptIn(UnstableApi::class)
    fun release() {
        // After this call playerView is null, so a later requestAds fails into its catch and
        // reports onAdError. The callback is kept.
        Log.i(TAG, "Releasing resources...")

        try {
            adPlaying = false
            hideOverlay()

            // Unlink and release player
            adsLoader?.setPlayer(null)
            playerView?.player = null
            player?.release()
            player = null

            // Always release AdsLoader in release()
            adsLoader?.release()
            adsLoader = null

            // Undoes the addView made in setupPlayerView.
            adContainer.removeView(playerView)
            playerView = null

            Log.i(TAG, "Resources released")
        } catch (e: Exception) {
            Log.e(TAG, "Error releasing resources: ${e.message}", e)
        }
    }

    /**
     * Set callback for content playback control
     */
    fun setContentPlaybackCallback(callback: ContentPlaybackCallback) {
        // Only one callback is held, and a new one replaces the old. Errors raised before this is
        // set are only logged.
        this.callback = callback
    }

    /**
     * Helper to track events via AnalyticsManager
     */
    private fun trackEvent(eventName: String, bundle: Bundle? = null) {
        // The config is read on every event. Any failure is logged and never reaches the ad flow.
        try {
            // Check if event tracking is enabled in RateConfig
            val rateConfig = RateConfigManager.getInstance()
            val imaAdConfig = rateConfig.getImaAdConfig()

            if (imaAdConfig.enableEventTracking) {
                AnalyticsManager.getInstance().logEvent(eventName, bundle)
                Log.d(TAG, "Event logged: $eventName")
            } else {
                Log.d(TAG, "Event tracking disabled, skipping: $eventName")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to log event: $eventName", e)
        }
    }
}
