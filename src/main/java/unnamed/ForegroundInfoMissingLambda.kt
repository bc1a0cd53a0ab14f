/*
 * Supplies foreground info for a Worker by always throwing IllegalStateException, so any call to
 * it fails.
 */
package unnamed

import androidx.work.ForegroundInfo
import androidx.work.Worker

class ForegroundInfoMissingLambda(
    private val worker: Worker
) : () -> ForegroundInfo {
    override fun invoke(): ForegroundInfo {
        throw IllegalStateException("Expedited WorkRequests require a Worker to provide an " + "implementation for `getForegroundInfo()`")
    }
}
