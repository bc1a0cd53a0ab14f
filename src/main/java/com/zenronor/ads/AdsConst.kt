/*
 * Gathers the fixed string keys the ads library reads and writes, plus one mapper from an AdFormat
 * to a per-format history key. The LTV entries come in pairs per tier, one key for a value and one
 * for a show count. The remaining keys split into totals, first-show times and last-show times,
 * each per ad format. The object holds no state: callers look up a constant or call
 * getAdShowCountNotClearSpKey, so editing a string changes which stored entry every caller
 * reaches.
 */
package com.zenronor.ads

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat

object AdsConst {

    // 广告库版本号
    const val ADS_LIB_VERSION = "2.3.1"

    /**
     * Each tier from 02 to 30 has a Value key and a ShowCount key, and the two strings of a pair
     * differ only in their suffix, so a new tier needs both keys added.
     */
    const val P10_LTV02_VALUE = "p10Ltv02Value"
    const val P10_LTV02_SHOW_COUNT = "p10Ltv02ShowCount"

    const val P10_LTV03_VALUE = "p10Ltv03Value"
    const val P10_LTV03_SHOW_COUNT = "p10Ltv03ShowCount"

    const val P10_LTV04_VALUE = "p10Ltv04Value"
    const val P10_LTV04_SHOW_COUNT = "p10Ltv04ShowCount"

    const val P10_LTV06_VALUE = "p10Ltv06Value"
    const val P10_LTV06_SHOW_COUNT = "p10Ltv06ShowCount"

    const val P10_LTV08_VALUE = "p10Ltv08Value"
    const val P10_LTV08_SHOW_COUNT = "p10Ltv08ShowCount"

    const val P10_LTV10_VALUE = "p10Ltv10Value"
    const val P10_LTV10_SHOW_COUNT = "p10Ltv10ShowCount"

    const val P10_LTV15_VALUE = "p10Ltv15Value"
    const val P10_LTV15_SHOW_COUNT = "p10Ltv15ShowCount"

    const val P10_LTV20_VALUE = "p10Ltv20Value"
    const val P10_LTV20_SHOW_COUNT = "p10Ltv20ShowCount"

    const val P10_LTV25_VALUE = "p10Ltv25Value"
    const val P10_LTV25_SHOW_COUNT = "p10Ltv25ShowCount"

    const val P10_LTV30_VALUE = "p10Ltv30Value"
    const val P10_LTV30_SHOW_COUNT = "p10Ltv30ShowCount"

    const val ADS_COUNT_AD_SHOW_FOR_LTV_COUNT =
        "adsCountAdShowForLtvCount"   // 重置归因后的广告展示次数（包括全屏 激励 开屏   原生 banner 及其他嵌入式） 归因不变时 此值保持不变

    const val ADS_LTV_AD_SHOW_COUNT_NO_CLEAR = "adsLtvAdShowCountNoClear" // 不清除的展示计数  从广告库初始化开始  包括归因改变的
    const val ADS_LTV_LEVEL_NO_CLEAR = "adsLtvLevelNoClear" // 不清除的广LTV 等级  从广告库初始化开始  包括归因改变的

    /**
     * The stored string ends in 2 although the constant name does not, so anything that looks this
     * entry up by its raw key must use adsLtvLevel2.
     */
    const val ADS_LTV_LEVEL = "adsLtvLevel2" // 广告库 LTV

    const val ADS_OPEN_SHOW_COUNT = "adsOpenShowCount" //原APP 积累的总开屏广告展示次数
    const val ADS_BANNER_SHOW_COUNT = "adsBannerShowCount" //原APP 积累的总banner广告展示次数
    const val ADS_FULL_SHOW_COUNT = "adsFullShowCount" // 原APP 积累的总插屏广告展示次数
    const val ADS_REWARD_VIDEO_SHOW_COUNT = "adsRewardVideoShowCount" // 原APP 积累的总激励广告展示次数
    const val ADS_REWARD_FULL_SHOW_COUNT = "adsRewardFullShowCount" // 原APP 积累的总插页激励广告展示次数
    const val ADS_NATIVE_FULL_SHOW_COUNT = "adsNativeFullShowCount"   // 原APP 积累的总插页原生广告展示次数
    const val ADS_NATIVE_MEDIUM_SHOW_COUNT =
        "adsNativeMediumShowCount"   // 原APP 积累的总中等原生广告展示次数

