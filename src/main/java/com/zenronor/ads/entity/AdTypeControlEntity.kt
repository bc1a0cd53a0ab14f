package com.zenronor.ads.entity

import java.io.Serializable

/**
 * 广告控制类
 */
data class AdTypeControlEntity(
    /**
     * 广告id类
     */
    val adsIds: List<String> = emptyList(),
    /**
     * 广告序列类
     */
    val adSequenceConfigs: List<AdConfigItem> = emptyList(),
    /**
     * 广告开关
     */
    var enable: Boolean = false,
    /**
     * 最大缓存广告 单个adid类型
     */
    var maxAdCache: Int = 2,
    /**
     * 广告请求超时
     */
    var adRequestTimeout: Int = 60 * 1000,
    /**
     * 广告请求重试次数
     */
    var adRequestRetry: Int = 10,
    /**
     * 广告请求重试时间间隔
     */
    var adRequestRetryInterval: Int = 60 * 1000,
    /**
     * 广告展示间隔
     */
    var adShowInterval: Int = 0,
    /**
     * 最大展示广告个数
     */
    var maxShowAdsCount: Int = -1
) : Serializable
