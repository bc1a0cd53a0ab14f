/*
 * Suspends while passing each purchase state to a SubscriptionEmitter.
 */
package unnamed

suspend fun collectPurchaseState(viewModel: SubscriptionViewModel) {
    val m=viewModel.billingLifecycle.purchaseState
    m.collect(SubscriptionEmitter(viewModel,2))
}
