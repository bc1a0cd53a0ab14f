package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd

/**
 * 全屏激励广告实体
 * @param rewardFullAd 全屏激励广告
 * @param property 广告属性
 * @param rewardSuccess 是否达到奖励
 *
 */
data class RewardFullAdsEntity(
    /**
     * 全屏激励广告
     */
    var rewardFullAd: RewardedInterstitialAd?,
    /**
     * 广告属性
     */
    var property: AdsProperty,
    /**
     * 是否达到奖励
     */
    var rewardSuccess: Boolean
) : Serializable
