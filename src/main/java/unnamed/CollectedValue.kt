package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A flow value's receiver that handles each value in its own dispatcher (a coroutines internal; the
 * built code names it only in UiStateCollector's kind 2).
 */
class CollectedValue(val dispatcher: CoroutineContext, private val handler: suspend (Any?) -> Unit) {
    suspend fun handle(value: Any?) = handler(value)
}