    const val ADS_CONFIG = "adsConfig" // 配置文件
    const val ADS_OPEN_FIRST_SHOW_TIME = "adsOpenFirstShowTime"   //原APP 第一次展示开屏广告的时间
    const val ADS_BANNER_FIRST_SHOW_TIME = "adsBannerFirstShowTime"  //原APP 第一次展示banner广告的时间
    const val ADS_FULL_FIRST_SHOW_TIME = "adsFullFirstShowTime"   // 原APP 第一次展示插屏广告的时间
    const val ADS_REWARD_VIDEO_FIRST_SHOW_TIME = "adsRewardVideoFirstShowTime"  //原APP 第一次展示激励广告的时间
    const val ADS_NATIVE_MEDIUM_FIRST_SHOW_TIME = "adsNativeMediumFirstShowTime"  //原APP 第一次展示中等原生广告的时间
    const val ADS_NATIVE_FULL_FIRST_SHOW_TIME = "adsNativeFullFirstShowTime"   //原APP 第一次展示插页原生广告的时间
    const val ADS_REWARD_FULL_FIRST_SHOW_TIME = "adsRewardFullFirstShowTime"   // 原APP 第一次展示插页激励广告的时间

    const val ADS_LAST_BANNER_SHOW_TIME = "adsLastBannerShowTime" // banner广告最后一次展示时间
    const val ADS_LAST_OPEN_SHOW_TIME = "adsLastOpenShowTime" // 开屏广告最后一次展示时间
    const val ADS_LAST_FULL_SHOW_TIME = "adsLastFullShowTime" // 插屏广告最后一次展示时间
    /**
     * This key has no trailing note, but it follows the same adsLast…ShowTime pattern as the other
     * last-show-time keys around it.
     */
    const val ADS_LAST_REWARD_VIDEO_SHOW_TIME = "adsLastRewardVideoShowTime"
    const val ADS_LAST_NATIVE_MEDIUM_SHOW_TIME = "adsLastNativeMediumShowTime"   // 原生中等广告的最后展示时间
    const val ADS_LAST_NATIVE_FULL_SHOW_TIME = "adsLastNativeFullShowTime"  // 全屏原生广告的最后展示时间
    const val ADS_LAST_REWARD_FULL_SHOW_TIME = "adsLastRewardFullShowTime"  // 插页激励广告的最后展示时间

    /**
     * 获取广告格式的不清除展示次数计数的SharedPreferences键
     * @param adFormat 广告格式
     * @return 对应的SharedPreferences键
     */
    fun getAdShowCountNotClearSpKey(adFormat: AdFormat): String {
        // The when is the return value and has no else branch, so it has to name every AdFormat
        // constant. Each format maps to its own fixed name ending in ShowCountHistory; for
        // example, AdFormat.NATIVE gives NativeShowCountHistory.
        return when (adFormat) {
            AdFormat.BANNER -> "BannerShowCountHistory"
            AdFormat.INTERSTITIAL -> "InterstitialShowCountHistory"
            AdFormat.REWARDED -> "RewardedShowCountHistory"
            AdFormat.REWARDED_INTERSTITIAL -> "RewardedInterstitialShowCountHistory"
            AdFormat.NATIVE -> "NativeShowCountHistory"
            AdFormat.APP_OPEN_AD -> "AppOpenShowCountHistory"
            AdFormat.ICON -> "IconShowCountHistory"
        }
    }

}
