/*
 * Turns referral data that arrives with an app launch into a ReferrerInfo and broadcasts it on the
 * LiveEventBus key "notify_video_id". checkReferrerData tries plain intent extras first and falls
 * back to the intent's data URI, while processAdjustDeferredAppLink enters directly at
 * parseDeeplink with a raw string. parseDeeplink gathers query parameters and decrypts the
 * dramaInfo value with AES. It parses the result as JSON into VoReferrerData, copies fields into
 * the caller's ReferrerInfo, and records analytics user properties and an event. dispatchToUi
 * posts only when tvId is non-empty, switching to the UI thread and delaying delivery so that
 * observers have time to register.
 */
package com.obnotra.velrotor.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoReferrerData
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.runOnUI
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.sign.AES

import java.net.URLDecoder

/**
 * Referrer 数据管理器
 *
 * 负责解析 referrer 数据，并在解析成功后使用 LiveEventBus 传递数据
 * 页面需要自己设置监听器接收数据
 *
 * 使用方式：
 * 1. 在页面中注册监听：
 *
 *   LiveEventBus.get("notify_video_id", ReferrerInfo::class.java)
 *           .observe(viewLifecycleOwner) {
 *        }
 *
 * 2. 数据会通过 postDelay 发送，延迟 600 毫秒，确保监听器已经注册
 */
object ReferrerDataManager {

    /**
     * Used by parseIntentExtras when the "mediaSource" extra is absent.
     */
    const val defaultMediaSource = "1001"
    const val postDelayMillis = 600L



    /**
     * 发送 referrer 数据通过 LiveEventBus（延迟 600 毫秒）
     * 延迟后再发送，确保监听器已经注册
     */
    private fun postReferrerInfo(referrerInfo: ReferrerInfo) {
        notifyVideoId(referrerInfo)
    }

    private fun notifyVideoId(referrerInfo: ReferrerInfo) {
        // Observers must use this same key string and ReferrerInfo as the type. postDelay
        // schedules delivery postDelayMillis (600 ms) later rather than immediately.
        LiveEventBus
            .get("notify_video_id")
            .postDelay(referrerInfo, postDelayMillis)
    }

