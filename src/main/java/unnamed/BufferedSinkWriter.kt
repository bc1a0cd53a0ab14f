package unnamed

import java.nio.ByteBuffer

/**
 * Every write lands in the buffer first. Only complete segments are pushed to the sink right away;
 * a partly filled tail stays until flush or close.
 */
class BufferedSinkWriter(
    @JvmField val sink: Sink
) : BufferedSink {
    /**
     * Our internal buffer.
     */
    @JvmField
    val buffer = Buffer()

    /**
     * Whether this buffer has been closed.
     */
    @JvmField
    var closed = false

    /** Writes `v` to this sink buffer and returns this sink buffer. */
    override fun H(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.u0(v)
        return emitCompleteSegments()
    }

    /** Writes `byteString` to this sink buffer and returns this sink buffer. */
    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun writeAll(source: Source): Long {
        var totalBytesRead = 0L
        while (true) {
            // Reads at most 8192 bytes per pass, and -1 means the source is exhausted. A source
            // that is not a vq fails the cast.
            val readCount: Long = (source as vq).W(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            // Draining on every pass keeps at most one partial segment buffered.
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    /** Writes the first `byteCount` bytes of `source` to this sink buffer and returns this sink buffer. */
    override fun Y(byteCount: Int, source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, 0, byteCount)
        return emitCompleteSegments()
    }

    /**
     * Writes complete segments to `sink`.  Does nothing if this buffer contains fewer
     * than one segment of data.
     *
     * @return this sink.
     */
    fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // Zero when less than one segment is buffered, so small writes reach the sink only on
        // flush or close.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Writes buffered bytes to the underlying [Sink] and closes that sink. Any write
     * attempts after calling this method throw [IllegalStateException].
     *
     * If any write fails, this still attempts to close the sink. The first exception is
     * propagated after the sink has been closed.
     */
    override fun close() {
        if (closed) return

        // The buffered bytes are written and then the sink is closed, even if the write failed.
        // Only the first error is kept.
        var thrown: Throwable? = null
        try {
            val bufferSize = buffer.size
            if (bufferSize > 0L) {
                sink.write(buffer, bufferSize)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Marked closed before rethrowing, so a failed close is not retried and later writes fail
        // the closed check.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun flush() {
        check(!closed) { "closed" }
        val bufferSize = buffer.size
        if (bufferSize > 0L) {
            sink.write(buffer, bufferSize)
        }
        // Unlike emitCompleteSegments, this also pushes the partial segment before flushing the
        // sink.
        sink.flush()
    }

    override fun buffer(): Buffer = buffer

    override fun isOpen(): Boolean = !closed

    override fun timeout(): Timeout = sink.timeout()

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }

        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    /** Writes a byte to this sink buffer and returns this sink buffer. */
    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    /** Writes a big-endian signed int to this sink buffer and returns this sink buffer. */
    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    /** Writes a big-endian signed short to this sink buffer and returns this sink buffer. */
    override fun writeShort(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(i)
        return emitCompleteSegments()
    }

    /** Writes `string` to this sink buffer and returns this sink buffer. */
    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }
}
