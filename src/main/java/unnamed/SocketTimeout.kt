/*
 * Watchdog action that closes the socket on timeout and logs close failures, plus a factory for a
 * SocketTimeoutException that chains the cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(@JvmField val socket: Socket) : TimeoutWatchdog() {

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only AssertionErrors accepted by SocketErrors.isKnownSocketError are logged; any
            // other is rethrown.
            if (!SocketErrors.isKnownSocketError(e)) {
                throw e
            }
            SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    fun newTimeoutException(cause: IOException?): IOException {
        val e = SocketTimeoutException("timeout")
        if (cause != null) {
            // The exception is new and has no cause yet, so initCause can set it here.
            e.initCause(cause)
        }
        return e
    }
}
