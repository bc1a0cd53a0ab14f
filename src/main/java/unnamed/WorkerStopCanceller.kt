package unnamed

import androidx.work.impl.WorkerStoppedException

/**
 * Completion handler that records the stop reason of a stopped worker and cancels [awaitWithin].
 */
class WorkerStopCanceller(
    private val worker: WorkerStopState?,
    private val awaitWithin: CancellableJob?,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cause is WorkerStoppedException) {
            // Only set the reason while it still holds the initial value -256
            worker!!.stopReason.compareAndSet(-256, cause.reason)
        }
        // This runs on every completion, normal or failed. A null worker or awaitWithin throws
        // NullPointerException here.
        awaitWithin!!.cancel(false)
    }
}
