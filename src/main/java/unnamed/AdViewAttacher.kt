/*
 * Puts a banner's view into an AdView when invoked. The AdView is emptied, then the view is taken,
 * built for the Activity if the AdView's context is one. The view is detached from any old parent
 * before it is added.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.banner.AdView

class AdViewAttacher(
  private val adView: AdView,
  private val banner: BannerAd
) : suspend (LaunchScope) -> Unit {

  override suspend fun invoke(scope: LaunchScope) {
    val banner = banner
    val ctx = adView.context
    val activity: Activity? = if (ctx is Activity) ctx else null

    adView.removeAllViews()
    adView.a = banner
    adView.b = banner.adSize
    adView.b()

    val bannerView: View =
      if (activity == null) banner.getView() else banner.getView(activity)

    val oldParent = bannerView.parent
    if (oldParent is ViewGroup) {
      val responseInfo = banner.responseInfo.b()
      dramerex.mt0.c(
        "Banner view provided from $responseInfo already has a parent " +
          "view. Removing its old parent."
      )
      // addView throws if the child still has a parent.
      oldParent.removeView(bannerView)
    }

    adView.addView(bannerView)
  }

}
