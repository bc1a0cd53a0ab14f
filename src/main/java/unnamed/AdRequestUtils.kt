package unnamed

import android.os.Bundle

import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.gson.JsonObject

/**
 * Collection of utilities for dealing with [BaseAdRequest2] and related data.
 */
object AdRequestUtils {

  /**
   * Extras are keyed by the adapter's runtime class name, so a subclass needs its own entry. A
   * missing entry yields a new empty Bundle, never null.
   */
  fun getAdapterExtras(baseRequest: BaseAdRequest2, adapter: MediationExtrasReceiver): Bundle {
    return baseRequest.extras[adapter.javaClass.name] as Bundle? ?: Bundle()
  }

  /**
   * Converts a JSON value into a mapping of string key-value pairs in a [Bundle].
   *
   * Values that cannot be read as a string are skipped, and the content rating is left out.
   */
  fun toServerParametersBundle(serverParameterData: JsonObject): Bundle {
    val bundle = Bundle()
    for (key in serverParameterData.keySet()) {
      try {
        val value = serverParameterData[key].asString
        bundle.putString(key, value)
      } catch (ignored: IllegalStateException) {
      } catch (ignored: UnsupportedOperationException) {
        // A null or an object value.
      }
    }
    // This runs after the loop, so the rating is dropped even when it was a valid string.
    // getMaxAdContentRating reads it from the JSON instead.
    bundle.remove("max_ad_content_rating")
    return bundle
  }

  fun toNativeAdOptions(nativeRequest: NativeRequest): NativeAdOptions {
    val builder: NativeAdOptions.Builder = NativeAdOptions.Builder()

    val mediaAspectRatioInt: Int =
      when (nativeRequest.mediaAspectRatio()) {
        MediaAspectRatio.ANY -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
        MediaAspectRatio.LANDSCAPE -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
        MediaAspectRatio.PORTRAIT -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
        MediaAspectRatio.SQUARE -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE
        MediaAspectRatio.UNKNOWN -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN
      }
    builder.setMediaAspectRatio(mediaAspectRatioInt)

    val adChoicesPlacementInt: Int =
      when (nativeRequest.adChoicesPlacement()) {
        AdChoicesPlacement.BOTTOM_LEFT -> NativeAdOptions.ADCHOICES_BOTTOM_LEFT
        AdChoicesPlacement.BOTTOM_RIGHT -> NativeAdOptions.ADCHOICES_BOTTOM_RIGHT
        AdChoicesPlacement.TOP_LEFT -> NativeAdOptions.ADCHOICES_TOP_LEFT
        AdChoicesPlacement.TOP_RIGHT -> NativeAdOptions.ADCHOICES_TOP_RIGHT
      }
    builder.setAdChoicesPlacement(adChoicesPlacementInt)

    // Each direction maps to the library's swipe direction. Any other value maps to 0.
    val switchInt: Int =
      when (nativeRequest.clickGestureDirection()) {
        ClickDirection.UP -> NativeAdOptions.SWIPE_GESTURE_DIRECTION_UP
        ClickDirection.DOWN -> NativeAdOptions.SWIPE_GESTURE_DIRECTION_DOWN
        ClickDirection.LEFT -> NativeAdOptions.SWIPE_GESTURE_DIRECTION_LEFT
        ClickDirection.RIGHT -> NativeAdOptions.SWIPE_GESTURE_DIRECTION_RIGHT
        else -> 0
      }
    builder.enableCustomClickGestureDirection(
      switchInt,
      nativeRequest.isCustomClickGestureEnabled()
    )
    builder.setRequestCustomMuteThisAd(nativeRequest.isRequestCustomMuteThisAd())

    val videoOptionsBuilder: VideoOptions? =
      nativeRequest.videoSettings()?.run {
        VideoOptions.Builder()
          .setStartMuted(startMuted)
          .setClickToExpandRequested(clickToExpand)
          .setCustomControlsRequested(customControls)
          .build()
      }

    // Video options are set only when videoSettings() is non-null. Otherwise the builder keeps its
    // defaults.
    videoOptionsBuilder?.run { builder.setVideoOptions(this) }

    return builder.build()
  }

  /**
   * Returns the max ad content rating as a [String] that can be used by the Google Mobile Ads SDK.
   *
   * If the [serverParameterData] provides the content rating, that will be used. If not, then the
   * request configuration setting will be used.
   */
  fun getMaxAdContentRating(
    serverParameterData: JsonObject,
    requestConfiguration: AdRequestConfiguration
  ): String {

    // A rating from the server takes precedence over the request configuration, even when the
    // configuration sets one.
    if (serverParameterData.has("max_ad_content_rating")) {
      return serverParameterData["max_ad_content_rating"].asString
    }

    return requestConfiguration.maxAdContentRating.value
  }
}
