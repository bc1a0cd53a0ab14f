/*
 * Turns referrer payloads from deep-link URIs, app-link intent extras and a Facebook deferred-link
 * fetch into a filled ReferrerInfo, and reports what it finds to Analytics. processDeepLink and
 * processAppLinkIntent extract a query parameter and hand it to parseReferrer. parseReferrer
 * strips a marker, URL-decodes the text, decrypts it with AesCipherUtil and parses VoReferrerData
 * JSON. storeReferrer then keeps only the first result in the singleton's shared fields, so
 * callers should parse first and store afterwards.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoReferrerData
import com.velrotor.kt.core.datamanger.sp.SPUtils
import java.net.URLDecoder

object ReferrerDataManager {
    private const val TAG = "ReferrerDataManager"

    /**
     * The first storeReferrer call sets this whether or not it stored anything, so every later
     * call is ignored.
     */
    var isInitialized = false
    /**
     * Holds the info from that first call when its tvId was non-empty; otherwise it stays null.
     */
    var pendingReferrerInfo: ReferrerInfo? = null

    /**
     * Returns true only when parsing succeeds and yields a non-empty tvId. Null or empty input
     * returns false at once, and any exception, such as a failed decrypt or malformed JSON, is
     * logged and also gives false.
     */
    fun parseReferrer(referrerString: String?, referrerInfo: ReferrerInfo): Boolean {
        var ret = false
        if (!referrerString.isNullOrEmpty()) {
            try {
                logDebug(TAG, "========================")
                logDebug(TAG, "referrerString: $referrerString")

                // Removes the marker wherever it occurs, not only at the start.
                val referrerString = referrerString.replace("utm_content_promotion=","")
                val decodedReferrerString = URLDecoder.decode(referrerString, "UTF-8")
                // URL decoding turns each '+' into a space, so this puts them back: a raw "ab+c"
                // decodes to "ab c" and comes back as "ab+c".
                val dramaInfo = decodedReferrerString.replace(" ", "+").trim()

                logDebug(TAG, "提取的 dramaInfo: $referrerString")
                logDebug(TAG, "解码后的 dramaInfo: $dramaInfo")
                logDebug(TAG, "========================")

                val param: String = AesCipherUtil.decrypt(dramaInfo)
                val jsonData = jsonHelper.fromJson(param, VoReferrerData::class.java)
                if (jsonData != null) {
                    // ReferrerInfo is written before the analytics calls, so if one of them
                    // throws, the fields stay filled while the method returns false.
                    referrerInfo.tvId = jsonData.tvId ?: ""
                    referrerInfo.mediaSource = jsonData.mediaSource.toString()
                    referrerInfo.episodeNum = jsonData.episodeNum ?: 0
                    Analytics.getLoggerInstance().setUserProperty("adj_platform", jsonData.platform)
                    Analytics.getLoggerInstance().setUserProperty("adj_channel_id", jsonData.channelId)
                    Analytics.getLoggerInstance().setUserProperty("adj_tv_id", jsonData.tvId)
                    Analytics.getLoggerInstance().setUserProperty("adj_media_episodeNum", jsonData.episodeNum.toString())
                    Analytics.getLoggerInstance().setUserProperty("adj_media_source", jsonData.mediaSource.toString())
                    val channelId = jsonData.channelId
                    if (channelId != null) {
                        val analytics = Analytics.getLoggerInstance()
                        // 安装来源只上报一次
                        if (!SPUtils.getBoolean("install_source_report", false)) {
                            // The flag is written before the event is logged, so install_source is
                            // logged at most once while that preference survives.
                            SPUtils.putBoolean("install_source_report", true)
                            val installBundle = Bundle()
                            installBundle.putString("channelId", channelId)
                            analytics.logEvent("install_source", installBundle)
                        }
                    }
                    val bundle = Bundle().apply {
                        putString("tvId", jsonData.tvId)
                        putString("channelId", jsonData.channelId)
                        putString("platform", jsonData.platform)
                        putInt("mediaSource", jsonData.mediaSource)
                        // episodeNum is left out of the bundle when it is null, while referrerInfo
                        // gets 0 for it.
                        jsonData.episodeNum?.let { putInt("episodeNum", it) }
                        putString("accountId", UserApp.getInstance().getAccountId())
                        putString("firebaseId", FirebaseHelper.getFirebaseInstanceId())
                    }
                    logDebug(TAG, bundle.toString())
                    Analytics.getLoggerInstance().logEvent("deeplink_campaign_open", bundle)
                    ret = referrerInfo.tvId.isNotEmpty()
                }
            } catch (e: Exception) {
                logError(TAG, "解析 referrer 字符串失败", e)
            }
        }
        return ret
    }

    /**
     * 仅在首次调用时保存 referrer 信息
     */
    fun storeReferrer(referrerInfo: ReferrerInfo) {
        try {
            // The flag is set before the tvId check, so a first call with an empty tvId blocks
            // every later call.
            if (!isInitialized) {
                isInitialized = true
                // tvId 有效时才保存
                if (referrerInfo.tvId.isNotEmpty()) {
                    pendingReferrerInfo = referrerInfo
                    AppExecutors.runInBackground { EventReporterManager.setReferrerInfo(referrerInfo) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从Intent中解析深度链接参数并处理用户流量数据
     *
     * @param intent 启动Activity时的Intent，包含数据URI或referrer参数
     * @param flowdata 预期存储提取出的referrer参数
     * @return 是否成功解析出 referrer 信息
     */
    fun processDeepLink(intent: Intent?, flowdata: ReferrerInfo): Boolean {
        var isParsed = false
        // A null intent, or one without a data URI, returns false without touching flowdata.
        if (intent != null && intent.data != null) {
            val uri = intent.data!!
            logDebug(TAG, "processDeepLink: $uri")
            // The referrer query parameter wins; only when it is absent are fbcontent, ttcontent
            // and dramaInfo tried, in that order.
            var referrer = uri.getQueryParameter("referrer")
            if (referrer == null) {
                // 直接获取失败时，从完整URL中提取
                referrer = uri.toString().extractReferrerParam()
            }
            isParsed = parseReferrer(referrer, flowdata)
        }
        return isParsed
    }

    /**
     * 拉取 Facebook 延迟深链数据
     *
     * @param context 上下文，用于获取应用信息
     * @param referrerInfo 数据载体，用于存储解析后的referrer信息
     */
    fun fetchFacebookAppLink(context: Context, referrerInfo: ReferrerInfo) {
        // Nothing is filled here. The method returns after submitting the task, and the task
        // reaches referrerInfo only through this holder.
        val completionHandler = ReferrerInfoHolder(referrerInfo)
        com.facebook.appevents.l_2.j(context, "context")
        com.facebook.appevents.l_2.j(context, "context")
        val applicationId = com.facebook.q.b()
        val applicationContext = context.applicationContext
        // 在 Facebook SDK 的线程池中拉取
        com.facebook.q.c().execute(com.facebook.applinks.a(applicationContext, applicationId, completionHandler))
    }

    /**
     * 处理 AppLink 数据
     *
     * 支持两种深链接情况：
     * 1. {"al_applink_data":{"target_url":"..."}}
     * 2. {"open_url":"..."}
     *
     * @param intent 包含 AppLink 数据的 Intent
     * @param flowdata 用于存储解析后的 referrer 信息
     * @return 如果成功解析并存储了 referrer 信息则返回 true，否则返回 false
     */
    fun processAppLinkIntent(intent: Intent?, flowdata: ReferrerInfo): Boolean {
        // 添加调试日志
        logDebug(TAG, "processAppLinkFromIntent===", intent?.extras?.toString())

        // 1. 首先检查 al_applink_data 中的 target_url
        val applinkData = intent?.extras?.getBundle("al_applink_data")
        val targetUrl = applinkData?.getString("target_url")
        // target_url takes precedence: when it is present, its parse result is returned as it is,
        // and open_url is not tried even if that parse fails.
        if (targetUrl != null) {
            logDebug(TAG, "processAppLinkFromIntent===", "targetUrl: $targetUrl")
            return parseReferrer(targetUrl.extractReferrerParam(), flowdata)
        }

        // 2. 再检查 open_url
        val openUrl = intent?.extras?.getString("open_url")
        if (openUrl != null) {
            logDebug(TAG, "processAppLinkFromIntent===", "openUrl: $openUrl")
            return parseReferrer(openUrl.extractReferrerParam(), flowdata)
        }

        // 3. 如果都不存在，记录日志并返回 false
        logDebug(TAG, "processAppLinkFromIntent===", "no app link url found")
        return false
    }

    /**
     * 从URL中依次提取 fbcontent、ttcontent 或 dramaInfo 参数
     *
     * @receiver 输入的URL
     * @return 提取的参数，如果不存在则返回null
     */
    fun String.extractReferrerParam(): String? {
        // getQueryParameter throws UnsupportedOperationException for an opaque URI such as
        // "mailto:x", and the catch turns that into null.
        return try {
            Uri.parse(this).run {
                getQueryParameter("fbcontent")
                    ?: getQueryParameter("ttcontent")
                    ?: getQueryParameter("dramaInfo")
            }
        } catch (e: Exception) {
            logError(TAG, "解析 URL 失败: $this", e)
            null
        }
    }
}
