/*
 * Writes buffered bytes into a file through a shared FileHandle and keeps its own write position,
 * so several sinks can share one handle. File access is serialized by synchronizing on the handle.
 * Closing lowers the handle's open-stream count under the handle lock.
 */
package unnamed

class FileHandleSink(val fileHandle: FileHandle) : Sink {
    var closed: Boolean = false
    var position: Long = 0

    @Override
    override fun close() {
        if (closed) return
        closed = true
        val needsClose: Boolean
        fileHandle.lock.lock()
        try {
            // The file is closed only by the last stream to close after the handle itself is
            // closed; for example, a count of 2 drops to 1 and the file stays open.
            needsClose = --fileHandle.openStreamCount == 0 && fileHandle.closed
        } finally {
            fileHandle.lock.unlock()
        }
        if (needsClose) {
            synchronized(fileHandle) {
                fileHandle.randomAccessFile.close()
            }
        }
    }

    @Override
    override fun flush() {
        if (closed) throw IllegalStateException("closed")
        synchronized(fileHandle) {
            fileHandle.randomAccessFile.fd.sync()
        }
    }

    @Override
    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    @Override
    override fun write(source: Buffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        var pos = position
        val base = pos
        val end = base + byteCount
        FlowUtils.checkOffsetAndCount(source.size, 0, byteCount)
        while (pos < end) {
            val head = source.head!!

            // Copies whichever is smaller, the rest of the request or the head segment; for
            // example, 100 bytes left with a 40-byte segment copies 40. Segments that are used up
            // are recycled.
            val toCopy = Math.min(end - pos, (head.limit - head.pos).toLong()).toInt()
            synchronized(fileHandle) {
                fileHandle.randomAccessFile.seek(pos)
                fileHandle.randomAccessFile.write(head.data, head.pos, toCopy)
            }

            head.pos += toCopy
            pos += toCopy.toLong()
            source.size -= toCopy.toLong()

            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
        position += byteCount
    }
}
