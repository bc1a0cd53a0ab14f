/*
 * Collects the view model's subscriptState flow into a VipSubscriptionCollector and suspends while
 * collection runs.
 */
package unnamed

suspend fun BaseSubscriptionActivity<*,*>.collectPurchaseState(){
    viewModel().subscriptState.collect(VipSubscriptionCollector(this,1))
}
