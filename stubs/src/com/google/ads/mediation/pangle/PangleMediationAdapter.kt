// Stand-in for the AdMob mediation adapter of Pangle (com.google.ads.mediation:pangle, not served):
// its log tag and its SDK-error builder.
package com.google.ads.mediation.pangle

import com.google.android.gms.ads.AdError

class PangleMediationAdapter {
    companion object {
        const val TAG = "PangleMediationAdapter"
    }
}

object PangleConstants {
    const val ERROR_SDK_DOMAIN = "com.pangle.ads"

    @JvmStatic
    fun createSdkError(code: Int, message: String): AdError = AdError(code, message, ERROR_SDK_DOMAIN)
}
