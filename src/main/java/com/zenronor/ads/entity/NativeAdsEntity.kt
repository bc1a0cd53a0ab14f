package com.zenronor.ads.entity

import java.io.Serializable

import unnamed.NativeAdHolder

/**
 * 原生广告实体
 * @param nativeAd 原生广告holder
 * @param property 广告属性
 */
data class NativeAdsEntity(
    /**
     * 原生广告holder
     */
    var nativeAd: NativeAdHolder?,
    /**
     * 广告属性
     */
    var property: AdsProperty,
    /**
     * 原生大小
     */
    var adSize: NativeAdSize
) : Serializable
