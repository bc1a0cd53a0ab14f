package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * 全屏广告实体
 * @param interstitialAd 全屏广告
 * @param property 广告属性
 *
 */
data class FullAdsEntity(
    /**
     * 全屏广告
     */
    var interstitialAd: InterstitialAd?,
    /**
     * 广告属性
     */
    var property: AdsProperty
) : Serializable
