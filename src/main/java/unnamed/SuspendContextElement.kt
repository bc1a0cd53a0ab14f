/*
 * Context element keyed by FrameClockKey, so a coroutine context holds at most one such element;
 * execute is a suspending call that takes a (Long) -> R block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface SuspendContextElement : CoroutineContext.Element {
    suspend fun <R> execute(block: (Long) -> R): R

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey
}
