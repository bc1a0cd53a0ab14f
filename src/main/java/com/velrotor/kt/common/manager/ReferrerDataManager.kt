/*
 * Works out which drama episode a launch or install points at, taking it from Intent extras, a
 * deep link URI, App Link extras, or deferred data from the install referrer, Facebook, TikTok or
 * Adjust. Each source's string is stripped of a promotion prefix, URL-decoded, passed to
 * AesCipherUtil.decrypt and parsed as VoReferrerData, which sets analytics user properties and
 * logs a campaign event. The first ReferrerInfo with a non-empty tvId to reach storeReferrer is
 * cached and handed to DispatchingTask; isPostReferrerInfo blocks every later result. The cached
 * info is read once through consumePendingReferrerInfo.
 */
package com.velrotor.kt.common.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.applinks.AppLinkData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoReferrerData
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.utils.InstallReferrerUtil
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.runOnUI
import com.velrotor.kt.core.utils.log.LogUtils
import com.tiktok.TikTokBusinessSdk
import unnamed.AesCipherUtil
import unnamed.DeeplinkCallback
import java.net.URLDecoder
import unnamed.DispatchingTask

object ReferrerDataManager {
    private const val TAG = "ReferrerDataManager"
    /**
     * Used only when Intent extras carry a tvId but no mediaSource string.
     */
    private const val DEFAULT_MEDIA_SOURCE: String = "1001"
    private const val UTM_CONTENT_PROMOTION_PREFIX: String = "utm_content_promotion="
    private const val DELAY_MILLIS = 600L

    // 是否已发送过 referrer 数据
    var isPostReferrerInfo = false

    //待处理的 referrer 信息
    private var pendingReferrerInfo: ReferrerInfo? = null

    /**
     * 尝试处理 AppLinkData
     */
    private fun tryHandleAppLinkData(
        referrerInfo: ReferrerInfo, appLinkData: AppLinkData?
    ) {
        appLinkData?.targetUri?.getQueryParameter("fbcontent")?.let {
            // Nothing happens if the deferred link is null or has no fbcontent parameter.
            if (applyReferrerString(it, referrerInfo)) {
                storeReferrer(referrerInfo)
            }
        }
    }

    /**
     * 尝试处理 referrer 字符串
     */
    internal fun tryHandleReferrerString(
        referrerInfo: ReferrerInfo, referrerString: String
    ) {
        if (applyReferrerString(referrerString, referrerInfo)) {
            storeReferrer(referrerInfo)
        }
    }

    /**
     * 缓存 referrer 信息
     */
    fun cacheReferrerInfo(referrerInfo: ReferrerInfo) {
        // Overwrites any earlier cached value; only the first stored referrer gets here because of
        // the gate in storeReferrer.
        pendingReferrerInfo = referrerInfo
    }

    /**
     * 检查并处理各种来源的 referrer 数据
     * @param context 上下文用于 Facebook SDK
     * @param intent 启动 Activity 的 Intent
     */
    fun checkReferrerData(context: Context, intent: Intent?) {
        // The three Intent checks run in order and the first one that yields a tvId wins and
        // returns. If none does, the three deferred lookups all start, each with its own fresh
        // ReferrerInfo, and their callbacks race: whichever first passes applyReferrerString and
        // reaches storeReferrer is kept.
        try {
            val referrerInfo = ReferrerInfo()

            // 1. 检查 Intent extras
            if (processIntentExtras(intent, referrerInfo)) {
                storeReferrer(referrerInfo)
                return
            }

            // 2. 检查标准 deep link (例如:custom schemes)
            if (processDeepLink(intent, referrerInfo)) {
                storeReferrer(referrerInfo)
                return
            }

            // 3. 检查 App Link 数据
            if (processAppLinkIntent(intent, referrerInfo)) {
                storeReferrer(referrerInfo)
                return
            }
            // 4. 检查 Install Referrer
            fetchInstallReferrer(ReferrerInfo())

            // 5. 检查 Facebook 延迟 App Link
            fetchFacebookAppLink(context, ReferrerInfo())

            // 6. 检查 TikTok 延迟 Deeplink
            processTikTokDeferredAppLink(ReferrerInfo())

        } catch (e: Exception) {
            LogUtils.e(TAG, "处理 referrer 数据时发生错误", e)
        }
    }

    /**
     * 获取待处理的 referrer 信息
     */
    fun consumePendingReferrerInfo(): ReferrerInfo? {
        // Read-and-clear, so a second call returns null until something is cached again.
        val info = pendingReferrerInfo
        pendingReferrerInfo = null
        return info
    }

