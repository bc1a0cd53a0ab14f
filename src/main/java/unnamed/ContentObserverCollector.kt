package unnamed

/**
 * Suspends while the flow is collected, passing each value to VipSubscriptionCollector.
 */
suspend fun BaseSubscriptionActivity<SubscriptionViewModel,*>.collectPurchaseState(){
    viewModel.purchaseStateView.collect(VipSubscriptionCollector(this,1))
}
