package com.zenronor.ads.util

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat

/**
 * Where the ad module sends its revenue and impression events; AnalyticsManager implements it.
 */
interface EventReport {
    fun reportAdsShowCountValueXDay(showCount: Int, value: Float, currency: String, adFormat: AdFormat)

    fun reportAdsLTVOneDay(value: Float, currency: String)

    fun reportEvent(category: String, vararg params: Pair<String, Any>)

    fun reportValueEvent(category: String, value: Float, currency: String, vararg params: Pair<String, Any>)

    fun reportAdImpressionForThirdParty(value: Float, currency: String, vararg params: Pair<String, Any>)
}
