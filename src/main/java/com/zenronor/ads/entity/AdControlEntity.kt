package com.zenronor.ads.entity

import java.io.Serializable

/**
 *  广告总控制类
 */
data class AdControlEntity(
    //是否展示广告
    var enable: Boolean = false,
    //广告请求间隔
    var adRequestInterval: Long = 6 * 1000,
    //LTV最小金额等级
    var ltvLevel: Double = 0.001,
    //冷启动时间
    var coldStartDelay: Long = 1 * 60 * 1000,
    //调试模式
    var isDebug: Boolean = false,
) : Serializable
