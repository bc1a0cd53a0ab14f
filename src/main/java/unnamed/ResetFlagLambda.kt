/*
 * Coroutine body that sets the billing manager's connectedState to false, ignoring scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResetFlagLambda(
    val billingManager: BillingManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        billingManager.connectedState.value = false
    }
}
