/*
 * Defines the string names of ad log event categories and decides whether logging for a given
 * category is switched on by a LogConfigEntity. Callers pass a category string and an optional
 * config to isAdEventCategoryOpen. It matches the string against the constants and, for most
 * categories, returns the category's own flag ANDed with the master switch entity.enable. A null
 * config, an unlisted string or one of the impression categories all give true, so events stay
 * open by default. The object holds no state and needs no setup or call order.
 */
package com.zenronor.ads

import com.zenronor.ads.entity.LogConfigEntity

/**
 * 广告日志事件类别，大部分常量与 LogConfigEntity 中的开关一一对应。
 */
object AdEventConfig {

    /**
     * isAdEventCategoryOpen compares these strings by exact, case-sensitive equality, so each
     * value must stay unique. If two constants shared a string, the when would always take the
     * first matching branch and never read the second flag. Because they are const val, the
     * strings are inlined into calling code at compile time.
     */
    const val CATEGORY_ADSDK_CONTRAL = "ADSDK_控制"
    const val CATEGORY_ADSDK_MONITOR = "ADSDK_监控"
    const val CATEGORY_LTV_LEVEL = "adsltvlevel"
    const val CATEGORY_APP_MONITOR = "APP_监控"
    const val CATEGORY_ADMOB_INIT = "ADSDK_ADMOB_SDK初始化"

    /**
     * None of these four impression categories has a branch in isAdEventCategoryOpen. They fall
     * through to else and are always reported open, whatever the config holds.
     */
    const val CATEGORY_AD_IMPRESSION_ANY = "ad_impression_any"
    const val CATEGORY_AD_IMPRESSION_COPY = "ad_impression_copy"
    const val CATEGORY_AD_IMPRESSION_COPY_18 = "ad_impression_copy_18"
    const val CATEGORY_AD_IMPRESSION_COPY_14 = "ad_impression_copy_14"

    /**
     * Each ad format below has the same ten categories: value, chance, click, request, three show
     * outcomes (fail, success, ban) and three request outcomes (fail, success, limit). Each
     * category maps to its own boolean in LogConfigEntity. For example,
     * CATEGORY_FULL_REQUEST_LIMIT reads fullRequestLimit.
     */
    const val CATEGORY_FULL_VALUE = "ADSDK_FULL_价值"
    const val CATEGORY_FULL_CHANCE = "ADSDK_FULL_机会"
    const val CATEGORY_FULL_CLICK = "ADSDK_FULL_点击"
    const val CATEGORY_FULL_REQUEST = "ADSDK_FULL请求"
    const val CATEGORY_FULL_SHOW_FAIL = "ADSDK_FULL_展示失败"
    const val CATEGORY_FULL_SHOW_SUCCESS = "ADSDK_FULL_展示成功"
    const val CATEGORY_FULL_SHOW_BAN = "ADSDK_FULL_展示禁止"
    const val CATEGORY_FULL_REQUEST_FAIL = "ADSDK_FULL_请求失败"
    const val CATEGORY_FULL_REQUEST_SUCCESS = "ADSDK_FULL_请求成功"
    const val CATEGORY_FULL_REQUEST_LIMIT = "ADSDK_FULL_请求限制"

    /**
     * This reward-full group reads the rewardFull* flags, which are separate from the rewardVideo*
     * flags of the reward-video group. The two formats can therefore be switched on or off
     * independently.
     */
    const val CATEGORY_REWARD_FULL_VALUE = "ADSDK_REWARD_FULL_价值"
    const val CATEGORY_REWARD_FULL_CHANCE = "ADSDK_REWARD_FULL_机会"
    const val CATEGORY_REWARD_FULL_CLICK = "ADSDK_REWARD_FULL_点击"
    const val CATEGORY_REWARD_FULL_REQUEST = "ADSDK_REWARD_FULL_请求"
    const val CATEGORY_REWARD_FULL_SHOW_FAIL = "ADSDK_REWARD_FULL_展示失败"
    const val CATEGORY_REWARD_FULL_SHOW_SUCCESS = "ADSDK_REWARD_FULL_展示成功"
    const val CATEGORY_REWARD_FULL_SHOW_BAN = "ADSDK_REWARD_FULL_展示禁止"
    const val CATEGORY_REWARD_FULL_REQUEST_FAIL = "ADSDK_REWARD_FULL_请求失败"
    const val CATEGORY_REWARD_FULL_REQUEST_SUCCESS = "ADSDK_REWARD_FULL_请求成功"
    const val CATEGORY_REWARD_FULL_REQUEST_LIMIT = "ADSDK_REWARD_FULL_请求限制"