    fun dispatchToUi(referrerInfo: ReferrerInfo) {
        try {
            // An empty tvId means nothing is posted. Exceptions are printed and swallowed, so
            // callers never see a failure.
            if (referrerInfo.tvId.isNotEmpty()) {
                runOnUI {
                    postReferrerInfo(referrerInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查并处理 referrer 数据
     *
     * 优先检查 intent extras，其次检查 intent data (deeplink)
     *
     * @param intent Intent
     */
    fun checkReferrerData(intent: Intent?) {
        try {
            // 1. 优先尝试直接从 intent extras 读取
            val referrerInfo = ReferrerInfo()
            // Extras take priority. The same referrerInfo is reused for the deeplink attempt,
            // which is fine because parseIntentExtras writes to it only when it returns true.
            if (parseIntentExtras(intent, referrerInfo)) {
                dispatchToUi(referrerInfo)
                return
            }

            // 2. 如果 intent extras 中没有数据，检查 deeplink
            if (parseIntentData(intent, referrerInfo)) {
                dispatchToUi(referrerInfo)
                return
            }
        } catch (e: Exception) {
            LogUtils.e("ReferrerDataManager", "处理 referrer 数据时发生错误", e)
        }
    }


    /**
     * 处理 Adjust deferred app link。
     *
     * 复用现有 dramaInfo 解析和 UI 分发链路。
     */
    fun processAdjustDeferredAppLink(deeplink: String) {
        val referrerInfo = ReferrerInfo()
        if (parseDeeplink(deeplink, referrerInfo)) {
            dispatchToUi(referrerInfo)
        }
    }

    /**
     * 从 deeplink 字符串解析数据
     *
     * @param uri deeplink 字符串
     * @param referrerInfo ReferrerInfo 用于存储解析的数据
     * @return 是否成功解析到数据
     */
    fun parseDeeplink(uri: String?, referrerInfo: ReferrerInfo): Boolean {

        // Null or empty input returns false before any logging or analytics.
        if(uri.isNullOrEmpty()) return false

        try {
            val parsedUri = Uri.parse(uri)

            // 打印解析结果（用于测试）
            val scheme = parsedUri.scheme ?: ""
            val host = parsedUri.host ?: ""
            val path = parsedUri.path ?: ""
            val query = parsedUri.query ?: ""

            LogUtils.d("ReferrerDataManager", "=== Deeplink 解析信息 ===")
            LogUtils.d("ReferrerDataManager", "Scheme: $scheme")
            LogUtils.d("ReferrerDataManager", "Host: $host")
            LogUtils.d("ReferrerDataManager", "Path: $path")
            LogUtils.d("ReferrerDataManager", "Query: $query")
            LogUtils.d("ReferrerDataManager", "完整链接: $uri")

            // 打印所有参数
            val paramsMap = mutableMapOf<String, String>()
            parsedUri.queryParameterNames?.forEach { name ->
                val value = parsedUri.getQueryParameter(name) ?: ""
                paramsMap[name] = value
                LogUtils.d("ReferrerDataManager", "参数: $name = $value")
            }


            // This fallback runs when Uri found no query parameters, such as for a bare
            // "tvId=5&dramaInfo=ab%3D" string with no "?". Splitting with limit 2 keeps any '='
            // inside a value, giving {tvId:"5", dramaInfo:"ab="}. It needs at least one '&' to
            // run.
            if (paramsMap.isEmpty()) {
                if (uri.contains("&")) {
                    uri.split("&").forEach { pair ->
                        if (pair.contains("=")) {
                            val parts = pair.split("=", limit = 2)
                            if (parts.size == 2) {
                                val paramName = parts[0]
                                val paramValue = URLDecoder.decode(parts[1], "UTF-8")
                                paramsMap[paramName] = paramValue
                                LogUtils.d("ReferrerDataManager", "参数: $paramName = $paramValue")
                            }
                        }
                    }
                }
            }
            // 尝试获取 dramaInfo
            var dramaInfoValue = paramsMap["dramaInfo"] ?: ""

            // 如果标准方式获取不到，尝试从原始链接手动解析
            if (dramaInfoValue.isEmpty()) {
                // This is the last resort. It matches only an '&'-separated segment that begins
                // exactly with "dramaInfo=". replace removes every occurrence of that text in the
                // segment, not just the prefix.
                val parts = uri.split("&")
                for (part in parts) {
                    if (part.startsWith("dramaInfo=")) {
                        val dramaInfoPart = part.replace("dramaInfo=", "")
                        dramaInfoValue = URLDecoder.decode(dramaInfoPart, "UTF-8")
                        break
                    }
                }
            }
            LogUtils.d("ReferrerDataManager", "提取的 dramaInfo: $dramaInfoValue")
            LogUtils.d("ReferrerDataManager", "========================")
            // The decrypted text is expected to be VoReferrerData JSON. Any decryption or parsing
            // exception goes to the catch below, and the method returns false.
            var enStr: String = AES.decrypt(dramaInfoValue)
            val referrerData = JsonUtils.fromJson(
                enStr,
                VoReferrerData::class.java
            )
            if (referrerData != null) {
                // 解析 deeplink，提取数据
                referrerInfo.tvId = referrerData.tvId ?: ""
                // mediaSource is an Int here, as the putInt below shows, and is stored on
                // referrerInfo as its decimal string.
                referrerInfo.mediaSource = referrerData.mediaSource.toString()
                // A null episodeNum becomes 0 on referrerInfo, but the event bundle below omits
                // the key entirely in that case.
                referrerInfo.episodeNum = referrerData.episodeNum ?: 0
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_platform", referrerData.platform)
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_channel_id", referrerData.channelId)
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_tv_id", referrerData.tvId)
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_media_episodeNum", referrerData.episodeNum.toString())
                AnalyticsManager.getInstance()
                    .setUserProperty("adj_media_source", referrerData.mediaSource.toString())
                // The install source is reported only when channelId is non-null.
                referrerData.channelId?.let {
                    AnalyticsManager.getInstance().installSourceReport(it)
                }
                val bundle = Bundle().apply {
                    putString("tvId", referrerData.tvId)
                    putString("channelId", referrerData.channelId)
                    putString("platform", referrerData.platform)
                    putInt("mediaSource", referrerData.mediaSource)
                    referrerData.episodeNum?.let { putInt("episodeNum", it) }
                    // Account and Firebase ids are read from their singletons at the moment the
                    // deeplink is parsed.
                    putString("accountId", UserManager.getInstance().accountId)
                    putString("firebaseId", FirebaseRemoteConfigManager.getInstance().firebaseUserId)
                    LogUtils.d("ReferrerDataManager", this.toString())
                }
                AnalyticsManager.getInstance()
                    .logEvent("deeplink_campaign_open", bundle)
                // Analytics have already been recorded at this point. So a payload with an empty
                // tvId still logs the event but returns false, and nothing is dispatched.
                return referrerInfo.tvId.isNotEmpty()
            }
        } catch (e: Exception) {
            LogUtils.e("ReferrerDataManager", "解析 referrer 字符串失败", e)
        }
        return false
    }

    /**
     * 从 intent data (deeplink) 解析数据
     *
     * @param intent Intent
     * @param referrerInfo ReferrerInfo 用于存储解析的数据
     * @return 是否成功解析到数据
     */
    fun parseIntentData(intent: Intent?, referrerInfo: ReferrerInfo): Boolean {
        if (intent == null) return false
        val uri = intent.data ?: return false
        LogUtils.d("ReferrerDataManager", "Deeplink: ${URLDecoder.decode(uri.toString())}")
        // The whole URI is percent-decoded once with the single-argument URLDecoder.decode, which
        // uses the platform default charset. For example, "?referrer=tvId%3D1%26dramaInfo%3DX"
        // decodes to contain "dramaInfo=", so the whole decoded string is parsed.
        val uriStr = URLDecoder.decode(uri.toString())
        val referrer = if (uriStr.contains("dramaInfo=")) {
            uriStr
        } else {
            // Without dramaInfo, the value of the "referrer" query parameter is parsed instead. If
            // that parameter is missing, the value is null, and parseDeeplink returns false.
            uri.getQueryParameter("referrer")

        }
        return parseDeeplink(referrer, referrerInfo)
    }

    /**
     * 从 intent extras 直接解析数据
     *
     * @param intent Intent
     * @param referrerInfo ReferrerInfo 用于存储解析的数据
     * @return 是否成功解析到数据
     */
    fun parseIntentExtras(intent: Intent?, referrerInfo: ReferrerInfo): Boolean {
        if (intent == null) return false
        val extras = intent.extras ?: return false

        // getString yields null when the key is absent or holds a non-String value, and both cases
        // become "".
        val tvId = extras.getString("tvId") ?: ""
        val mediaSourceVal = extras.getString("mediaSource") ?: defaultMediaSource
        // getInt returns 0 when "episodeNum" is absent.
        val episodeNumValue = extras.getInt("episodeNum")

        // tvId alone decides success. When it is empty, referrerInfo is left untouched so the
        // deeplink path starts clean.
        if (tvId.isNotEmpty()) {
            referrerInfo.tvId = tvId
            referrerInfo.mediaSource = mediaSourceVal
            referrerInfo.episodeNum = episodeNumValue
            return true
        }
        return false
    }


}
