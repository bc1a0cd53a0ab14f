/*
 * Parses a JSON ad configuration with Gson while holding AdAppHelper.requestLock, normalizes it
 * and stores it as AdAppHelper.adConfig. When configVersion differs from the stored one, each ad
 * pool (interstitial, rewarded interstitial, rewarded, app open, banner, medium native and full
 * native) is rebuilt the same way. Entries that are loaded with an ad, or still loading, move to
 * the pool's backup list. The pool is then cleared and refilled with fresh entries built from the
 * new config's sequence configs. A main-thread coroutine then cancels polling and, for users
 * without a subscription whose activity is still alive, re-initializes and requests ads by VIP
 * state.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.gson.Gson
import com.zenronor.ads.entity.NativeAdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenronor.ads.entity.AdsConfigEntity
import com.zenronor.ads.entity.BannerAdsEntity
import com.zenronor.ads.entity.FullAdsEntity
import com.zenronor.ads.entity.NativeAdsEntity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.entity.RewardFullAdsEntity
import com.zenronor.ads.entity.RewardVideoAdsEntity

object AdConfigUpdater2 {

    /**
     * The whole parse, store and rebuild runs under requestLock and is released in finally, so a
     * parse or rebuild exception still unlocks. The main-thread restart is only launched, not
     * awaited, so it may run after the lock is released.
     */
    suspend fun updateAdsListByConfig(newConfigStr: String) {
        // The lock is taken before the try, so the finally unlock only runs once the lock is
        // actually held.
        AdAppHelper.requestLock.lock()
        try {
            LogUtil.logInfo("AdAppHelper", "updateAdsListByConfig: $newConfigStr")
            // Only whether the input is empty is logged as an event; the full text goes to the
            // info log above.
            AdAppHelper.logEvent("ADSDK_监控", "配置更新内容" to if (newConfigStr.isEmpty()) "为空" else "不为空")
            // Malformed JSON is caught here and becomes null, so the let block is skipped. The
            // stored config and all pools stay as they were, and no success or skip event is
            // logged.
            val newConfig = try {
                Gson().fromJson(newConfigStr, AdsConfigEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            newConfig?.let {
                val normalizedConfig = AdAppHelper.normalizeConfig(it)
                val preConfig = AdAppHelper.adConfig
                // The old version is captured before adConfig is overwritten, so the comparison
                // below sees the previous value. With no previous config this is null: a new
                // version "3" compared with null triggers a rebuild, "3" against "3" skips it, and
                // null against null also skips.
                val preVersion = preConfig?.configVersion
                // The new config is stored even when the version is unchanged; only the pool
                // rebuild depends on the version check.
                AdAppHelper.adConfig = normalizedConfig
                // The value is read back from the shared property, and if that yields null,
                // nothing below runs.
                val finalConfig = AdAppHelper.adConfig
                finalConfig?.let { cfg ->
                    if (preVersion != cfg.configVersion) {
                        //清空处理插屏广告
                        val previousAds: MutableList<FullAdsEntity> = AdAppHelper.fullAds
                        // Surviving entries are appended to the backup list, which is not cleared
                        // here, so backups from earlier updates accumulate.
                        val backupAds: MutableList<FullAdsEntity> = AdAppHelper.fullAdsBackup
                        // An empty pool skips the sweep but still receives the new entries below.
                        if (previousAds.isNotEmpty()) {
                            val previousAdsIterator: MutableIterator<FullAdsEntity> = previousAds.iterator()
                            while (previousAdsIterator.hasNext()) {
                                val property = previousAdsIterator.next()
                                // Example: an entry with isLoaded true and a non-null ad is kept,
                                // while one with isLoaded true but a null ad is kept only if
                                // isLoading is also true. Idle entries are dropped.
                                if (property.property.isLoaded && property.interstitialAd != null) {
                                    backupAds.add(property)
                                } else if (property.property.isLoading) {
                                    backupAds.add(property)
                                }
                            }
                            // The pool is cleared in one step after iteration instead of removing
                            // through the iterator. The backup list already holds references to
                            // the entries that were kept.
                            previousAds.clear()
                        }
                        // Every new entity starts with a null ad and wraps a property produced by
                        // createAdsProperties from this format's sequence configs. A missing
                        // config section is passed on as null.
                        AdAppHelper.fullAds.addAll(
                            AdAppHelper.createAdsProperties(
                                cfg.ngsAdConfig?.adSequenceConfigs,
                                AdFormat.INTERSTITIAL
                            ) { property ->
                                FullAdsEntity(null, property)
                            }
                        )

                        //清空处理全屏插屏广告
                        val previousRewardAds = AdAppHelper.rewardFullAds
                        val backupRewardAds = AdAppHelper.rewardFullAdsBackup
                        if (previousRewardAds.isNotEmpty()) {
                            val previousRewardAdsIterator: MutableIterator<RewardFullAdsEntity> = previousRewardAds.iterator()
                            while (previousRewardAdsIterator.hasNext()) {
                                val property = previousRewardAdsIterator.next()
                                if (property.property.isLoaded && property.rewardFullAd != null) {
                                    backupRewardAds.add(property)
                                }
                                // Loaded entries that hold an ad, and entries still loading, go
                                // to backup. All others are dropped with the clear.
                                else if (property.property.isLoading) {
                                    backupRewardAds.add(property)
                                }
                            }
                            previousRewardAds.clear()
                        }
                        AdAppHelper.rewardFullAds.addAll(
                            AdAppHelper.createAdsProperties(
                                cfg.rewardFullAdConfig?.adSequenceConfigs,
                                AdFormat.REWARDED_INTERSTITIAL ) { property ->
                                RewardFullAdsEntity(null, property, false)
                            }
                        )

                        //清空处理激励视频广告
                        val previousVideoAds = AdAppHelper.rewardVideoAds
                        // The rewarded pool is rebuilt from rewardVideoAdConfig2, not from another
                        // rewarded config field.
                        val backupVideoAds = AdAppHelper.rewardVideoAdsBackup
                        if (previousVideoAds.isNotEmpty()) {
                            val previousVideoAdsIterator: MutableIterator<RewardVideoAdsEntity> = previousVideoAds.iterator()
                            while (previousVideoAdsIterator.hasNext()) {
                                val property = previousVideoAdsIterator.next()
                                if (property.property.isLoaded && property.rewardVideoAd != null) {
                                    backupVideoAds.add(property)
                                } else if (property.property.isLoading) {
                                    backupVideoAds.add(property)
                                }
                            }
                            previousVideoAds.clear()
                        }
                        // As with the other pools, new entries start without a loaded ad until a
                        // request fills them.
                        AdAppHelper.rewardVideoAds.addAll(
                            AdAppHelper.createAdsProperties(cfg.rewardVideoAdConfig2?.adSequenceConfigs,
                                AdFormat.REWARDED ) { property ->
                                RewardVideoAdsEntity(null, property, false)
                            }
                        )

                        // 清空处理开屏广告
                        val previousOpenads = AdAppHelper.openAds
                        // App open entries count as worth keeping only when openAd is non-null or
                        // the entry is still loading.
                        val backupOpenads = AdAppHelper.openAdsBackup
                        if (previousOpenads.isNotEmpty()) {
                            val previousOpenadsIterator: MutableIterator<OpenAdsEntity> = previousOpenads.iterator()
                            while (previousOpenadsIterator.hasNext()) {
                                val property = previousOpenadsIterator.next()
                                if (property.property.isLoaded && property.openAd != null) {
                                    backupOpenads.add(property)
                                } else if (property.property.isLoading) {
                                    backupOpenads.add(property)
                                }
                            }
                            previousOpenads.clear()
                        }
                        AdAppHelper.openAds.addAll(
                            AdAppHelper.createAdsProperties(cfg.openAdConfig?.adSequenceConfigs, AdFormat.APP_OPEN_AD) { property ->
                                OpenAdsEntity(null, property)
                            }
                        )

                        //清空处理banner广告
                        val previousBannerAds = AdAppHelper.bannerAds
                        // Banner entries follow the same rule, using bannerAd as the loaded-ad
                        // check.
                        val backupBannerAds = AdAppHelper.bannerAdsBackup
                        if (previousBannerAds.isNotEmpty()) {
                            val previousBannerAdsIterator: MutableIterator<BannerAdsEntity> = previousBannerAds.iterator()
                            while (previousBannerAdsIterator.hasNext()) {
                                val property = previousBannerAdsIterator.next()
                                if (property.property.isLoaded && property.bannerAd != null) {
                                    backupBannerAds.add(property)
                                } else if (property.property.isLoading) {
                                    backupBannerAds.add(property)
                                }
                            }
                            previousBannerAds.clear()
                        }
                        AdAppHelper.bannerAds.addAll(
                            AdAppHelper.createAdsProperties(cfg.bannerAdConfig?.adSequenceConfigs, AdFormat.BANNER) { property ->
                                BannerAdsEntity(null, property)
                            }
                        )
                        //清空处理medium 原生广告
                        val previousMediumNadativeAds = AdAppHelper.nativeMediumAds
                        // Medium and full native pools both use AdFormat.NATIVE, but they are kept
                        // in separate lists and backups.
                        val backupnativeMediumAds = AdAppHelper.nativeMediumAdsBackup
                        // Only the medium list is swept here; full native entries are handled
                        // separately below even though they share the NATIVE format.
                        if (previousMediumNadativeAds.isNotEmpty()) {
                            val previousnativeMediumAdsIterator: MutableIterator<NativeAdsEntity> = previousMediumNadativeAds.iterator()
                            while (previousnativeMediumAdsIterator.hasNext()) {
                                val property = previousnativeMediumAdsIterator.next()
                                if (property.property.isLoaded && property.nativeAd != null) {
                                    backupnativeMediumAds.add(property)
                                } else if (property.property.isLoading) {
                                    backupnativeMediumAds.add(property)
                                }
                            }
                            previousMediumNadativeAds.clear()
                        }
                        // NativeAdSize.MEDIUM tags these entries so they stay distinct from the
                        // FULL entries built from nativeFullAdConfig.
                        AdAppHelper.nativeMediumAds.addAll(
                            AdAppHelper.createAdsProperties(cfg.nativeMediumAdConfig?.adSequenceConfigs, AdFormat.NATIVE) { property ->
                                NativeAdsEntity(null, property, NativeAdSize.MEDIUM)
                            }
                        )
                        //清空处理full 原生广告
                        val previousNadativeFullAds = AdAppHelper.nativeFullAds
                        val backupnativeFullAds = AdAppHelper.nativeFullAdsBackup
                        if (previousNadativeFullAds.isNotEmpty()) {
                            val previousnativeFullAdsIterator: MutableIterator<NativeAdsEntity> = previousNadativeFullAds.iterator()
                            while (previousnativeFullAdsIterator.hasNext()) {
                                val property = previousnativeFullAdsIterator.next()
                                if (property.property.isLoaded && property.nativeAd != null) {
                                    backupnativeFullAds.add(property)
                                } else if (property.property.isLoading) {
                                    backupnativeFullAds.add(property)
                                }
                            }
                            previousNadativeFullAds.clear()
                        }
                        AdAppHelper.nativeFullAds.addAll(
                            AdAppHelper.createAdsProperties(cfg.nativeFullAdConfig?.adSequenceConfigs, AdFormat.NATIVE) { property ->
                                NativeAdsEntity(null, property, NativeAdSize.FULL)
                            }
                        )
                        // Success is logged once all seven pools are rebuilt, before the launched
                        // restart has run.
                        AdAppHelper.logEvent("ADSDK_监控", "更新配置" to "成功")
                        // The VIP state and activity are read on the calling thread. The coroutine
                        // uses these snapshots, although the init callback reads the VIP state
                        // again.
                        val vipState = AdAppHelper.getVipState()
                        // The activity comes from a reference that may be empty, and then no
                        // re-init or ad request happens.
                        val activity = AdAppHelper.activityRef?.get()
                        // A fresh scope is created on every update and is not tied to any
                        // lifecycle.
                        CoroutineScope(Dispatchers.Main).launch {
                            /* 1. 检查 VIP 状态，处理 VIP 用户 */
                            if (vipState == MembershipType.SUBSCRIBE_VIP) {
                                // For subscribers, polling is cancelled and not restarted, and no
                                // ads are requested.
                                AdAppHelper.cancelPolling()
                                LogUtil.logInfo("AdAppHelper", "VIP用户，停止请求广告")
                            } else {
                                /* 2. 非 VIP，重启轮询 */

                                AdAppHelper.cancelPolling()

                                /* 3. 检查页面存活状态 */
                                if (activity != null && !activity.isDestroyed) {
                                    // Exceptions thrown while initByState runs are logged with
                                    // their message, not rethrown.
                                    try {
                                        // The VIP state is checked again inside the callback
                                        // because it may change between the snapshot and init.
                                        AdAppHelper.initByState(activity) {
                                            // Non-VIP users request five pools; banners are not
                                            // requested here.
                                            if (AdAppHelper.getVipState() == MembershipType.NON_VIP) {
                                                AdAppHelper.requestFullAd()
                                                AdAppHelper.requestOpenAd()
                                                AdAppHelper.requestRewardVideoAd()
                                                AdAppHelper.requestNativeMediumAd()
                                                AdAppHelper.requestNativeFullAd()
                                            } else if (AdAppHelper.getVipState() == MembershipType.EXCHANGE_VIP) {
                                                // Exchange VIP users request rewarded video only.
                                                // Any other state at callback time requests nothing.
                                                AdAppHelper.requestRewardVideoAd()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        AdAppHelper.logEvent("ADSDK_监控", "配置更新后重启轮询失败" to (e.message ?: ""))
                                    }
                                }
                            }
                        }
                    } else {
                        // With the same version, the newly stored config stays in place but the
                        // existing pools and their loaded ads are left untouched.
                        AdAppHelper.logEvent("ADSDK_监控","更新配置" to "跳过")
                    }
                }
            }
        } catch (e: Exception) { AdAppHelper.logEvent("ADSDK_监控","更新配置" to "失败", "reason" to (e.message ?: "")); e.printStackTrace() }
        finally { AdAppHelper.requestLock.unlock() }
    }
}
