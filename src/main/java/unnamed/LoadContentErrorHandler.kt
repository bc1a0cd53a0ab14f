/*
 * Logs a fixed load-content-error event; the error itself is not recorded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class LoadContentErrorHandler{
    suspend operator fun CoroutineScope.invoke(error: Throwable) {
        EventLogger.log("load-content-error")
    }
}
