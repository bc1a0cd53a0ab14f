/*
 * Coroutine-context key; keys wrapping the same ThreadLocal compare equal as data-class values.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
