package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

internal class ExtendedTimestampReader(
  private val input: ZipDataInput,
  private val lastModifiedAtMillis: Ref.ObjectRef<Long?>,
  private val lastAccessedAtMillis: Ref.ObjectRef<Long?>,
  private val createdAtMillis: Ref.ObjectRef<Long?>,
) : Function2<Int, Long, Unit> {
  override fun invoke(headerId: Int, extraSize: Long) {
    // These extras contain seconds since Unix epoch. The extra will hold between zero
    // and three timestamp values, depending on which flags are set in the first byte. The order
    // of timestamps is fixed: mtime, atime, ctime.
    if (headerId != 0x5455) return

    // Starts at one byte for the flags. Each set flag adds a four-byte timestamp, so all three
    // flags need 13 bytes.
    var readBytes = 1L
    if (extraSize < readBytes) {
      throw IOException("bad zip: extended timestamp extra too short")
    }
    val flags = input.readByte().toInt()
    val hasModifiedDate = (flags and 0x01) == 0x01
    val hasAccessDate = (flags and 0x02) == 0x02
    val hasCreationDate = (flags and 0x04) == 0x04

    if (hasModifiedDate) {
      readBytes += 4
    }
    if (hasAccessDate) {
      readBytes += 4
    }
    if (hasCreationDate) {
      readBytes += 4
    }

    // The size is checked before any timestamp is read, so a short extra throws without writing
    // partial results.
    if (extraSize < readBytes) {
      throw IOException("bad zip: extended timestamp extra too short")
    }

    if (hasModifiedDate) {
      // Seconds become milliseconds, for example 1700000000 becomes 1700000000000.
      lastModifiedAtMillis.element = input.readIntLe() * 1000L
    }
    if (hasAccessDate) {
      lastAccessedAtMillis.element = input.readIntLe() * 1000L
    }
    if (hasCreationDate) {
      createdAtMillis.element = input.readIntLe() * 1000L
    }
  }
}
