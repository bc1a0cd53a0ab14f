/*
 * Sets up a black PlayerView with no controller inside the ad container and initializes the IMA
 * SDK at construction, then offers two teardown paths. cleanup detaches the listener, unbinds the
 * view and releases only the player, leaving the ads loader and the view in place. release does
 * the same, and also hides the overlay, releases the ads loader, removes the view and nulls every
 * field, after which cleanup finds nothing left to release. The adsLoader and player fields are
 * assigned outside this class and are only cleared here. A static helper logs analytics events
 * only when cached configuration enables tracking.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * Manager class for handling IMA ad playback using ExoPlayer.
 */
class ExoImaAdManager(
    val context: Context,
    val adContainer: FrameLayout,
    val adOverlay: FrameLayout,
    val progressBar: ProgressBar?
) {
    /**
     * Null until assigned elsewhere; both teardown paths clear its listener before releasing
     * anything, so it stops reporting to the old listener.
     */
    var adsLoader: AdsMediaLoader? = null
    var player: PlayerImpl? = null
    var playerView: PlayerView? = null
    var adErrorHolder: AdErrorHolder? = null
    /**
     * Only ever written here by release, which sets it to false.
     */
    var isActive: Boolean = false

    init {
        // The view setup and the SDK setup each have their own try, so a failure in one does not
        // stop the other, and construction does not throw from either.
        try {
            // Create PlayerView for ad playback - always attach immediately
            playerView = PlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                useController = false // Hide controller
                setBackgroundColor(android.graphics.Color.BLACK)
            }
            
            // Always attach PlayerView to ad container immediately
            playerView?.let { playerViewRef ->
                adContainer.addView(playerViewRef)
                android.util.Log.i("ExoImaAdManager", "PlayerView added to ad container (child count: ${adContainer.childCount})")
            }
        } catch (e: Exception) {
            android.util.Log.e("ExoImaAdManager", "Failed to setup PlayerView: ${e.message}", e)
        }

        try {
            // Initialize IMA SDK settings
            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                setDebugMode(true)
            }
            
            android.util.Log.i("ExoImaAdManager", "IMA SDK settings created (debug mode: ${imaSdkSettings.isDebugMode})")
            
            // Initialize IMA SDK
            ImaSdkFactory.getInstance().initialize(context, imaSdkSettings)
            android.util.Log.i("ExoImaAdManager", "IMA SDK initialized")
        } catch (e: Exception) {
            android.util.Log.e("ExoImaAdManager", "Failed to setup IMA SDK: ${e.message}", e)
        }
        
        android.util.Log.i("ExoImaAdManager", "ExoImaAdManager initialized")
    }

    /**
     * Release all resources and remove view from hierarchy.
     */
    fun release() {
        android.util.Log.i("ExoImaAdManager", "Releasing resources...")
        
        // All steps share one try, so an exception partway skips the remaining steps and leaves
        // the later fields non-null.
        try {
            isActive = false
            
            hideOverlay()
            
            adsLoader?.setListener(null)
            
            // Release Player
            playerView?.player = null
            player?.release()
            player = null
            
            // Release AdsLoader
            adsLoader?.release()
            adsLoader = null
            
            // Remove PlayerView from hierarchy
            playerView?.let { 
                adContainer.removeView(it)
            }
            playerView = null
            
            android.util.Log.i("ExoImaAdManager", "Resources released")
            
        } catch (e: Exception) {
            android.util.Log.e("ExoImaAdManager", "Error releasing resources: ${e.message}", e)
        }
    }

    /**
     * Hide the ad overlay and progress bar
     */
    fun hideOverlay() {
        // Hide overlay
        adOverlay.visibility = View.GONE
        progressBar?.visibility = View.GONE
        android.util.Log.i("ExoImaAdManager", "Ad overlay hidden")
    }

    /**
     * Cleanup after ad playback
     */
    fun cleanup() {
        // Unlike release, this leaves the overlay as it is, keeps the ads loader and keeps the
        // PlayerView in the container. It has no try, so exceptions reach the caller.
        android.util.Log.i("ExoImaAdManager", "Cleaning up after ad playback")
        
        // Remove listener
        adsLoader?.setListener(null)
        
        // Detach player from view
        playerView?.player = null
        
        // Release player
        player?.release()
        player = null
        
        android.util.Log.i("ExoImaAdManager", "Ad player cleanup completed")
    }

    companion object {
        /**
         * Track an analytics event, respecting the event tracking setting.
         */
        @JvmStatic
        fun trackEvent(eventName: String, eventData: Bundle?) {
            try {
                // Configs are reloaded on every call, so the tracking flag is read fresh each
                // time. Any exception from loading or logging is caught and logged, never thrown.
                Cache.loadConfigs()
                
                // Only track if event tracking is enabled
                if (Cache.eventConfig.enableEventTracking) {
                    Analytics.getInstance().logEvent2(eventName, eventData)
                    android.util.Log.d("ExoImaAdManager", "Event logged: $eventName")
                } else {
                    android.util.Log.d("ExoImaAdManager", "Event tracking disabled, skipping: $eventName")
                }
            } catch (e: Exception) {
                android.util.Log.e("ExoImaAdManager", "Failed to log event: $eventName", e)
            }
        }
    }
}
