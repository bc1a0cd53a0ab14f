package com.zenronor.ads.util

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat

/**
 * Where the ad layer sends its events and revenue (implemented by the app's AnalyticsManager).
 */
interface EventReport {
    fun reportEvent(category: String, vararg params: Pair<String, Any>)

    fun reportValueEvent(category: String, value: Float, currency: String, vararg params: Pair<String, Any>)

    fun reportAdsLTVOneDay(value: Float, currency: String)

    fun reportAdsShowCountValueXDay(showCount: Int, value: Float, currency: String, adFormat: AdFormat)

    fun reportAdImpressionForThirdParty(value: Float, currency: String, vararg params: Pair<String, Any>)
}
