/*
 * Collects the view model's billing results into a BillingFlowCollector built with the view model
 * and 1.
 */
package unnamed

class FlowCollectLambda2(private val viewModel: ExchangeViewModel2) {
    suspend fun invoke(scope: LaunchScope) {
        val flow = viewModel.billingClientLifecycleDelegate.billingResults
        
        val collector = BillingFlowCollector(viewModel, 1)
        flow.collect(collector)
    }
}
