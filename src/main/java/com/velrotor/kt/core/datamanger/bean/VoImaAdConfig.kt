/*
 * IMA ad settings with defaults that enable ads and event tracking; helpers pick the tag URL to
 * use and turn second values into milliseconds.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoImaAdConfig(
    // 是否启用广告
    var adEnabled: Boolean = true,
    // 是否使用测试广告
    var useTestAd: Boolean = false,
    // 真实广告URL
    var adTagUrl: String = "",
    // 触发广告的时间点（秒）
    var adTriggerTimeSeconds: Int = 10,
    // 最小观看时长才插广告（秒）
    var minWatchDurationSeconds: Int = 5,
    // 是否启用广告事件跟踪
    var enableEventTracking: Boolean = true
) : Serializable {

    companion object {
        // Google官方测试广告URL（可跳过）
        const val TEST_AD_TAG_URL =
            "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&correlator="
    }

    // 获取实际使用的广告URL
    fun getActualAdTagUrl(): String {
        // When useTestAd is true, the configured adTagUrl is ignored whatever it holds.
        return if (useTestAd) {
            TEST_AD_TAG_URL
        } else {
            adTagUrl
        }
    }

    // 转换为毫秒
    fun getAdTriggerTimeMs(): Long = adTriggerTimeSeconds * 1000L
    /**
     * Multiplying by 1000L widens to Long first, so the default 5 gives 5000 ms without Int
     * overflow.
     */
    fun getMinWatchDurationMs(): Long = minWatchDurationSeconds * 1000L
}
