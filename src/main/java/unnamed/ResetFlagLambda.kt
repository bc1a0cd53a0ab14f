package unnamed

import kotlinx.coroutines.CoroutineScope as su0

class ResetFlagLambda(
    val billingManager: BillingManager
) : suspend (su0) -> Unit {

    override suspend fun invoke(scope: su0) {
        // The scope argument is ignored; only the connected flag is cleared.
        billingManager.connectedState.value = false
    }
}
