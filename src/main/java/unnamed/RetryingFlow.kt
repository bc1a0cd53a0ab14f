package unnamed

internal class RetryingFlow(
    private val upstream: UpstreamFlow,
    private val predicate: suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
) : Flow<Any?> {
    /**
     * Collects [upstream] into [collector]. When the upstream fails, [predicate] is asked
     * with the failure and the attempt number (starting at 0) whether to collect again;
     * if it declines, the failure is rethrown.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var attempt: Long = 0
        var shallRetry: Boolean
        do {
            // Reset on every pass, so only a new accepted failure loops again.
            shallRetry = false
            // Returns the failure, or null when the upstream completed normally.
            val cause = ChannelExceptions.collectCatching(upstream, collector)
            if (cause != null) {
                if (predicate(collector, cause, attempt)) {
                    shallRetry = true
                    // The first failure is asked with 0. Retries continue without bound until the
                    // predicate declines.
                    attempt++
                } else {
                    throw cause
                }
            }
        } while (shallRetry)
    }
}
