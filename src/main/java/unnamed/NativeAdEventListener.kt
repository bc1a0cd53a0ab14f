package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback

/** The ad SDK's error of an ad that failed to show. */
typealias AdShowError = FullScreenContentError

/**
 * A native ad's event callback under the names the app's trackers implement: the impression is the
 * ad shown, revenue the paid event.
 */
interface NativeAdEventListener : NativeAdEventCallback {
    fun onAdShown()

    fun onAdClosed()

    fun onAdFailedToShow(adError: AdShowError)

    fun onPaidEvent(adValue: AdValue)

    override fun onAdImpression() = onAdShown()

    override fun onAdDismissedFullScreenContent() = onAdClosed()

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) =
        onAdFailedToShow(fullScreenContentError)

    override fun onAdPaid(value: AdValue) = onPaidEvent(value)
}
