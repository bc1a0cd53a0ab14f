/*
 * Builds an hr2 container around the view held by a ya1 and returns it inside a ResultHolder,
 * paired with the holder through bl. The suspending call throws IllegalStateException while gt0.b
 * is set. It reads a CoroutineContext from the fb0 instance's w field but uses it only when called
 * off the main thread.
 */
package unnamed

import android.os.Looper

import kotlin.coroutines.CoroutineContext

import dramerex.bl
import dramerex.fb0
import dramerex.gt0
import dramerex.hr2
import dramerex.ya1

internal class AdViewFactory {

  suspend fun createAdView(adViewHolder: ya1): ResultHolder {
    if (gt0.b) {
      throw IllegalStateException(
        "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
      )
    }

    val sdkContext =
      (gt0.a.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0)
        .w
        .get() as CoroutineContext

    // The container is built directly on the main thread, otherwise inside the SDK context
    val adContainerView: hr2 =
      if (Looper.getMainLooper() == Looper.myLooper()) {
        val adSize = adViewHolder.k()
        val context = adViewHolder.k.context
        val container = hr2(context, adSize)
        container.addView(adViewHolder.k)
        container
      } else {
        // Both branches run the same four steps, so any change to how the container is built must
        // be made in both.
        CoroutineBuilders.withContext(sdkContext) {
          val adSize = adViewHolder.k()
          val context = adViewHolder.k.context
          val container = hr2(context, adSize)
          container.addView(adViewHolder.k)
          container
        }
      }

    return ResultHolder(bl(adViewHolder, adContainerView))
  }
}
