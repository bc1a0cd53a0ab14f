package unnamed

import dramerex.yc3

interface SafeRunner {
    /**
     * Exceptions go to yc3.a with the label and become null; Errors propagate. Implementers must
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
        } catch (e: Exception) {
            (this as yc3).a(label, e)
            return null
        }
    }
}
