// Stand-in for the Pangle mediation adapter's native ad (not served): x is the callback it reports
// to, under the name DelegateHolder reads.
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class PangleNativeAd {
    public MediationNativeAdCallback x;
}
