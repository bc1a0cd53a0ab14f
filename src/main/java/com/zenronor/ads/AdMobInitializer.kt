/*
 * Starts the mobile ads SDK and turns its completion callback into a result for a suspended
 * coroutine by resuming the given continuation with an InitResult. The callback logs one event per
 * adapter and sorts the outcome into full success, partial failure or total failure. Each branch
 * sets adMobInitSucceeded and sdkInitState on AdAppHelper before resuming. Every outcome,
 * including exceptions thrown by initialize or inside the callback, passes true as the second
 * InitResult argument, so callers can still try to request ads.
 */
package com.zenronor.ads

import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.zenronor.ads.util.AdLogUtils
import android.content.Context
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun initAdMobSdk(
    context: Context,
    continuation: CancellableContinuation<InitResult>
) {
    try {
        MobileAds.initialize(
            context,
            InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000").build()
        ) { initializationStatus ->
            try {
                // Set before the statuses are read, so it records that the callback arrived even
                // if the processing below throws.
                AdAppHelper.adapterCallbackReceived.set(true)
                val statusMap = initializationStatus.adapterStatusMap
                // allSuccess starts true and only the loop clears it; hasAnyAdapter stops an empty
                // map from counting as success, because an empty map leaves allSuccess true and
                // hasAnyAdapter false, which falls to the total-failure branch.
                var allSuccess = true
                var hasAnyAdapter = false

                // Log every adapter's state; any adapter not COMPLETE marks the init as partial
                statusMap.forEach { (adapter, status) ->
                    val adapterName = adapter.substringAfterLast('.').ifEmpty { adapter }
                    val desc = status.description
                    val latency = status.latency
                    // adapterName is the text after the last dot, or the whole string when that is
                    // empty, so "com.x.FooAdapter" gives "FooAdapter" and "com.x." stays "com.x.".
                    val adapterDetail = "$adapterName: $desc: $latency"
                    val state = status.initializationState
                    // Known states map to fixed labels; any other constant falls back to its enum
                    // name.
                    val stateName = when (state) {
                        AdapterStatus.InitializationState.NOT_STARTED -> "NOT_STARTED"
                        AdapterStatus.InitializationState.INITIALIZING -> "INITIALIZING"
                        AdapterStatus.InitializationState.COMPLETE -> "COMPLETE"
                        AdapterStatus.InitializationState.TIMED_OUT -> "TIMED_OUT"
                        AdapterStatus.InitializationState.FAILED -> "FAILED"
                        else -> state.name
                    }
                    AdAppHelper.logEvent(
                        "ADSDK_ADMOB_SDK初始化",
                        stateName to adapterDetail
                    )
                    // Any state other than COMPLETE, including INITIALIZING and NOT_STARTED,
                    // clears allSuccess; the loop keeps going so every adapter is still logged.
                    if (state != AdapterStatus.InitializationState.COMPLETE) {
                        AdLogUtils.i("AdAppHelper", "Adapter $adapterName 未就绪: $desc")
                        allSuccess = false
                    }
                    hasAnyAdapter = true
                }

                // Example: two adapters, one COMPLETE and one TIMED_OUT, leave allSuccess false
                // and hasAnyAdapter true, so the partial branch is chosen.
                val result = if (allSuccess && hasAnyAdapter) {
                    AdLogUtils.i("AdAppHelper", "所有 AdMob SDK 适配器初始化成功")
                    AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", "Status" to "初始化成功")
                    AdAppHelper.adMobInitSucceeded.set(true)
                    AdAppHelper.sdkInitState.set(AdAppHelper.SDKInitState.ADMOB_INIT_SUCCESS)
                    InitResult(true, true)
                } else if (hasAnyAdapter) {
                    AdLogUtils.i("AdAppHelper", "部分 AdMob SDK 适配器初始化失败，但可以请求广告")
                    AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", "Status" to "部分初始化失败")
                    AdAppHelper.adMobInitSucceeded.set(false)
                    AdAppHelper.sdkInitState.set(AdAppHelper.SDKInitState.ADMOB_INIT_FAILED)
                    InitResult(
                        false,
                        true,
                        "部分适配器失败，但可以请求广告"
                    )
                } else {
                    AdLogUtils.i("AdAppHelper", "AdMob SDK 初始化完全失败")
                    AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", "Status" to "初始化完全失败")
                    AdAppHelper.adMobInitSucceeded.set(false)
                    AdAppHelper.sdkInitState.set(AdAppHelper.SDKInitState.ADMOB_INIT_FAILED)
                    InitResult(
                        false,
                        true,
                        "初始化失败，但仍可尝试请求广告"
                    )
                }

                // isActive is false once the continuation is cancelled or already completed, so
                // this check prevents resuming twice or resuming a cancelled caller.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            } catch (e: Exception) {
                // Errors while reading statuses still resume the caller with a failure result, so
                // the awaiting coroutine does not hang.
                AdLogUtils.i("AdAppHelper", "检查初始化状态异常: ${e.message}")
                AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", "Error" to (e.message ?: ""))
                AdAppHelper.adMobInitSucceeded.set(false)
                AdAppHelper.sdkInitState.set(AdAppHelper.SDKInitState.ADMOB_INIT_FAILED)
                if (continuation.isActive) {
                    continuation.resume(
                        InitResult(
                            false,
                            true,
                            "检查状态异常: ${e.message}"
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Covers exceptions thrown directly by initialize; the inner handler catches those raised
        // inside the callback.
        AdLogUtils.i("AdAppHelper", "AdMob SDK 初始化异常: ${e.message}")
        AdAppHelper.logEvent("ADSDK_ADMOB_SDK初始化", "Error" to (e.message ?: ""))
        AdAppHelper.adMobInitSucceeded.set(false)
        AdAppHelper.sdkInitState.set(AdAppHelper.SDKInitState.ADMOB_INIT_FAILED)
        if (continuation.isActive) {
            continuation.resume(
                InitResult(
                    false,
                    true,
                    "初始化异常: ${e.message}"
                )
            )
        }
    }
}
