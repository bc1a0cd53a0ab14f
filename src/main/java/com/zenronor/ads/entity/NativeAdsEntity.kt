package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * 原生广告实体
 * @param nativeAd 原生广告holder
 * @param property 广告属性
 */
data class NativeAdsEntity(
    /**
     * 原生广告holder
     */
    var nativeAd: NativeAd?,
    /**
     * 广告属性
     */
    var property: AdsProperty,
    /**
     * 原生大小
     */
    var adSize: NativeAdSize
) : Serializable
