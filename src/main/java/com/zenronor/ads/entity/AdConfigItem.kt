package com.zenronor.ads.entity

import java.io.Serializable

/**
 * 广告序列类
 */
data class AdConfigItem(
    val adId: String
) : Serializable
