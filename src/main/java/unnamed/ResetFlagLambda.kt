package unnamed

class ResetFlagLambda(
    val billingManager: BillingManager
) : suspend (su0) -> Unit {

    override suspend fun invoke(scope: su0) {
        // The scope argument is ignored; only the connected flag is cleared.
        billingManager.connectedState.set(false)
    }
}
