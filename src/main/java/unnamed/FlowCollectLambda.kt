package unnamed

/**
 * Extension function to observe billing state; the collection never completes.
 */
suspend fun BaseViewModel2.observeBillingState() {
    billingLifecycle.stateFlow.collect(NextEmitter(this, 0))
}