    /**
     * This open-ad group reads entity fields prefixed open, not openAds. For example,
     * CATEGORY_OPEN_ADS_CLICK reads openClick.
     */
    const val CATEGORY_OPEN_ADS_VALUE = "ADSDK_OPEN_ADS_价值"
    const val CATEGORY_OPEN_ADS_CHANCE = "ADSDK_OPEN_ADS_机会"
    const val CATEGORY_OPEN_ADS_CLICK = "ADSDK_OPEN_ADS_点击"
    const val CATEGORY_OPEN_ADS_REQUEST = "ADSDK_OPEN_ADS_请求"
    const val CATEGORY_OPEN_ADS_SHOW_FAIL = "ADSDK_OPEN_ADS_展示失败"
    const val CATEGORY_OPEN_ADS_SHOW_SUCCESS = "ADSDK_OPEN_ADS_展示成功"
    const val CATEGORY_OPEN_ADS_SHOW_BAN = "ADSDK_OPEN_ADS_展示禁止"
    const val CATEGORY_OPEN_ADS_REQUEST_FAIL = "ADSDK_OPEN_ADS_请求失败"
    const val CATEGORY_OPEN_ADS_REQUEST_SUCCESS = "ADSDK_OPEN_ADS_请求成功"
    const val CATEGORY_OPEN_ADS_REQUEST_LIMIT = "ADSDK_OPEN_ADS_请求限制"

    const val CATEGORY_REWARD_VIDEO_VALUE = "ADSDK_REWARD_VIDEO_价值"
    const val CATEGORY_REWARD_VIDEO_CHANCE = "ADSDK_REWARD_VIDEO_机会"
    const val CATEGORY_REWARD_VIDEO_CLICK = "ADSDK_REWARD_VIDEO_点击"
    const val CATEGORY_REWARD_VIDEO_REQUEST = "ADSDK_REWARD_VIDEO_请求"
    const val CATEGORY_REWARD_VIDEO_SHOW_FAIL = "ADSDK_REWARD_VIDEO_展示失败"
    const val CATEGORY_REWARD_VIDEO_SHOW_SUCCESS = "ADSDK_REWARD_VIDEO_展示成功"
    const val CATEGORY_REWARD_VIDEO_SHOW_BAN = "ADSDK_REWARD_VIDEO_展示禁止"
    const val CATEGORY_REWARD_VIDEO_REQUEST_FAIL = "ADSDK_REWARD_VIDEO_请求失败"
    const val CATEGORY_REWARD_VIDEO_REQUEST_SUCCESS = "ADSDK_REWARD_VIDEO_请求成功"
    const val CATEGORY_REWARD_VIDEO_REQUEST_LIMIT = "ADSDK_REWARD_VIDEO_请求限制"

    /**
     * The native group reads the native* flags and the banner group below reads the banner* flags,
     * following the same ten-category pattern.
     */
    const val CATEGORY_NATIVE_VALUE = "ADSDK_NATIVE_价值"
    const val CATEGORY_NATIVE_CHANCE = "ADSDK_NATIVE_机会"
    const val CATEGORY_NATIVE_CLICK = "ADSDK_NATIVE_点击"
    const val CATEGORY_NATIVE_REQUEST = "ADSDK_NATIVE_请求"
    const val CATEGORY_NATIVE_SHOW_FAIL = "ADSDK_NATIVE_展示失败"
    const val CATEGORY_NATIVE_SHOW_SUCCESS = "ADSDK_NATIVE_展示成功"
    const val CATEGORY_NATIVE_SHOW_BAN = "ADSDK_NATIVE_展示禁止"
    const val CATEGORY_NATIVE_REQUEST_FAIL = "ADSDK_NATIVE_请求失败"
    const val CATEGORY_NATIVE_REQUEST_SUCCESS = "ADSDK_NATIVE_请求成功"
    const val CATEGORY_NATIVE_REQUEST_LIMIT = "ADSDK_NATIVE_请求限制"

