/*
 * Accepts a throwable within a coroutine scope and does nothing with it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ErrorHandlerSuspendLambda(throwable: Throwable) {
}
