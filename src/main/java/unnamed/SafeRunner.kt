package unnamed

import dramerex.yc3
import kotlin.coroutines.cancellation.CancellationException

interface SafeRunner {
    /**
     * Exceptions go to yc3.a with the label and become null (runSafelySuspend rethrows
     * CancellationException); Errors propagate. Implementers must
     * be yc3.
     */
    fun <T> runSafely(label: String, block: () -> T): T? {
        try {
            return block()
        } catch (e: Exception) {
            (this as yc3).a(label, e)
            return null
        }
    }

    suspend fun <T> runSafelySuspend(label: String, block: suspend () -> T): T? {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            (this as yc3).a(label, e)
            return null
        }
    }
}
