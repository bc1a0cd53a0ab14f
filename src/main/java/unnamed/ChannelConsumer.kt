/*
 * Drains a channel one element at a time, clearing a shared pending flag per element and
 * triggering a follow-up call when a locked check reports true.
 */
package unnamed

import java.util.concurrent.CancellationException

class ChannelConsumer(
    private val channel: nc0
) {
    suspend operator fun invoke(scope: su0) {
        var cause: Throwable? = null
        try {
            val iterator = channel.iterator()
            while (iterator.c()) {
                iterator.d()
                ChannelState.pending.set(false)

                var consumed = false
                synchronized(d75.c) {
                    // A null d75.j.h counts as not consumed.
                    consumed = d75.j.h?.c() ?: false
                }

                if (consumed) {
                    // Called after the lock is released, so the follow-up never runs while d75.c
                    // is held.
                    d75.a()
                }
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            // The channel is cancelled once consumption ends, with the failure if there was one
            channel.cancel(cause?.let {
                // A CancellationException passes through unchanged, while other failures are
                // wrapped; normal completion cancels with null.
                it as? CancellationException ?: zy6.a("Channel was consumed, consumer had failed", it)
            })
        }
    }
}
