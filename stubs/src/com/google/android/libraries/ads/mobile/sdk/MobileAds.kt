// Stand-in for Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk), which no
// registry here serves: initialize reports every adapter ready; no network. A test may set
// testAdValue so that a shown ad reports that revenue through onAdPaid; by default no revenue.
package com.google.android.libraries.ads.mobile.sdk

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener

object MobileAds {
    @JvmStatic var initialized = false
    private var requestConfiguration: RequestConfiguration? = null
    /** Revenue a shown ad reports; null: none. */
    @JvmStatic var testAdValue: AdValue? = null

    @JvmStatic
    fun initialize(context: Context, config: InitializationConfig? = null, listener: OnAdapterInitializationCompleteListener? = null) {
        initialized = true
        listener?.onAdapterInitializationComplete(
            InitializationStatus(mapOf("com.google.android.libraries.ads.mobile.sdk.MobileAds" to AdapterStatus(AdapterStatus.InitializationState.COMPLETE, "Ready", 0)))
        )
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
