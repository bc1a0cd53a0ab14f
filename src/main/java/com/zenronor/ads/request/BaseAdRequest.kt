/*
 * Base class for ad requests: it runs the gate checks before an ad is requested or shown, builds
 * the revenue payload and keeps LTV totals stored through SpUtil. The helper is held only weakly,
 * so each method first resolves it and returns false or stops when it is gone. trackLtv is the
 * entry point for a revenue callback. It updates the cleared and never-cleared totals, and for
 * interstitial and rewarded ads it calls checkAllP10Ltv, which runs accumulateP10Ltv once per
 * tier.
 */
package com.zenronor.ads.request

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.util.SpUtil
import org.json.JSONObject
import java.lang.ref.WeakReference
import unnamed.AdAppHelper
import unnamed.LogUtil
import unnamed.MembershipType

/**
 * 广告请求基类
 * 封装通用的展示校验、收益统计与 LTV 上报逻辑
 *
 * ===== P10 LTV 分档（10档） =====
 * 插屏/激励广告每次收益回调时，对每一档独立判断：
 * 1. 该档展示次数 +1，累计金额加上本次收益，并保存
 * 2. 当展示次数 >= 阈值 且 累计金额 >= 阈值时，上报该档事件
 * 3. 上报后将该档的展示次数与累计金额重置为0
 */
abstract class BaseAdRequest(val adAppHelperRef: WeakReference<AdAppHelper>) {

    companion object {
        /** 日志标签 */
        private const val TAG = "BaseAdRequest"
    }

    /**
     * P10 LTV 单档配置
     * @param eventName 上报的事件名
     * @param showCountThreshold 该档所需的广告展示次数阈值
     * @param valueThreshold 该档的累计收益金额阈值
     * @param showCountKey 该档展示次数的 SharedPreferences key
     * @param valueKey 该档累计金额的 SharedPreferences key
     */
    data class P10LtvConfig(
        val eventName: String,
        val showCountThreshold: Int,
        val valueThreshold: Float,
        val showCountKey: String,
        val valueKey: String
    )

    /**
     * Returns null once the referenced helper has been collected, and every caller treats that as
     * "cannot proceed".
     */
    fun getHelper(): AdAppHelper? {
        return adAppHelperRef.get()
    }

    /**
     * 判断当前用户能否展示广告（VIP 用户只能看激励广告，订阅 VIP 不展示任何广告）
     */
    fun canShowAd(adFormat: AdFormat): Boolean {
        // The order matters: the first check already rejects every non-rewarded format for any
        // state other than NON_VIP, so the subscription check only decides rewarded ads. For
        // example, a SUBSCRIBE_VIP user asking for REWARDED passes the first check and is rejected
        // by the second.
        val helper = getHelper() ?: return false
        if (adFormat != AdFormat.REWARDED && helper.getVipState() != MembershipType.NON_VIP) {
            LogUtil.logInfo(TAG, "VIP用户不能展示广告")
            return false
        }
        if (helper.getVipState() == MembershipType.SUBSCRIBE_VIP) {
            LogUtil.logInfo(TAG, "VIP订阅用户不能展示广告")
            return false
        }
        if (helper.context == null) {
            LogUtil.logInfo(TAG, "context为空")
            return false
        }
        return true
    }

    /**
     * 缓存个数未达上限时才允许请求
     */
    fun checkCacheCount(cacheCount: Int, maxCacheCount: Int): Boolean {
        // The limit is exclusive: with maxCacheCount 3, counts 0 to 2 pass and 3 fails.
        if (cacheCount >= maxCacheCount) {
            LogUtil.logInfo(TAG, "超过缓存个数，不再请求广告")
            return false
        }
        return true
    }

    /**
     * 已有广告在请求中时不再请求
     */
    fun checkNotRequesting(isRequesting: Boolean): Boolean {
        if (isRequesting) {
            LogUtil.logInfo(TAG, "有一个广告正在请求中，不再请求广告")
            return false
        }
        return true
    }

    /**
     * 判断展示次数是否未达上限；距首次展示超过24小时则清零重新计数
     */
    fun checkShowLimit(showCountKey: String, firstShowTimeKey: String, maxShowCount: Int): Boolean {
        val helper = getHelper() ?: return false
        // The context is asserted non-null here, unlike canShowAd, which checks it.
        val context = helper.context!!
        var showCount = SpUtil.getInt(context, showCountKey, 0)
        val firstShowTime = SpUtil.getLong(context, firstShowTimeKey, 0L)
        // The window resets only when a first-show time is stored (non-zero). 86400000 ms is 24
        // hours, so if the first show was 25 hours ago, both keys are cleared and the count
        // becomes 0.
        if (firstShowTime != 0L && System.currentTimeMillis() - firstShowTime > 86400000L) {
            SpUtil.putInt(context, showCountKey, 0)
            SpUtil.putLong(context, firstShowTimeKey, 0L)
            showCount = 0
        }
        // This only reads and possibly resets the count and never increments it. A maxShowCount of
        // 0 always yields false.
        return showCount < maxShowCount
    }

