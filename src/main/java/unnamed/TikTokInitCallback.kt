/*
 * Logs TikTok Business SDK init success, or the failure code and message, at debug level.
 */
package unnamed

import com.tiktok.TikTokBusinessSdk

class TikTokInitCallback : TikTokBusinessSdk.TTInitCallback {
    override fun success() {
        LogUtil2.logDebug("initTTSdk", "success")
    }

    override fun fail(code: Int, msg: String) {
        LogUtil2.logDebug("initTTSdk", "failed: $code, $msg")
    }
}