    /**
     * 解码 dramaInfo
     */
    private fun decodeDramaInfo(encoded: String): String {
        // URLDecoder turns '+' into a space, so spaces are mapped back to '+' to keep the encoded
        // payload intact; for example "ab%2Bc+d" decodes to "ab+c d" and becomes "ab+c+d".
        return URLDecoder.decode(encoded, Charsets.UTF_8.name())
            .replace(" ", "+")
            .trim()
    }

    /**
     * 从 URL 中提取内容ID
     * 支持多种参数名:fbcontent, ttcontent, dramaInfo
     */
    private fun extractContentId(url: String): String? {
        return try {
            val uri = Uri.parse(url)
            // The first present parameter wins, in the order fbcontent, ttcontent, dramaInfo; if
            // none is present the result is null.
            uri.getQueryParameter("fbcontent")
                ?: uri.getQueryParameter("ttcontent")
                ?: uri.getQueryParameter("dramaInfo")
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析 URL 失败: $url", e)
            null
        }
    }

    /**
     * 处理 URL 中的 referrer 数据
     */
    internal fun handleUrlReferrer(
        url: String, referrerInfo: ReferrerInfo
    ): Boolean {
        val contentId = extractContentId(url)
        // A null content id makes applyReferrerString return false at once.
        return applyReferrerString(contentId, referrerInfo)
    }

    /**
     * 解析 referrer 字符串并更新 ReferrerInfo
     * @return 是否成功解析并提取到 tvId
     */
    private fun applyReferrerString(
        referrerString: String?,
        referrerInfo: ReferrerInfo
    ): Boolean {
        // Null or empty input returns false without logging or touching referrerInfo.
        if (referrerString.isNullOrEmpty()) return false

        try {
            LogUtils.d(TAG, "========================")
            LogUtils.d(TAG, "referrerString: $referrerString")

            // replace removes every occurrence of the prefix, not just a leading one.
            val cleanedString = referrerString.replace(UTM_CONTENT_PROMOTION_PREFIX, "")
            val decodedDramaInfo = decodeDramaInfo(cleanedString)
            LogUtils.d(TAG, "提取的 dramaInfo: $cleanedString")
            LogUtils.d(TAG, "解码后的 dramaInfo: $decodedDramaInfo")
            LogUtils.d(TAG, "========================")

            val decryptData = AesCipherUtil.decrypt(decodedDramaInfo)
            // A decrypt or parse failure throws into the catch below and returns false; a null
            // parse result skips the block and also returns false.
            val voReferrerData = JsonUtils.fromJson(decryptData, VoReferrerData::class.java)

            voReferrerData?.let { data ->
                referrerInfo.tvId = data.tvId ?: ""
                // mediaSource is an Int in the payload and is stored as its decimal string;
                // episodeNum falls back to 0 when absent.
                referrerInfo.mediaSource = data.mediaSource.toString()
                referrerInfo.episodeNum = data.episodeNum ?: 0

                // 设置用户属性
                AnalyticsManager.getInstance().setUserProperty("adj_platform", data.platform)
                AnalyticsManager.getInstance().setUserProperty("adj_channel_id", data.channelId)
                AnalyticsManager.getInstance().setUserProperty("adj_tv_id", data.tvId)
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_media_episodeNum", data.episodeNum.toString())
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_media_source", data.mediaSource.toString())
                data.channelId?.let { AnalyticsManager.getInstance().installSourceReport(it) }

                val bundle = Bundle().apply {
                    putString("tvId", data.tvId)
                    putString("channelId", data.channelId)
                    putString("platform", data.platform)
                    putInt("mediaSource", data.mediaSource)
                    data.episodeNum?.let { putInt("episodeNum", it) }
                    putString("accountId", UserManager.getInstance().accountId)
                    putString(
                        "firebaseId",
                        FirebaseRemoteConfigManager.getInstance().getFirebaseUserId()
                    )
                }
                LogUtils.d(TAG, bundle.toString());
                AnalyticsManager.getInstance().logEvent("deeplink_campaign_open", bundle)

                // The user properties and the event above are sent even when tvId is empty; only
                // the return value depends on it.
                return referrerInfo.tvId.isNotEmpty()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析 referrer 字符串失败", e)
        }
        return false
    }

    /**
     * 从 Intent extras 中提取 referrer 数据
     */
    private fun processIntentExtras(intent: Intent?, referrerInfo: ReferrerInfo): Boolean {
        val extras = intent?.extras ?: return false

        // Only tvId decides success; mediaSource and episodeNum fall back to DEFAULT_MEDIA_SOURCE
        // and 0 when missing.
        val tvId = extras.getString("tvId") ?: ""
        val mediaSource = extras.getString("mediaSource") ?: DEFAULT_MEDIA_SOURCE
        val episodeNum = extras.getInt("episodeNum", 0)

        return if (tvId.isNotEmpty()) {
            referrerInfo.apply {
                this.tvId = tvId
                this.mediaSource = mediaSource
                this.episodeNum = episodeNum
            }
            true
        } else {
            false
        }
    }

    /**
     * 处理 Intent 中的 deep link 数据
     */
    fun processDeepLink(intent: Intent?, referrerInfo: ReferrerInfo): Boolean {
        val data = intent?.data ?: return false
        LogUtils.d(TAG, "processDeepLink: $data")
        // An explicit referrer query parameter takes priority over the content-id parameters that
        // extractContentId reads from the full URI.
        val referrerString = data.getQueryParameter("referrer")
            ?: extractContentId(data.toString())
        return applyReferrerString(referrerString, referrerInfo)
    }

    /**
     * 从 AppLinks 中提取 referrer 数据
     */
    fun processAppLinkIntent(intent: Intent?, referrerInfo: ReferrerInfo): Boolean {
        LogUtils.d(TAG, "processAppLinkFromIntent===" + intent?.extras?.toString())
        // Looks for target_url inside the al_applink_data bundle; open_url is tried only when that
        // is absent.
        val appLinksData = intent?.extras?.getBundle("al_applink_data")
        val targetUrl = appLinksData?.getString("target_url")
        if (targetUrl != null) {
            LogUtils.d(TAG, "processAppLinkFromIntent===targetUrl: $targetUrl")
            // The result is returned as is, so a target_url that fails to parse does not fall back
            // to open_url.
            return handleUrlReferrer(targetUrl, referrerInfo)
        }
        val openUrl = intent?.extras?.getString("open_url")
        if (openUrl != null) {
            LogUtils.d(TAG, "processAppLinkFromIntent===openUrl: $openUrl")
            return handleUrlReferrer(openUrl, referrerInfo)
        }
        LogUtils.d(TAG, "processAppLinkFromIntent===no app link url found")
        return false
    }

    /**
     * 从 Facebook 延迟 App Link 中获取数据
     */
    fun fetchFacebookAppLink(context: Context, referrerInfo: ReferrerInfo) {
        // The callback runs later, after checkReferrerData has returned, so its outcome depends on
        // whether another source has already stored a referrer.
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            tryHandleAppLinkData(referrerInfo, appLinkData)
        }
    }