    /**
     * 组装广告收益数据
     */
    fun buildRevenueJson(adValue: AdValue, adUnitId: String?, responseInfo: ResponseInfo?, adFormat: String?): JSONObject {
        // When responseInfo is null, only the value, unit, format and platform fields are written,
        // and the source and mediation fields are left out.
        val loadedAdSourceResponseInfo = responseInfo?.loadedAdSourceResponseInfo
        val extras = responseInfo?.responseExtras
        val json = JSONObject()
        // The value is the raw micros amount, not converted to currency units.
        json.put("value", adValue.valueMicros)
        json.put("currency_code", adValue.currencyCode)
        json.put("precision", adValue.precisionType)
        json.put("ad_unit_id", adUnitId)
        json.put("ad_format", adFormat)
        json.put("device_ad_mediation_platform", "admob_sdk")
        if (loadedAdSourceResponseInfo != null) {
            json.put("ad_source_name", loadedAdSourceResponseInfo.name)
            json.put("ad_source_id", loadedAdSourceResponseInfo.id)
            json.put("ad_source_instance_name", loadedAdSourceResponseInfo.instanceName)
            json.put("ad_source_instance_id", loadedAdSourceResponseInfo.instanceId)
        }
        if (extras != null) {
            // A missing key becomes an empty string, so all three mediation fields are present
            // whenever extras exist.
            json.put("mediation_group_name", extras.getString("mediation_group_name") ?: "")
            json.put("mediation_ab_test_name", extras.getString("mediation_ab_test_name") ?: "")
            json.put("mediation_ab_test_variant", extras.getString("mediation_ab_test_variant") ?: "")
        }
        return json
    }

    /**
     * 收益精度：first 为中文描述，second 为上报用的取值
     */
    fun getPrecisionDesc(adValue: AdValue): Pair<String, String> {
        val desc = when (adValue.precisionType) {
            PrecisionType.PRECISE -> "精确值[准]"
            PrecisionType.ESTIMATED -> "报表估算[相对准]"
            PrecisionType.PUBLISHER_PROVIDED -> "发布商提供[不准]"
            else -> "未知[不准]"
        }
        // Both mappings cover the same cases, and any precision type not listed falls to the
        // unknown entry in each.
        val precision = when (adValue.precisionType) {
            PrecisionType.PRECISE -> "precise"
            PrecisionType.ESTIMATED -> "estimated"
            PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
            else -> "unknown"
        }
        return Pair(desc, precision)
    }

    fun logAdRevenue(adValue: AdValue, adUnitId: String, responseInfo: ResponseInfo?, adFormat: String) {
        responseInfo?.loadedAdSourceResponseInfo
    }

    fun logPangleRevenue(adValue: AdValue, adUnitId: String, responseInfo: ResponseInfo?, adFormat: String = "rewarded") {
        val helper = getHelper() ?: return
        helper.adConfig?.logConfig
    }

    /**
     * 单档 P10 LTV 累加：展示次数 +1、累计金额加上本次收益，达标后上报并重置该档
     */
    fun accumulateP10Ltv(helper: AdAppHelper, config: P10LtvConfig, revenue: Float, currencyCode: String) {
        // Without a context, nothing is read or saved for this tier.
        val context = helper.context ?: return
        val showCount = SpUtil.getInt(context, config.showCountKey, 0)
        val accumulatedValue = SpUtil.getFloat(context, config.valueKey, 0f)

        val newShowCount = showCount + 1
        // The float totals carry over between callbacks. For example, a stored 0.25 plus a revenue
        // of 0.06 gives 0.31.
        val newValue = revenue + accumulatedValue

        // 保存累加后的值
        SpUtil.putInt(context, config.showCountKey, newShowCount)
        SpUtil.putFloat(context, config.valueKey, newValue)

        // Both conditions must hold. With a count threshold of 10 and a value threshold of 0.3,
        // ten shows totalling 0.25 are not reported and keep accumulating. An eleventh show adding
        // 0.06 reaches 0.31 and triggers the report.
        if (newShowCount >= config.showCountThreshold && newValue >= config.valueThreshold) {
            // If analyticsLogger is null, nothing is reported, but the two resets below still run
            // and the tier's progress is discarded.
            helper.analyticsLogger?.reportValueEvent(config.eventName, newValue, currencyCode)

            // 上报后重置当前档计数
            SpUtil.putInt(context, config.showCountKey, 0)
            SpUtil.putFloat(context, config.valueKey, 0f)

            LogUtil.logDebug(TAG, "P10 LTV事件已触发并重置: ${config.eventName}, 展示次数: $newShowCount, 累计价值: $newValue")
        }
    }

