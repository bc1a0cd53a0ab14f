// Stand-in for the Pangle ad SDK's bidding callback types (com.bytedance.sdk.openadsdk, not served):
// the members that the AdMob mediation adapter's callbacks call; no Pangle ad is requested here.
package com.bytedance.sdk.openadsdk.api.init

interface PAGBidCallback {
    fun onBiddingTokenCollected(str: String)
    fun onBiddingTokenFailed(pAGBidError: PAGBidError)
}

class PAGBidError(val code: Int, val message: String)
