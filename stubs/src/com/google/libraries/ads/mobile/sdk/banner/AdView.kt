// Stand-in for the next-gen Google Mobile Ads SDK's banner view (see MobileAds.kt): an empty frame.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    fun destroy() {
        removeAllViews()
    }
}
