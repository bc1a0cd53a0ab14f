/*
 * Rebuilds the ad slot lists whenever a parsed ad configuration arrives with a different config
 * version. The update runs under AdAppHelper.mutex. It parses the JSON, stores the result from
 * applyConfig, and compares the old and new configVersion. If the version changed, it moves loaded
 * or in-flight entities of each format into that format's backup list, clears the live list, and
 * refills it through createEntities with one of the private factories below. It then reapplies the
 * current VIP status on the main thread. Every outcome (updated, skipped or failed) is logged
 * through AdAppHelper.logEvent.
 */
package com.zenronor.ads

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.AdsProperty
import com.zenronor.ads.entity.BannerAdsEntity
import com.zenronor.ads.entity.FullAdsEntity
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.entity.NativeAdsEntity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.entity.RewardFullAdsEntity
import com.zenronor.ads.entity.RewardVideoAdsEntity
import com.zenronor.ads.util.AdLogUtils
import com.zenronor.ads.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The factories build an entity with no ad object yet and the given property, and are passed by
 * reference to createEntities; the two native ones differ only in NativeAdSize, and the reward
 * ones also pass false as their third argument.
 */
private fun newFullAdsEntity(adsProperty: AdsProperty) = FullAdsEntity(
    null,
    adsProperty
)

private fun newNativeMediumAdsEntity(adsProperty: AdsProperty) = NativeAdsEntity(
    null,
    adsProperty,
    NativeAdSize.MEDIUM
)

private fun newNativeFullAdsEntity(adsProperty: AdsProperty) = NativeAdsEntity(
    null,
    adsProperty,
    NativeAdSize.FULL
)

private fun newRewardFullAdsEntity(adsProperty: AdsProperty) =
    RewardFullAdsEntity(
        null,
        adsProperty,
        false
    )

private fun newRewardVideoAdsEntity(adsProperty: AdsProperty) =
    RewardVideoAdsEntity(
        null,
        adsProperty,
        false
    )

private fun newOpenAdsEntity(adsProperty: AdsProperty) =
    OpenAdsEntity(
        null,
        adsProperty
    )

private fun newBannerAdsEntity(adsProperty: AdsProperty) =
    BannerAdsEntity(
        null,
        adsProperty
    )

/**
 * Holding the mutex across parsing, assignment and rebuilding means concurrent calls run one after
 * another, so no call sees half-rebuilt lists; the function returns nothing, and any exception
 * inside is caught and logged rather than thrown.
 */
