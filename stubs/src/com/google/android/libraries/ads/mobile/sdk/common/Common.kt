// Stand-in for the next-gen Google Mobile Ads SDK's common types (com.google.android.libraries.ads.mobile.sdk,
// not served): the ad formats the code names.
package com.google.android.libraries.ads.mobile.sdk.common

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD }
