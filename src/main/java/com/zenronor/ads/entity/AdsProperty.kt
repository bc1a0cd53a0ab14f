package com.zenronor.ads.entity

import java.io.Serializable

import com.google.android.libraries.ads.mobile.sdk.common.AdValue

/**
 * 广告属性
 * - 加载状态
 * - 显示状态
 * - 最后请求时间
 * - 错误计数
 */
data class AdsProperty(
    val adId: String,
    val index: Int,
    var isLoading: Boolean,
    var isShowing: Boolean,
    var lastRequestTime: Long,
    var isLoaded: Boolean,
    var loadTime: Long,
    var adPlatform: String,
    var errorCount: Int,
    var errorCode: Int = -1,
    var errorMessage: String?,
    var lastAdValue: AdValue?,
    var adSource: String = "",
) : Serializable
