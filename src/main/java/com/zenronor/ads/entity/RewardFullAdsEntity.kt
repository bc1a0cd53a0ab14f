package com.zenronor.ads.entity

import java.io.Serializable

import unnamed.RewardFullAd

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
    var rewardFullAd: RewardFullAd?,
    /**
     * 广告属性
     */
    var property: AdsProperty,
    /**
     * 是否达到奖励
     */
    var rewardSuccess: Boolean
) : Serializable
