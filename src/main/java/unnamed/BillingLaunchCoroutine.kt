/*
 * Starts a Play Billing subscription purchase on the given activity. The manager must be connected
 * first, so the code tries to reconnect when it is not. It then builds the flow params from the
 * product's first offer token and the session's account id, and hands them to the billing client.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

internal suspend fun BillingManager.launchBillingFlow(
    productDetails: ProductDetails,
    activity: Activity,
): Unit {
    if (!this.connected.value) {
        val connected = this.ensureConnected()
        // When the reconnect fails, the purchase is skipped without any error being surfaced.
        if (!connected) return
    }
    // When the product has no subscription offers, the function returns before launching anything;
    // only the first offer's token is ever used.
    val productDetailsParamsList =
            listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(
                                    productDetails
                                            .subscriptionOfferDetails
                                            ?.firstOrNull()
                                            ?.offerToken
                                            ?: return
                            )
                            .build()
            )
    val billingFlowParams =
            BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(UserSessionManager.lock.logout().accountIdOrEmpty())
                    .build()
    billingClient?.launchBillingFlow(activity, billingFlowParams)
}
