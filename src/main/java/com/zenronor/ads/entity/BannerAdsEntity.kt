/*
 * Pairs a nullable banner AdView with the AdsProperty tracking its load and show state.
 */
package com.zenronor.ads.entity

import com.google.android.libraries.ads.mobile.sdk.banner.AdView

import java.io.Serializable

data class BannerAdsEntity(
    var bannerAd: AdView?,
    var property: AdsProperty
) : Serializable
