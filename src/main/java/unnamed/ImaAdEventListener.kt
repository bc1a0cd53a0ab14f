/*
 * Turns IMA ad events into changes on the shared ExoImaAdManager. It shows or hides the ad
 * container and loading indicator, pauses or resumes the content player, keeps isAdPlaying current
 * and sends analytics events. CONTENT_PAUSE_REQUESTED shows the overlay and pauses content.
 * STARTED hides the indicator and marks an ad as playing. CONTENT_RESUME_REQUESTED and
 * ALL_ADS_COMPLETED hide the container and reset ad state. COMPLETED, CLICKED and SKIPPED log
 * analytics events, and COMPLETED and SKIPPED also clear isAdPlaying.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

class ImaAdEventListener(@JvmField val manager: ExoImaAdManager) : AdEventListener {

    override fun onAdEvent(event: AdEvent) {
        // AD_PROGRESS is kept out of the log; every other event type is logged before it is
        // handled.
        if (event.type != AdEventType.AD_PROGRESS) {
             Log.i("ExoImaAdManager", "Ad Event: ${event.type}")
        }

        // The indicator may be null, and each use below is skipped when it is absent.
        val loadingIndicator = manager.loadingIndicator // Get a reference to the indicator

        when (event.type) {
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // Ad is ready, show the ad container and pause the content video
                manager.adContainer.visibility = View.VISIBLE
                loadingIndicator?.visibility = View.VISIBLE
                 Log.i("ExoImaAdManager", "Ad overlay shown with loading indicator")
                 Log.i("ExoImaAdManager", "Ad ready, showing overlay and pausing content")

                // Runs only when a player holder is set; its player is cast to ContentPlayer and
                // kept from playing while the ad shows.
                manager.playerHolder?.let {
                    (it.player as ContentPlayer).playWhenReady = false
                }
            }

            AdEventType.STARTED -> {
                // Ad has started, hide the loading indicator
                manager.isAdPlaying =true
                loadingIndicator?.visibility = View.GONE
                 Log.i("ExoImaAdManager", "Loading indicator hidden")
                manager.playerHolder?.let {
                    LogUtil.logInfo(
                        "VideoPlayerHelper",
                      "IMA: Ad started"
                    )
                }
                val bundle = Bundle()
                bundle.putLong("timestamp", System.currentTimeMillis())
                ExoImaAdManager.logEvent(
                    "ima_ad_request_success",
                    bundle
                )
            }

            AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Ads are done for now, resume the content video
                manager.hideAdContainer()
                manager.resetAdState()
                manager.playerHolder?.let {
                    (it.player as ContentPlayer).play()
                }
            }

            AdEventType.ALL_ADS_COMPLETED -> {
                // All ads are complete
                manager.isAdPlaying =false
                manager.hideAdContainer()
                manager.resetAdState()
            }

            // A single finished ad leaves the container visible; only the resume or all-completed
            // events hide it.
            AdEventType.COMPLETED ->{
                manager.isAdPlaying =false
                manager.playerHolder?.let {
                    LogUtil.logInfo(
                        "VideoPlayerHelper",
                       "IMA: Ad completed"
                    )
                }
                val bundle =  Bundle()
                bundle.putLong("timestamp", System.currentTimeMillis())
                ExoImaAdManager.logEvent(
                    "ima_ad_completed",
                    bundle
                )
            }

            // A click changes no player or view state and is only recorded.
            AdEventType.CLICKED ->{
                val bundle =  Bundle()
                bundle.putLong("timestamp", System.currentTimeMillis())
                ExoImaAdManager.logEvent(
                    "ima_ad_clicked",
                    bundle
                )
            }

            AdEventType.SKIPPED ->{
                manager.isAdPlaying =false
                val bundle =  Bundle()
                bundle.putLong("timestamp", System.currentTimeMillis())
                ExoImaAdManager.logEvent(
                    "ima_ad_skipped",
                    bundle
                )
            }
            else -> {
            }
        }
    }
}
