/*
 * Builds a mediation adapter by reflection from a class name and wraps it according to the
 * request: RTB adapters, format-specific adapters, or general Adapter instances. A failure while
 * loading or constructing the class, or an instance that fits no branch, results in null.
 */
package unnamed

import dramerex.dr2
import dramerex.ll1
import dramerex.nu2
import dramerex.z12
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

class MediationAdapterFactory {

    fun createAdapter(
        adapterClassName: String,
        isRtb: Boolean = false,
        skipFormatAdapter: Boolean = false,
        requestType: dr2 = dr2.UNKNOWN,
    ): MediationAdapterWrapper? {
        try {
            // Needs an accessible no-argument constructor; ClassNotFoundException or a missing
            // constructor lands in the catch and gives null.
            val instance = Class.forName(adapterClassName).getDeclaredConstructor().newInstance()
            // With isRtb, only an RtbAdapter is accepted; anything else returns null without
            // trying the other wrappers.
            if (isRtb) {
                if (instance is RtbAdapter) {
                    return nu2(instance)
                }
            } else {
                if (instance is MediationAdapter) {
                    // The instance must implement the interface for the requested format;
                    // dr2.UNKNOWN matches none, so an UNKNOWN request never uses z12 and goes
                    // straight to the Adapter check.
                    val matchesFormat = requestType == dr2.BANNER && instance is MediationBannerAdapter ||
                        requestType == dr2.INTERSTITIAL && instance is MediationInterstitialAdapter ||
                        requestType == dr2.NATIVE && instance is MediationNativeAdapter
                    if (matchesFormat && !skipFormatAdapter) {
                        return z12(instance)
                    }
                }
                // Also reached when the format does not match or when skipFormatAdapter is true.
                if (instance is Adapter) {
                    return ll1(instance)
                }
            }
        } catch (e: Exception) {
            // 无法创建的适配器返回 null
        }
        return null
    }
}
