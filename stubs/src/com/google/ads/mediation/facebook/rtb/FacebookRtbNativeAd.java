// Stand-in for the Meta mediation adapter's bidding native ad (not served): v is the callback it
// reports to, under the name DelegateHolder reads.
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback v;
}
