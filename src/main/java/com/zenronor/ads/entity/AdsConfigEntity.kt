package com.zenronor.ads.entity

import java.io.Serializable

/**
 * 广告配置实体类
 */
data class AdsConfigEntity(
    val adControl: AdControlEntity,
    val ngsAdConfig: AdTypeControlEntity? = null,
    val rewardFullAdConfig: AdTypeControlEntity? = null,// RewardAd
    val rewardVideoAdConfig2: AdTypeControlEntity? = null, //RewardVideoAd
    val openAdConfig: AdTypeControlEntity? = null, //OpenAd
    val bannerAdConfig: AdTypeControlEntity? = null, //BannerAd
    val nativeMediumAdConfig: AdTypeControlEntity? = null, //NativeAd
    val nativeFullAdConfig: AdTypeControlEntity? = null, //FullNativeAd
    val logConfig: LogConfigEntity? = null, //LogConfig
    val configVersion: String = "20260203-local"
) : Serializable
