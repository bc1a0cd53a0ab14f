/*
 * Suspends while collecting the repository flow into a BillingFlowCollector2 bound to the view
 * model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FlowCollectSuspendLambda2(data: ExchangeViewModel) {
    data.repository.flow.collect(BillingFlowCollector2(data,2))
}
