package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock

/**
 * Util class for locking mechanism
 *
 */
class FileLocker {
    /**
     * Locks [lockFileStream] exclusively. While locking fails with "Resource deadlock would occur",
     * retries with exponential backoff.
     */
    @Throws(IOException::class)
    suspend fun lockWithRetry(lockFileStream: FileOutputStream): FileLock {
        var currentDelayMs = 10L
        val maxDelayMs = 60_000L
        // The waits are 10, 20, … 40960 ms, 13 retries totalling 81910 ms. Doubling to 81920
        // exceeds 60000 and ends the loop.
        while (currentDelayMs <= maxDelayMs) {
            try {
                // This locks the whole file range exclusively, since shared is false.
                return lockFileStream.channel.lock(0, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                // Other IOExceptions, including ones with a null message, are rethrown at once.
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    DelayUtils.delay(currentDelayMs)
                    currentDelayMs *= 2
                } else {
                    throw e
                }
            }
        }
        // This is a last attempt after the backoff; any failure now propagates.
        return lockFileStream.channel.lock(0, Long.MAX_VALUE, false)
    }
}
