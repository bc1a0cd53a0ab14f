// Stand-in for Pangle's interstitial ad listener (not served): the events DelegateHolder forwards.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
