/*
 * No-argument function that returns the WorkResult from calling c on the wrapped worker.
 */
package unnamed

import androidx.work.Worker

class WorkerFutureLambda(
    private val worker: Worker
) : Function0<WorkResult> {
    override fun invoke(): WorkResult {
        return this.worker.c()
    }
}