suspend fun updateAdsListByConfig(newConfigStr: String) {
    AdAppHelper.mutex.withLock {
        try {
            AdLogUtils.i(
                "AdAppHelper",
                "updateAdsListByConfig: $newConfigStr"
            )
            // Logs only whether the string is empty, before parsing, so an empty or malformed
            // payload is still recorded even though nothing else happens for it.
            AdAppHelper.logEvent(
                "ADSDK_监控",
                "配置更新内容" to if (newConfigStr.isEmpty()) "为空" else "不为空"
            )
            val parsedConfig = JsonUtils.fromJson(newConfigStr, AdsConfigEntity::class.java)
            // A null parse result leaves config and every list untouched and logs no outcome
            // event.
            if (parsedConfig != null) {
                val newConfig = AdAppHelper.applyConfig(parsedConfig)
                // The old version is read before config is replaced, so the comparison below sees
                // the previous value; if no config existed yet, oldVersion is null and any
                // non-null new version counts as a change.
                val oldVersion = AdAppHelper.adConfig?.configVersion
                AdAppHelper.config = newConfig
                // If adConfig is null after assignment, nothing is rebuilt and no outcome event is
                // logged.
                AdAppHelper.adConfig?.let { newAdConfig ->
                    if (oldVersion != newAdConfig.configVersion) {
                        // Ads that are loaded or still loading move to the backup lists before the lists are rebuilt
                        val fullAdsList = AdAppHelper.fullAdsList
                        val backupFullAdsList = AdAppHelper.backupFullAdsList
                        if (fullAdsList.isNotEmpty()) {
                            for (entity in fullAdsList) {
                                // An entity is kept when it is either loading or marked loaded
                                // with a non-null ad; for example, isLoaded true with
                                // interstitialAd null and isLoading false is dropped, while
                                // isLoading true is kept even with no ad.
                                if ((entity.property.isLoaded && entity.interstitialAd != null) || entity.property.isLoading) {
                                    backupFullAdsList.add(entity)
                                }
                            }
                            // Clearing happens only after the copy loop, so kept entities survive
                            // in the backup list; backup lists are only appended to in this
                            // function, never cleared.
                            fullAdsList.clear()
                        }
                        // The new entities come from the INTERSTITIAL sequence configs; if
                        // ngsAdConfig is missing, null is passed and the result depends on
                        // createEntities.
                        AdAppHelper.fullAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.ngsAdConfig?.adSequenceConfigs,
                                AdFormat.INTERSTITIAL,
                                ::newFullAdsEntity
                            )
                        )

                        val rewardFullAdsList = AdAppHelper.rewardFullAdsList
                        val backupRewardFullAdsList = AdAppHelper.backupRewardFullAdsList
                        if (rewardFullAdsList.isNotEmpty()) {
                            for (entity in rewardFullAdsList) {
                                if ((entity.property.isLoaded && entity.rewardFullAd != null) || entity.property.isLoading) {
                                    backupRewardFullAdsList.add(entity)
                                }
                            }
                            rewardFullAdsList.clear()
                        }
                        AdAppHelper.rewardFullAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.rewardFullAdConfig?.adSequenceConfigs,
                                AdFormat.REWARDED_INTERSTITIAL,
                                ::newRewardFullAdsEntity
                            )
                        )

                        val rewardVideoAdsList = AdAppHelper.rewardVideoAdsList
                        val backupRewardVideoAdsList = AdAppHelper.backupRewardVideoAdsList
                        if (rewardVideoAdsList.isNotEmpty()) {
                            for (entity in rewardVideoAdsList) {
                                if ((entity.property.isLoaded && entity.rewardVideoAd != null) || entity.property.isLoading) {
                                    backupRewardVideoAdsList.add(entity)
                                }
                            }
                            rewardVideoAdsList.clear()
                        }
                        AdAppHelper.rewardVideoAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.rewardVideoAdConfig2?.adSequenceConfigs,
                                AdFormat.REWARDED,
                                ::newRewardVideoAdsEntity
                            )
                        )

                        val openAdsList = AdAppHelper.openAdsList
                        val backupOpenAdsList = AdAppHelper.backupOpenAdsList
                        if (openAdsList.isNotEmpty()) {
                            for (entity in openAdsList) {
                                if ((entity.property.isLoaded && entity.openAd != null) || entity.property.isLoading) {
                                    backupOpenAdsList.add(entity)
                                }
                            }
                            openAdsList.clear()
                        }
                        AdAppHelper.openAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.openAdConfig?.adSequenceConfigs,
                                AdFormat.APP_OPEN_AD,
                                ::newOpenAdsEntity
                            )
                        )

                        val bannerAdsList = AdAppHelper.bannerAdsList
                        val backupBannerAdsList = AdAppHelper.backupBannerAdsList
                        if (bannerAdsList.isNotEmpty()) {
                            for (entity in bannerAdsList) {
                                if ((entity.property.isLoaded && entity.bannerAd != null) || entity.property.isLoading) {
                                    backupBannerAdsList.add(entity)
                                }
                            }
                            bannerAdsList.clear()
                        }
                        AdAppHelper.bannerAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.bannerAdConfig?.adSequenceConfigs,
                                AdFormat.BANNER,
                                ::newBannerAdsEntity
                            )
                        )

                        val nativeMediumAdsList = AdAppHelper.nativeMediumAdsList
                        val backupNativeMediumAdsList = AdAppHelper.backupNativeMediumAdsList
                        if (nativeMediumAdsList.isNotEmpty()) {
                            for (entity in nativeMediumAdsList) {
                                if ((entity.property.isLoaded && entity.nativeAd != null) || entity.property.isLoading) {
                                    backupNativeMediumAdsList.add(entity)
                                }
                            }
                            nativeMediumAdsList.clear()
                        }
                        // Both native lists use AdFormat.NATIVE; only the factory, and so the
                        // NativeAdSize, tells the medium and full lists apart.
                        AdAppHelper.nativeMediumAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.nativeMediumAdConfig?.adSequenceConfigs,
                                AdFormat.NATIVE,
                                ::newNativeMediumAdsEntity
                            )
                        )

                        val nativeFullAdsList = AdAppHelper.nativeFullAdsList
                        val backupNativeFullAdsList = AdAppHelper.backupNativeFullAdsList
                        if (nativeFullAdsList.isNotEmpty()) {
                            for (entity in nativeFullAdsList) {
                                if ((entity.property.isLoaded && entity.nativeAd != null) || entity.property.isLoading) {
                                    backupNativeFullAdsList.add(entity)
                                }
                            }
                            nativeFullAdsList.clear()
                        }

                        AdAppHelper.nativeFullAdsList.addAll(
                            AdAppHelper.createEntities(
                                newAdConfig.nativeFullAdConfig?.adSequenceConfigs,
                                AdFormat.NATIVE,
                                ::newNativeFullAdsEntity
                            )
                        )

                        // The success event is logged after all seven lists are rebuilt, before
                        // VIP status is reapplied.
                        AdAppHelper.logEvent("ADSDK_监控", "更新配置" to "成功")
                        // The VIP status and current activity are read while the mutex is still
                        // held; the launched coroutine is not awaited, so applyVipStatus can run
                        // after this function has returned and the lock is released, and activity
                        // may be null.
                        val vipStatus = AdAppHelper.vipStatus
                        val activity: Activity? = AdAppHelper.currentActivity.get()
                        CoroutineScope(Dispatchers.Main).launch {
                            applyVipStatus(vipStatus, activity)
                        }
                    } else {
                        // Config was already replaced above, so a skip with an equal version still
                        // updates config and leaves the lists as they were.
                        AdAppHelper.logEvent("ADSDK_监控", "更新配置" to "跳过")
                    }
                }
            }
        } catch (e: Exception) {
            // A null exception message is logged as an empty reason; withLock still releases the
            // mutex because the exception is handled inside it.
            AdAppHelper.logEvent("ADSDK_监控", "更新配置" to "失败", "reason" to (e.message ?: ""))
            e.printStackTrace()
        }
    }
}
