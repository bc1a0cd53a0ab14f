/*
 * Pairs a nullable rewarded ad with its AdsProperty and a flag recording whether the reward was
 * earned, as a serializable data class.
 */
package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

/**
 * 广告实体
 * @param rewardVideoAd 激励视频广告
 * @param property 广告属性
 * @param rewardSuccess 是否达到奖励
 *
 */
data class RewardVideoAdsEntity(
    var rewardVideoAd: RewardedAd?,
    var property: AdsProperty,
    var rewardSuccess: Boolean
) : Serializable {

    /**
     * Replaces the generated toString with the same "RewardVideoAdsEntity(field=value, ...)"
     * layout built by hand.
     */
    override fun toString(): String {
        // A null rewardVideoAd is appended as the text "null".
        return StringBuilder()
            .append("RewardVideoAdsEntity(rewardVideoAd=").append(rewardVideoAd)
            .append(", property=").append(property)
            .append(", rewardSuccess=").append(rewardSuccess)
            .append(")")
            .toString()
    }
}
