// Stand-in for Google Mobile Ads' mediation native callback (not served).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void reportAdImpression();

    void reportAdClicked();

    void onVideoComplete();
}
