/*
 * Job completion handler. In mode 0 it cancels a continuation when the job starts cancelling, and
 * in any other mode it resumes the continuation with Unit when the job completes.
 */
package unnamed

internal class ResumeOnCompletion(
    private val continuation: CancellableContinuationImpl<*>,
    private val mode: Int
) : JobNode() {
    override val onCancelling: Boolean
        get() = when (mode) {
            0 -> true
            else -> false
        }

    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> {
                // The cause is derived from the node's job rather than from the cause passed in.
                val cancelCause = continuation.getContinuationCancellationCause(job)
                if (continuation.isReusable()) {
                    // Postpone the cancellation while the reusable continuation is claimed
                    val dispatched = continuation.delegate as DispatchedContinuation<*>
                    // Lock-free loop on the reusable state: a claimed continuation gets the cause
                    // stored for later and cancellation is postponed; an existing Throwable means
                    // a cause is already pending; any other state is reset to null before
                    // cancelling now.
                    loop@ while (true) {
                        val updater = DispatchedContinuation.reusableContinuationUpdater
                        val state = updater.get(dispatched)
                        if (state == REUSABLE_CLAIMED) {
                            do {
                                if (updater.compareAndSet(dispatched, REUSABLE_CLAIMED, cancelCause)) {
                                    return
                                }
                            } while (updater.get(dispatched) === REUSABLE_CLAIMED)
                            continue
                        }
                        if (state is Throwable) {
                            return
                        }
                        do {
                            if (updater.compareAndSet(dispatched, state, null)) {
                                break@loop
                            }
                        } while (updater.get(dispatched) === state)
                    }
                }
                continuation.cancel(cancelCause)
                // Only non-reusable continuations are detached from their parent here.
                if (!continuation.isReusable()) {
                    continuation.detachChild()
                }
            }
            else -> continuation.resumeWith(Result.success(Unit))
        }
    }
}
