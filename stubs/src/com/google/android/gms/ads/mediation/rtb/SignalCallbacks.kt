// Stand-in for play-services-ads' bidding signal callbacks (not served).
package com.google.android.gms.ads.mediation.rtb

import com.google.android.gms.ads.AdError

interface SignalCallbacks {
    fun onSuccess(signals: String)
    fun onFailure(adError: AdError)
}
