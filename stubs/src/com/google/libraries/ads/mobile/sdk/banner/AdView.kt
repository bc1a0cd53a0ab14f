// Stand-in for the next-gen Google Mobile Ads SDK's banner view (see MobileAds.kt): an empty frame
// whose load answers on the main looper, after the call, as the SDK's does.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PlaceholderAd

class AdView(context: Context) : FrameLayout(context) {
    fun loadAd(adRequest: AdRequest, callback: AdLoadCallback<AdView>) = PlaceholderAd.deliver(callback, this)

    fun destroy() {
        removeAllViews()
    }
}
