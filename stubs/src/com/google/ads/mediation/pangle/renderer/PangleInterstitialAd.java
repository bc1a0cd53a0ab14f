// Stand-in for the Pangle mediation adapter's interstitial (not served): e is the callback it
// reports to, under the name DelegateHolder reads.
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class PangleInterstitialAd {
    public MediationInterstitialAdCallback e;
}
