// Stand-in for com.google.android.libraries.ads.mobile.sdk.common.AdFormat (the next-gen Google Mobile
// Ads SDK, not served): the ad formats the code names.
package com.google.android.libraries.ads.mobile.sdk.common;

public enum AdFormat {
    APP_OPEN_AD,
    BANNER,
    CUSTOM_NATIVE,
    ICON,
    INTERSTITIAL,
    NATIVE,
    REWARDED,
    REWARDED_INTERSTITIAL
}
