/*
 * Holds an unlimited-capacity channel and a pending wrapper for messages that consumeMessage
 * handles. On creation it registers a close handler, built from both callbacks, on the scope's
 * Job, if the scope has one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class ChannelConsumer2(
    public val scope: CoroutineScope,
    onComplete: ResourceCloser,
    onUndeliveredElement: DataStoreScopeCanceller,
    public val consumeMessage: ForwardEmitCoroutine
) {
    public val channel: Channel<Any?> = Channel(Int.MAX_VALUE)
    public val pending: TaggedWrapper = TaggedWrapper(12)

    init {

        scope.coroutineContext[Job]?.invokeOnCompletion(
            ChannelCloseHandler(onComplete, this, onUndeliveredElement)
        )
    }
}
