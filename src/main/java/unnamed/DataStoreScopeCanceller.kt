/*
 * Fails an update's ack with the given error, or with a CancellationException when the error is
 * null.
 */
package unnamed

import java.util.concurrent.CancellationException

object DataStoreScopeCanceller : (UpdateMessage, Throwable?) -> Unit {
    override fun invoke(msg: UpdateMessage, e: Throwable?) {
        msg.ack.completeExceptionally(e ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
    }
}
