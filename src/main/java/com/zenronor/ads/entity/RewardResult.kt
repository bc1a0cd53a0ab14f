package com.zenronor.ads.entity

/**
 * 激励广告结果
 *
 */
enum class RewardResult {
    /**
     * 不支持
     */
    NOT_SUPPORT,

    /**
     * 不够加载显示到异常
     */
    NOT_READY,

    /**
     * 取消
     */
    CANCEL,

    /**
     * 成功
     */
    SUCCESS
}