    /**
     * 遍历 10 档 P10 LTV 配置，逐档独立累加和检测
     */
    fun checkAllP10Ltv(helper: AdAppHelper, revenue: Float, currencyCode: String) {
        // Each tier has its own keys, so the same revenue is added to all ten independently, and
        // one callback can trigger several tiers at once. The order only decides the order of
        // reports.
        listOf(
            P10LtvConfig("p10_ltv30", 10, 0.3f, "p10Ltv30ShowCount", "p10Ltv30Value"),
            P10LtvConfig("p10_ltv25", 10, 0.25f, "p10Ltv25ShowCount", "p10Ltv25Value"),
            P10LtvConfig("p10_ltv20", 10, 0.2f, "p10Ltv20ShowCount", "p10Ltv20Value"),
            P10LtvConfig("p10_ltv15", 10, 0.15f, "p10Ltv15ShowCount", "p10Ltv15Value"),
            P10LtvConfig("p10_ltv10", 10, 0.1f, "p10Ltv10ShowCount", "p10Ltv10Value"),
            P10LtvConfig("p10_ltv08", 10, 0.08f, "p10Ltv08ShowCount", "p10Ltv08Value"),
            P10LtvConfig("p10_ltv06", 10, 0.06f, "p10Ltv06ShowCount", "p10Ltv06Value"),
            P10LtvConfig("p10_ltv04", 10, 0.04f, "p10Ltv04ShowCount", "p10Ltv04Value"),
            P10LtvConfig("p10_ltv03", 10, 0.03f, "p10Ltv03ShowCount", "p10Ltv03Value"),
            P10LtvConfig("p10_ltv02", 10, 0.02f, "p10Ltv02ShowCount", "p10Ltv02Value")
        ).forEach { config ->
            accumulateP10Ltv(helper, config, revenue, currencyCode)
        }
    }

    /**
     * 广告收益回调后的 LTV 统计与上报
     * @param revenue 本次广告收益金额
     */
    fun trackLtv(helper: AdAppHelper, adConfig: AdsConfigEntity, currencyCode: String, revenue: Float, adFormat: AdFormat) {
        // The context is asserted non-null, and this method has no null check on it.
        val context = helper.context!!

        // 1. 累计广告LTV，达到配置金额后上报 adsltvlevel 并清零
        val ltv = SpUtil.getFloat(context, "adsLtvLevel2", 0f) + revenue
        // The reported value includes this revenue, and the stored total then goes to 0 with no
        // excess carried over. For example, stored 0.8 plus 0.3 against a level of 1.0 reports 1.1
        // and stores 0.
        if (ltv >= adConfig.adControl.ltvLevel) {
            helper.analyticsLogger?.reportValueEvent("adsltvlevel", ltv, currencyCode)
            SpUtil.putFloat(context, "adsLtvLevel2", 0f)
        } else {
            SpUtil.putFloat(context, "adsLtvLevel2", ltv)
        }

        // 2. 不清零的累计LTV
        val allLtv = SpUtil.getFloat(context, "adsLtvLevelNoClear", 0f) + revenue
        // This total is never reset here and is reported on every callback, whatever the ad
        // format.
        SpUtil.putFloat(context, "adsLtvLevelNoClear", allLtv)
        helper.analyticsLogger?.reportAdsLTVOneDay(allLtv, currencyCode)

        // 3. 插屏 / 激励广告的展示次数与累计收益
        if (adFormat == AdFormat.INTERSTITIAL || adFormat == AdFormat.REWARDED) {
            // Only interstitial and rewarded revenue is added to this total and to the show count,
            // so other formats leave both unchanged.
            val adShowLtv = SpUtil.getFloat(context, "adsLtvAdShowCountNoClear", 0f) + revenue
            SpUtil.putFloat(context, "adsLtvAdShowCountNoClear", adShowLtv)
            val adShowCount = SpUtil.getInt(context, "adsCountAdShowForLtvCount", 0) + 1
            SpUtil.putInt(context, "adsCountAdShowForLtvCount", adShowCount)
            helper.analyticsLogger?.reportAdsShowCountValueXDay(adShowCount, adShowLtv, currencyCode, adFormat)
        }

        // 4. P10 LTV 分档上报（仅插屏 / 激励广告）
        if (adFormat == AdFormat.INTERSTITIAL || adFormat == AdFormat.REWARDED) {
            // The same format condition as step 3 gates the tiers, so other formats never advance
            // any P10 tier.
            checkAllP10Ltv(helper, revenue, currencyCode)
        }
    }
}
