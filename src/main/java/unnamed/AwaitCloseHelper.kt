/*
 * Suspends the producer until the handler registered on it resumes the continuation, then runs the
 * cleanup block whether the wait ended normally or by cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun k44.awaitClose(block: () -> Unit) {
    // The receiver must be the element that the caller's coroutine context holds under gk2.a;
    // otherwise IllegalStateException is thrown before anything is registered.
    if (coroutineContext[gk2.a] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the producer is closed
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val cont = z90(1, uCont.intercepted())
            cont.s()
            (this@awaitClose as j44).Y(EpisodeActionHandler(cont, 1))
            cont.r()
        }
    } finally {
        block()
    }
}
