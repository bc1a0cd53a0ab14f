package com.velrotor.kt.core.datamanger.bean

/**
 * 支付配置
 */
data class VoPayConfig(
    /** 全部解锁广告最大拦截次数 */
    var adInterceptCount: Int = 5,
    /** 全部解锁广告间隔集数 */
    var adEpisodeNum: Int = 3,
    /** 倒计时：折扣倒计时 */
    var discountCountdown: Int = 180,
    /** 折扣概率 */
    var discountProbability: Int = 50,
    /** 单次能买多少集 */
    var coinBatchSize: Int = 50,
    /** 全部解锁订阅按钮最大拦截次数 */
    var subInterceptCount: Int = 500
)
