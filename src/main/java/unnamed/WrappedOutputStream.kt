/*
 * Sends writes and flushes to a target chosen by kind. Kind 0 writes into a SegmentBuffer, kind 1
 * into a BufferedSinkWriter's buffer, and kind 2, or any other kind, to a FileOutputStream. The
 * ByteSink constructor lets the caller pick the kind, while the FileOutputStream constructor uses
 * 2. A target that does not match its kind fails with ClassCastException on first use.
 */
package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

// Output stream over a buffer (kind 0), a buffered sink (kind 1) or a file stream (kind 2).
class WrappedOutputStream private constructor(val target: Any, val kind: Int) : OutputStream() {

    constructor(sink: ByteSink, kind: Int) : this(sink as Any, kind)

    constructor(fileOutputStream: FileOutputStream) : this(fileOutputStream as Any, 2)

    override fun toString(): String {
        when (kind) {
            0 -> {
                return (target as SegmentBuffer).toString() + ".outputStream()"
            }

            1 -> {
                return (target as BufferedSinkWriter).toString() + ".outputStream()"
            }
        }

        // Kind 2 keeps the default Object text.
        return super.toString()
    }

    override fun write(bytes: ByteArray) {
        when (kind) {
            2 -> {
                (target as FileOutputStream).write(bytes)
                return
            }
        }


        // For kinds 0 and 1, the inherited write forwards the whole array to write(bytes, 0,
        // bytes.size).
        super.write(bytes)
    }


    override fun flush() {
        when (kind) {
            0 -> {
                return
            }
            1 -> {
                val writer: BufferedSinkWriter = target as BufferedSinkWriter
                // Flushing a closed writer is a no-op rather than an error.
                if (!writer.closed) {
                    writer.flush()
                }

                return
            }
        }


        (target as FileOutputStream).flush()
    }

    override fun close() {
        when (kind) {
            0 -> {
                return
            }
            1 -> {
                (target as BufferedSinkWriter).close()
                return
            }
        }

    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        when (kind) {
            0 -> {
                (target as SegmentBuffer).write(bytes, offset, length)
                return
            }

            1 -> {
                val writer: BufferedSinkWriter = target as BufferedSinkWriter
                // Writes after close fail; otherwise the bytes go into the writer's buffer, and
                // emitCompleteSegments is called after each write.
                if (writer.closed) {
                    throw IOException("closed")
                } else {
                    writer.buffer.write(bytes, offset, length)
                    writer.emitCompleteSegments()
                    return
                }
            }
        }

        (target as FileOutputStream).write(bytes, offset, length)
    }

    override fun write(value: Int) {
        when (kind) {
            0 -> {
                (target as SegmentBuffer).writeByte(value)
                return
            }

            1 -> {
                val writer: BufferedSinkWriter = target as BufferedSinkWriter
                if (writer.closed) {
                    throw IOException("closed")
                } else {
                    // Only the low 8 bits are kept: 511 becomes byte -1 and is written as 0xFF.
                    writer.buffer.writeByte(value.toByte().toInt())
                    writer.emitCompleteSegments()
                    return
                }
            }
        }

        (target as FileOutputStream).write(value)
    }

}
