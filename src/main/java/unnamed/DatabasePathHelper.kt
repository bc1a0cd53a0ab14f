/*
 * Holds a prefixed log tag and the suffixes of SQLite journal, shared-memory and write-ahead-log
 * files.
 */
package unnamed

object DatabasePathHelper {
    @JvmField
    val tag: String = Logger2.tagWithPrefix("WrkDbPathHelper")

    @JvmField
    val suffixes = arrayOf("-journal", "-shm", "-wal")
}
