/*
 * Starts one native ad load for the given entity: it marks the entity as loading, stamps the
 * request time, logs a request event with a per-size sequence number, then builds a request and
 * checks it. A failed check is reported through NativeAdLoaderAction, the same callback that
 * receives a loaded ad, while a passing request is handed to the SDK's loader as a
 * NativeAdLoadTask. A missing context or a null adManager.adAppHelper ends the call early after
 * clearing the loading flag.
 */
package unnamed

import android.os.Bundle
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.entity.NativeAdsEntity

/**
 * Native广告请求协程
 */
suspend fun NativeAdRequestJob(
    adEntity: NativeAdsEntity,
    adSize: NativeAdSize,
    appHelper: AdAppHelper,
    adManager: NativeAdManager
) {
    LogUtil.logInfo(
        "NativeAdRequest", "请求Native广告: ${adEntity.property.adId}, size: $adSize"
    )
    // Loading is flagged before any check. The missing-context and null adAppHelper paths below
    // reset it, but the null-ID throw leaves it untouched.
    adEntity.property.loading = true
    // 计时
    adEntity.property.lastRequestTime = System.currentTimeMillis()
    adEntity.property.adPlatform = ""

    //埋点
    val showIndex = if (adSize == NativeAdSize.MEDIUM) {
        // MEDIUM draws from the medium counter; every other size, FULL included, draws from the
        // full counter, and the value is sent as showIndex.
        appHelper.nextNativeMediumSequence()
    } else {
        appHelper.nextNativeFullSequence()
    }
    appHelper.logEvent(
        "ADSDK_NATIVE_请求",
        "adId" to adEntity.property.adId,
        "adSize" to adSize.name,
        "showIndex" to showIndex
    )
    // Build the native ad request
    val adId = adEntity.property.adId
    val nativeAdTypes = listOf(NativeAdType.NATIVE)
    // Only FULL asks for portrait media; MEDIUM and any other size accept any ratio.
    val mediaAspectRatio = if (adSize == NativeAdSize.FULL) {
        MediaAspectRatio.PORTRAIT
    } else {
        MediaAspectRatio.ANY
    }
    val videoOptions = VideoOptions(false, false, false)
    // Checked only after the event above is logged, so a null ID still shows up as a request in
    // the events.
    if (adId == null) {
        throw IllegalArgumentException("Ad unit ID cannot be null.")
    }
    val nativeAdMetadata = NativeAdMetadata(
        adId, LinkedHashSet(), null, LinkedHashMap(), Bundle(), HashSet(), HashSet(), LinkedHashMap(), null,
        nativeAdTypes.toList(), emptyList(), false, mediaAspectRatio, AdChoicesPlacement.TOP_RIGHT, videoOptions,
        null, false, false, null, emptyList(), false, false
    )
    // Get context
    val context = AdAppHelper.context ?: run {
        adEntity.property.loading = false
        LogUtil.logInfo(
            "NativeAdRequest", "Context为空，无法加载Native广告"
        )
        return
    }
    mobadhubLoad@ Unit
    // If adManager.adAppHelper is null, nothing is loaded, no callback fires and loading is reset.
    if (adManager.adAppHelper == null) {
        adEntity.property.loading = false
        return
    }
    adManager.adAppHelper?.let {
        val callback = NativeAdLoaderAction(adEntity, it, adSize, adManager, context)

        // Validate the request before loading
        val types = nativeAdMetadata.nativeAdTypes
        val customFormatIds = nativeAdMetadata.customFormatIds
        // Checks run in order and the first failing one becomes the result; the two warnings below
        // are logged only when every check passes, and they never stop the load.
        val validation: Any = if (types.isEmpty()) {
            dramerex.tt0("Native ad types cannot be empty.", dramerex.fb1.INVALID_REQUEST)
        } else if (types.contains(NativeAdType.CUSTOM_NATIVE) && customFormatIds.isEmpty()) {
            dramerex.tt0(
                "When requesting custom native ads, you must set at least one custom format ID.",
                dramerex.fb1.INVALID_REQUEST
            )
        } else if (types.contains(NativeAdType.BANNER) && types.size == 1) {
            dramerex.tt0(
                "A native ad request for banner ads only is not allowed. Suggested action: Use BannerAd to request banner ads.",
                dramerex.fb1.INVALID_REQUEST
            )
        } else {
            val adSizes = nativeAdMetadata.adSizes
            if (types.contains(NativeAdType.BANNER) && adSizes == null) {
                dramerex.tt0(
                    "When requesting a banner ad, you must set at least one AdSize. Suggested action: Call NativeRequest.setAdSizes() with at least one ad size.",
                    dramerex.fb1.INVALID_REQUEST
                )
            } else {
                if (customFormatIds.isNotEmpty() && !types.contains(NativeAdType.CUSTOM_NATIVE)) {
                    dramerex.mt0.c(
                        "Custom native ad format IDs were provided, but custom native ads were not requested.",
                        null
                    )
                }
                if (adSizes != null && !types.contains(NativeAdType.BANNER)) {
                    dramerex.mt0.c(
                        "AdSize was provided, but banner ads were not requested. Suggested action: Update NativeRequest.nativeAdTypes to add NativeAdType.BANNER.",
                        null
                    )
                }
                dramerex.vt0(Unit)
            }
        }

        // A failure goes to the same callback used for loaded ads, with the message taken from the
        // validation result; nothing reaches the SDK loader in this case.
        if (validation is dramerex.pt0) {
            callback.onAdFailedToLoad(
                LoadAdError(LoadAdErrorCode.INVALID_REQUEST, AdRequestErrors.messageOf(validation), null)
            )
        } else {
            // Load through the initialized ads SDK
            if (dramerex.gt0.b) {
                // Thrown rather than sent to callback, so this error reaches the caller of this
                // suspend function.
                throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
            }
            val sdkHolder = dramerex.gt0.a
            val loader = (sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                    as dramerex.fb0).T2.get() as dramerex.uc1
            // The stopped flag is checked again before the second holder lookup; both lookups use
            // the same must-initialize message.
            if (dramerex.gt0.b) {
                throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
            }
            val sdkComponent = sdkHolder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                    as dramerex.fb0
            // Builds the load configuration from the component's field c, with the same metadata
            // applied once for each request type it implements, plus dramerex.dr2.NATIVE and fixed
            // flag and count values.
            val adConfig = dramerex.od0(sdkComponent.c)
                .a(nativeAdMetadata as BaseAdRequest)
                .a(nativeAdMetadata)
                .a(nativeAdMetadata as NativeAdRequestOptions)
                .a(nativeAdMetadata)
                .a(dramerex.dr2.NATIVE)
                .b(false)
                .a(false)
                .a(1)
                .a()
                .b()
            // Queues the task; results arrive later through callback, not as a return value.
            loader.a(NativeAdLoadTask(adConfig, callback, null))
        }
    }
}
