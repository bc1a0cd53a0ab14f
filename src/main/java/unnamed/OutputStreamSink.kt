/*
 * Drains a SegmentedBuffer into an OutputStream one head segment at a time, checking the timeout
 * before each write. Emptied segments are returned to SegmentRecycler, while flush and close pass
 * straight through.
 */
package unnamed

import java.io.OutputStream

/** [DataSink] that writes to an [OutputStream], checking [timeout] before each write. */
class OutputStreamSink(
  val `out`: OutputStream,
  val timeout: IoTimeout,
) : DataSink {
  override fun write(source: SegmentedBuffer, byteCount: Long) {
    // byteCount must lie between 0 and source.size, so head is never null inside the loop.
    IoChecks.checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy.toLong()

      // A fully written segment is unlinked before it is recycled.
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentRecycler.recycle(head)
      }
    }
  }

  override fun flush() {
    out.flush()
  }

  override fun close() {
    out.close()
  }

  override fun timeout(): IoTimeout = timeout

  override fun toString() = "sink($out)"
}
