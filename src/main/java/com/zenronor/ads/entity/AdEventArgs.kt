package com.zenronor.ads.entity

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat

import java.io.Serializable

/**
 * 广告错误回调类
 */
data class AdEventArgs(
    val adFormat: AdFormat,
    val adPlatform: String,
    val adId: String,
    val adIndex: Int,
    val errorCode: Int,
    val errorMessage: String
) : Serializable
