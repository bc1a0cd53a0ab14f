// Stand-in for the next-gen Google Mobile Ads SDK's initialization types (see MobileAds.kt).
package com.google.android.libraries.ads.mobile.sdk.initialization

class InitializationConfig private constructor(val applicationId: String) {
    class Builder(private val applicationId: String) {
        fun build() = InitializationConfig(applicationId)
    }
}

class AdapterStatus(val initializationState: InitializationState, val description: String, val latency: Int) {
    enum class InitializationState { NOT_STARTED, INITIALIZING, COMPLETE, TIMED_OUT, FAILED }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnAdapterInitializationCompleteListener {
    fun onAdapterInitializationComplete(initializationStatus: InitializationStatus)
}
