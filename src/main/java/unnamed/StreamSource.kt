/*
 * Wraps one of two kinds of byte source behind a single Source, and mode selects which one. Mode 1
 * is built from an InputStream and a Timeout. It reads straight into the sink's tail segment, up
 * to that segment's free space per call. Mode 0 is built from a SocketTimeout and another
 * StreamSource. It forwards read and close to the wrapped source between timeout.enter() and
 * timeout.exit(), and turns an expired timeout into the timeout's exception.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

// mode 0: [secondary] is a source whose calls are guarded by the [primary] timeout.
// mode 1: reads from the [primary] input stream, checking the [secondary] timeout first.
class StreamSource private constructor(
    @JvmField val mode: Int,
    @JvmField val primary: Any,
    @JvmField val secondary: Any,
) : Source {

    constructor(inputStream: InputStream, timeout: Timeout) : this(1, inputStream, timeout)

    constructor(asyncTimeout: SocketTimeout, asyncSource: StreamSource) : this(0, asyncTimeout, asyncSource)

    override fun close() {
        when (this.mode) {
            0 -> {
                val source = this.secondary as StreamSource
                val timeout = this.primary as SocketTimeout
                // Every path after enter reaches timeout.exit(), whether the call succeeds or
                // throws.
                timeout.enter()
                try {
                    try {
                        source.close()
                    } catch (e: IOException) {
                        // If exit reports that the timeout fired, the IOException is replaced by
                        // the timeout's exception. Otherwise the original IOException is rethrown.
                        throw if (timeout.exit()) timeout.newTimeoutException(e) else e
                    }
                } catch (e: Throwable) {
                    timeout.exit()
                    throw e
                }
                // A close that succeeded is still reported as a timeout if the deadline passed
                // while it ran.
                if (timeout.exit()) throw timeout.newTimeoutException(null)
            }
            else -> (this.primary as InputStream).close()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        when (this.mode) {
            0 -> {
                val source = this.secondary as StreamSource
                val timeout = this.primary as SocketTimeout
                timeout.enter()
                val result = try {
                    try {
                        source.read(sink, byteCount)
                    } catch (e: IOException) {
                        throw if (timeout.exit()) timeout.newTimeoutException(e) else e
                    }
                } catch (e: Throwable) {
                    timeout.exit()
                    throw e
                }
                // A successful read is discarded in favour of a timeout exception if the deadline
                // passed during it.
                if (timeout.exit()) throw timeout.newTimeoutException(null)
                return result
            }
            else -> {
                // A zero-byte request returns 0 before validation and leaves the sink untouched. A
                // negative count then fails the require.
                if (byteCount == 0L) return 0L
                require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
                try {
                    (this.secondary as Timeout).throwIfReached()
                    val tail = sink.writableSegment(1)
                    // 8192 is used as the segment capacity, so the copy is capped at the tail's
                    // free space. For example, with limit 8000 and byteCount 1000, at most 192
                    // bytes are read.
                    val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
                    val bytesRead = (this.primary as InputStream).read(tail.data, tail.limit, maxToCopy)
                    if (bytesRead == -1) {
                        // At end of stream, a tail that holds no bytes is unlinked from the sink
                        // and recycled, so the sink is not left with an empty segment.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop()
                            SegmentPool.recycle(tail)
                        }
                        return -1L
                    }
                    // The segment limit and the sink size grow by the same count, which keeps the
                    // buffer's recorded size equal to its segment contents.
                    tail.limit += bytesRead
                    sink.size += bytesRead.toLong()
                    return bytesRead.toLong()
                } catch (e: AssertionError) {
                    // AssertionErrors for which isAssertionFailure() is true are rethrown as
                    // IOException. All other AssertionErrors propagate unchanged.
                    if (e.isAssertionFailure()) throw IOException(e)
                    throw e
                }
            }
        }
    }

    /**
     * Mode 0 returns the SocketTimeout that guards the wrapped source. Mode 1 returns the Timeout
     * checked before each read.
     */
    override fun timeout(): Timeout {
        return when (this.mode) {
            0 -> this.primary as SocketTimeout
            else -> this.secondary as Timeout
        }
    }

    override fun toString(): String {
        return when (this.mode) {
            0 -> "AsyncTimeout.source($secondary)"
            else -> "source($primary)"
        }
    }
}
