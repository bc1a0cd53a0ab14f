/*
 * Pairs one mediation adapter with mutable slots for each ad format it may load (banner view,
 * interstitial, rewarded, app open) and the listener for ad events. It has no logic of its own, so
 * callers set and read these fields directly.
 */
package dramerex

import android.view.View
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationRewardedAd
import unnamed.AdEventListener
import unnamed.AdapterHolder2

class MediationAdWrapper(adapter: Adapter) : AdapterWrapper(adapter), AdapterHolder2 {
    @JvmField
    var bannerView: View? = null
    @JvmField
    var interstitialAd: MediationInterstitialAd? = null
    @JvmField
    var rewardedAd: MediationRewardedAd? = null
    @JvmField
    var appOpenAd: MediationAppOpenAd? = null
    @JvmField
    var listener: AdEventListener? = null

}
