package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd

/**
 * 开屏广告实体
 * @param openAd 开屏广告
 * @param property 广告属性
 *
 */
data class OpenAdsEntity(
    /**
     * 开屏广告
     */
    var openAd: AppOpenAd?,
    /**
     * 广告属性
     */
    var property: AdsProperty
) : Serializable
