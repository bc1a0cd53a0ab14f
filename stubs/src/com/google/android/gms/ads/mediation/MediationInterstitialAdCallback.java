// Stand-in for Google Mobile Ads' mediation interstitial callback (not served).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
