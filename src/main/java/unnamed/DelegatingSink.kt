/*
 * Forwards write, flush, close and timeout to the wrapped sink, so subclasses override only the
 * calls they change. timeout and toString are final, and toString prints the subclass's simple
 * name around the delegate.
 */
package unnamed

abstract class DelegatingSink(
    val delegate: DataSink
) : DataSink {

    override fun write(source: SegmentBuffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    override fun flush() {
        delegate.flush()
    }

    final override fun timeout(): IoTimeout {
        return delegate.timeout()
    }

    override fun close() {
        delegate.close()
    }

    final override fun toString(): String {
        return "${javaClass.simpleName}($delegate)"
    }
}
