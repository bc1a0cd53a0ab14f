package unnamed

class LoadingToggleLambda(private val manager: BillingManager) : suspend (su0) -> Unit {
    override suspend fun invoke(scope: su0) {
        // Order matters: 1 is passed first and 0 last.
        manager.retryCountState.i(1)
        manager.retryCountState.i(0)
    }
}
