package com.zenronor.ads.entity

/**
 * 原生广告尺寸
 *
 */
enum class NativeAdSize {
    /**
     * 中型
     */
    MEDIUM,

    /**
     * 全屏
     */
    FULL
}
