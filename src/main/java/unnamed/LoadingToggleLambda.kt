package unnamed

import kotlinx.coroutines.CoroutineScope as su0

class LoadingToggleLambda(private val manager: BillingManager) : suspend (su0) -> Unit {
    override suspend fun invoke(scope: su0) {
        // Order matters: 1 is passed first and 0 last.
        manager.retryCountState.emit(1)
        manager.retryCountState.emit(0)
    }
}