    /**
     * 从 Install Referrer 中获取数据
     */
    private fun fetchInstallReferrer(referrerInfo: ReferrerInfo) {
        // The raw referrer string is parsed directly, so it may carry the utm_content_promotion=
        // prefix that applyReferrerString strips.
        InstallReferrerUtil.tryUpdateReferrerInfo { referrer ->
            tryHandleReferrerString(referrerInfo, referrer)
        }
    }

    /**
     * 发送视频ID通知（带延迟）
     */
    private fun postVideoIdNotificationDelayed(referrerInfo: ReferrerInfo) {
        // Builds a DispatchingTask for this info and calls invoke at once; storeReferrer reaches
        // this through runOnUI.
        DispatchingTask(referrerInfo, 14).invoke()
    }

    /**
     * 通知视频ID并缓存 referrer 信息
     */
    fun storeReferrer(referrerInfo: ReferrerInfo) {
        try {
            // The flag is set before the tvId check, so one call closes the gate for all later
            // sources; callers in this object only get here after a non-empty tvId.
            if (!isPostReferrerInfo) {
                isPostReferrerInfo = true
                if (referrerInfo.tvId.isNotEmpty()) {
                    cacheReferrerInfo(referrerInfo)
                    runOnUI { postVideoIdNotificationDelayed(referrerInfo) }
                }
            }
        } catch (e: Exception) {
            // Errors are only printed, and the flag may already be true by then.
            e.printStackTrace()
        }
    }

    /**
     * Hands a fresh ReferrerInfo to DeeplinkCallback, which receives the TikTok SDK's deferred
     * deeplink result.
     */
    private fun processTikTokDeferredAppLink(referrerInfo: ReferrerInfo) {
        TikTokBusinessSdk.fetchDeferredDeeplinkWithCompletion(DeeplinkCallback(referrerInfo))
    }

    /**
     * The whole deeplink string goes straight to applyReferrerString without query-parameter
     * extraction, and it is stored only when it yields a non-empty tvId.
     */
    fun processAdjustDeferredAppLink(deeplink: String) {
        val referrerInfo = ReferrerInfo()
        if (applyReferrerString(deeplink, referrerInfo)) {
            storeReferrer(referrerInfo)
        }
    }
}
