/*
 * Receives the TikTok SDK's deferred deep link result. A non-empty link is parsed into the given
 * ReferrerInfo by ReferrerDataManager.handleUrlReferrer, and the referrer is stored only when that
 * parse reports success. A null or empty link instead logs the error's code and message.
 */
package unnamed

import com.tiktok.TikTokBusinessSdk
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * TikTok's deferred deep link answer: a link's referrer fills [referrerInfo] and opens its video.
 */
class DeeplinkCallback(val referrerInfo: ReferrerInfo) : TikTokBusinessSdk.FetchDeferredDeeplinkCallback {
    override fun completion(deepLink: String?, error: TikTokBusinessSdk.DeeplinkError?) {
        LogUtils.d(TAG, "deepLink===$deepLink")
        // 1. 获取链接
        if (!deepLink.isNullOrEmpty()) {
            LogUtils.d(TAG, "TikTok deferred deeplink fetched: $deepLink")
            // 直接复用现有的 handleUrlReferrer 处理逻辑
            if (ReferrerDataManager.handleUrlReferrer(deepLink, referrerInfo)) {
                ReferrerDataManager.storeReferrer(referrerInfo)
            }
        } else {
            // 2. 异常打印
            val code = error?.code ?: -1
            val msg = error?.msg ?: "unknown"
            LogUtils.e(TAG, "Failed to fetch TikTok deferred deeplink. Code:$code Msg:$msg")
        }
    }

    companion object {
        private const val TAG = "ReferrerDataManager"
    }
}
