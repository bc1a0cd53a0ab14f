/*
 * Discards writes by skipping byteCount bytes from the source; flush and close do nothing.
 */
package unnamed

class NullSink : n45 {
  override fun m0(
    source: w50,
    byteCount: Long,
  ) {
    source.skip(byteCount)
  }

  override fun flush() {
  }

  override fun j() = gl5.d

  override fun close() {
  }
}