    const val CATEGORY_BANNER_VALUE = "ADSDK_BANNER_价值"
    const val CATEGORY_BANNER_CHANCE = "ADSDK_BANNER_机会"
    const val CATEGORY_BANNER_CLICK = "ADSDK_BANNER_点击"
    const val CATEGORY_BANNER_REQUEST = "ADSDK_BANNER_请求"
    const val CATEGORY_BANNER_SHOW_FAIL = "ADSDK_BANNER_展示失败"
    const val CATEGORY_BANNER_SHOW_SUCCESS = "ADSDK_BANNER_展示成功"
    const val CATEGORY_BANNER_SHOW_BAN = "ADSDK_BANNER_展示禁止"
    const val CATEGORY_BANNER_REQUEST_FAIL = "ADSDK_BANNER_请求失败"
    const val CATEGORY_BANNER_REQUEST_SUCCESS = "ADSDK_BANNER_请求成功"
    const val CATEGORY_BANNER_REQUEST_LIMIT = "ADSDK_BANNER_请求限制"

    /**
     * 判断某个事件分类是否开启了开关。
     * 配置为空或分类未知时视为开启。
     */
    fun isAdEventCategoryOpen(category: String, entity: LogConfigEntity?): Boolean {
        // Without a config nothing can be switched off, so every category, whether known or not,
        // counts as open.
        if (entity == null) return true
        // Each listed branch needs both the master switch entity.enable and that category's own
        // flag. Example: with enable = false and fullClick = true, CATEGORY_FULL_CLICK gives
        // false. With enable = true and fullClick = false it also gives false. Only when both are
        // true does it give true. Any string not listed reaches else and returns true, including
        // the ad_impression_* categories and misspelled or differently cased names.
        return when (category) {
            // The control category reads adControl. To gate a new category, declare its constant
            // above and add a branch here, because without a branch it stays open through else.
            CATEGORY_ADSDK_CONTRAL -> entity.enable && entity.adControl
            CATEGORY_FULL_VALUE -> entity.enable && entity.fullValue
            CATEGORY_FULL_CHANCE -> entity.enable && entity.fullChance
            CATEGORY_FULL_CLICK -> entity.enable && entity.fullClick
            CATEGORY_FULL_REQUEST -> entity.enable && entity.fullRequest
            CATEGORY_FULL_SHOW_FAIL -> entity.enable && entity.fullShowFail
            CATEGORY_FULL_SHOW_SUCCESS -> entity.enable && entity.fullShowSuccess
            CATEGORY_FULL_SHOW_BAN -> entity.enable && entity.fullShowBan
            CATEGORY_FULL_REQUEST_FAIL -> entity.enable && entity.fullRequestFail
            CATEGORY_FULL_REQUEST_SUCCESS -> entity.enable && entity.fullRequestSuccess
            CATEGORY_FULL_REQUEST_LIMIT -> entity.enable && entity.fullRequestLimit
            CATEGORY_REWARD_FULL_VALUE -> entity.enable && entity.rewardFullValue
            CATEGORY_REWARD_FULL_CHANCE -> entity.enable && entity.rewardFullChance
            CATEGORY_REWARD_FULL_CLICK -> entity.enable && entity.rewardFullClick
            CATEGORY_REWARD_FULL_REQUEST -> entity.enable && entity.rewardFullRequest
            CATEGORY_REWARD_FULL_SHOW_FAIL -> entity.enable && entity.rewardFullShowFail
            CATEGORY_REWARD_FULL_SHOW_SUCCESS -> entity.enable && entity.rewardFullShowSuccess
            CATEGORY_REWARD_FULL_SHOW_BAN -> entity.enable && entity.rewardFullShowBan
            CATEGORY_REWARD_FULL_REQUEST_FAIL -> entity.enable && entity.rewardFullRequestFail
            CATEGORY_REWARD_FULL_REQUEST_SUCCESS -> entity.enable && entity.rewardFullRequestSuccess
            CATEGORY_REWARD_FULL_REQUEST_LIMIT -> entity.enable && entity.rewardFullRequestLimit
            CATEGORY_OPEN_ADS_VALUE -> entity.enable && entity.openValue
            CATEGORY_OPEN_ADS_CHANCE -> entity.enable && entity.openChance
            CATEGORY_OPEN_ADS_CLICK -> entity.enable && entity.openClick
            CATEGORY_OPEN_ADS_REQUEST -> entity.enable && entity.openRequest
            CATEGORY_OPEN_ADS_SHOW_FAIL -> entity.enable && entity.openShowFail
            CATEGORY_OPEN_ADS_SHOW_SUCCESS -> entity.enable && entity.openShowSuccess
            CATEGORY_OPEN_ADS_SHOW_BAN -> entity.enable && entity.openShowBan
            CATEGORY_OPEN_ADS_REQUEST_FAIL -> entity.enable && entity.openRequestFail
            CATEGORY_OPEN_ADS_REQUEST_SUCCESS -> entity.enable && entity.openRequestSuccess
            CATEGORY_OPEN_ADS_REQUEST_LIMIT -> entity.enable && entity.openRequestLimit
            CATEGORY_REWARD_VIDEO_VALUE -> entity.enable && entity.rewardVideoValue
            CATEGORY_REWARD_VIDEO_CHANCE -> entity.enable && entity.rewardVideoChance
            CATEGORY_REWARD_VIDEO_CLICK -> entity.enable && entity.rewardVideoClick
            CATEGORY_REWARD_VIDEO_REQUEST -> entity.enable && entity.rewardVideoRequest
            CATEGORY_REWARD_VIDEO_SHOW_FAIL -> entity.enable && entity.rewardVideoShowFail
            CATEGORY_REWARD_VIDEO_SHOW_SUCCESS -> entity.enable && entity.rewardVideoShowSuccess
            CATEGORY_REWARD_VIDEO_SHOW_BAN -> entity.enable && entity.rewardVideoShowBan
            CATEGORY_REWARD_VIDEO_REQUEST_FAIL -> entity.enable && entity.rewardVideoRequestFail
            CATEGORY_REWARD_VIDEO_REQUEST_SUCCESS -> entity.enable && entity.rewardVideoRequestSuccess
            CATEGORY_REWARD_VIDEO_REQUEST_LIMIT -> entity.enable && entity.rewardVideoRequestLimit
            CATEGORY_NATIVE_VALUE -> entity.enable && entity.nativeValue
            CATEGORY_NATIVE_CHANCE -> entity.enable && entity.nativeChance
            CATEGORY_NATIVE_CLICK -> entity.enable && entity.nativeClick
            CATEGORY_NATIVE_REQUEST -> entity.enable && entity.nativeRequest
            CATEGORY_NATIVE_SHOW_FAIL -> entity.enable && entity.nativeShowFail
            CATEGORY_NATIVE_SHOW_SUCCESS -> entity.enable && entity.nativeShowSuccess
            CATEGORY_NATIVE_SHOW_BAN -> entity.enable && entity.nativeShowBan
            CATEGORY_NATIVE_REQUEST_FAIL -> entity.enable && entity.nativeRequestFail
            CATEGORY_NATIVE_REQUEST_SUCCESS -> entity.enable && entity.nativeRequestSuccess
            CATEGORY_NATIVE_REQUEST_LIMIT -> entity.enable && entity.nativeRequestLimit
            CATEGORY_BANNER_VALUE -> entity.enable && entity.bannerValue
            CATEGORY_BANNER_CHANCE -> entity.enable && entity.bannerChance
            CATEGORY_BANNER_CLICK -> entity.enable && entity.bannerClick
            CATEGORY_BANNER_REQUEST -> entity.enable && entity.bannerRequest
            CATEGORY_BANNER_SHOW_FAIL -> entity.enable && entity.bannerShowFail
            CATEGORY_BANNER_SHOW_SUCCESS -> entity.enable && entity.bannerShowSuccess
            CATEGORY_BANNER_SHOW_BAN -> entity.enable && entity.bannerShowBan
            CATEGORY_BANNER_REQUEST_FAIL -> entity.enable && entity.bannerRequestFail
            CATEGORY_BANNER_REQUEST_SUCCESS -> entity.enable && entity.bannerRequestSuccess
            CATEGORY_BANNER_REQUEST_LIMIT -> entity.enable && entity.bannerRequestLimit
            // The SDK monitor category reads sdkMonitor and follows the same enable-plus-flag rule
            // as the ad formats.
            CATEGORY_ADSDK_MONITOR -> entity.enable && entity.sdkMonitor
            CATEGORY_LTV_LEVEL -> category.equals(CATEGORY_LTV_LEVEL)
            // The app monitor category reads appMonitor and is off whenever entity.enable is
            // false.
            CATEGORY_APP_MONITOR -> entity.enable && entity.appMonitor
            // The AdMob init category reads admobInit under the same rule. Any category left out
            // of this when, whether new or old, falls to else and is treated as open.
            CATEGORY_ADMOB_INIT -> entity.enable && entity.admobInit
            else -> true
        }
    }
}
