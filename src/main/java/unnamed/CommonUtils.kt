package unnamed

import dramerex.do_
import android.view.MotionEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class CommonUtils {

    abstract fun setProgress(progress: Int)
    open fun attachButton(floatingActionButton: FloatingActionButton?) {}
    abstract fun canHandle(): Boolean
    open fun onDetach() {}
    abstract fun setExpanded(expanded: Boolean)
    abstract fun onShow()
    abstract fun onHide()
    open fun onVisibilityChanged(visible: Boolean) {}

    companion object {
        val buffer = HandlerPool(7)
        val lock = Any()
        val syncLock = Any()
        val registry = Registry()

        var executor: ExecutorService? = null

        fun wrapBuffer(readerIndex: Int, writerIndex: Int, data: ByteArray): ByteBufferReader {
            // ByteBuffer.wrap takes an offset and a length, so writerIndex acts as a byte count.
            // For example, wrap(data, 2, 5) followed by slice() gives a buffer whose index 0 is
            // data[2] and whose capacity is 5.
            val buffer = ByteBuffer.wrap(data, readerIndex, writerIndex).slice()
            return ByteBufferReader(buffer, 0)
        }

        fun readTableInfo(tableName: String, connection: DbConnection): TableSchema {
            val columns = connection.prepare("PRAGMA table_info(`${tableName}`)").use { cursor ->
                if (!cursor.step()) {
                    emptyMap<String, TableColumn>()
                } else {
                    val index_name = StatementUtils.columnIndexOf(cursor, "name")
                    val index_x_type = StatementUtils.columnIndexOf(cursor, "type")
                    val index_notNull = StatementUtils.columnIndexOf(cursor, "notnull")
                    val index_pk = StatementUtils.columnIndexOf(cursor, "pk")
                    val index_dflt_value = StatementUtils.columnIndexOf(cursor, "dflt_value")
                    val columns = mutableMapOf<String, TableColumn>()

                    do {
                        val name = cursor.getText(index_name)
                        val type = cursor.getText(index_x_type)
                        // SQLite reports pk as 0 for columns outside the primary key, and
                        // otherwise as the column's 1-based position within it.
                        val notNull = cursor.getLong(index_notNull) != 0L
                        val pk = cursor.getLong(index_pk).toInt()

                        val defaultValue = if (cursor.isNull(index_dflt_value)) {
                            null
                        } else {
                            cursor.getText(index_dflt_value)
                        }

                        val info = TableColumn(name, pk, 2, type, notNull, defaultValue)
                        // The map is keyed by column name, so a repeated name replaces the earlier
                        // entry.
                        columns[name] = info
                    } while (cursor.step())

                    columns.toMap()
                }
            }

            val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`${tableName}`)").use { cursor ->
                val index_id = StatementUtils.columnIndexOf(cursor, "id")
                val index_seq = StatementUtils.columnIndexOf(cursor, "seq")
                val index_table = StatementUtils.columnIndexOf(cursor, "table")
                val index_onDelete = StatementUtils.columnIndexOf(cursor, "on_delete")
                val index_onUpdate = StatementUtils.columnIndexOf(cursor, "on_update")
                val grouped = SchemaReader.readForeignKeyMappings(cursor)

                // Rewinds the statement so the second pass starts at the first row, wherever
                // readForeignKeyMappings left the cursor.
                cursor.reset()
                val foreignKeys = mutableSetOf<TableForeignKey>()

                while (cursor.step()) {
                    // SQLite returns one row per column of a foreign key, numbered by seq from 0.
                    // Only the seq 0 row creates a key, and its columns come from the mappings
                    // that share its id. For example, a two-column key with id 3 has rows with seq
                    // 0 and 1 and yields one TableForeignKey with two columns.
                    if (cursor.getLong(index_seq) != 0L) {
                        continue
                    }

                    val id = cursor.getLong(index_id).toInt()
                    val columns = mutableListOf<String>()
                    val referenceColumns = mutableListOf<String>()

                    for (item in grouped) {
                        val mapping = item as ForeignKeyMapping
                        val itemId = mapping.id
                        if (itemId == id) {
                            columns.add(mapping.fromColumn)
                            referenceColumns.add(mapping.toColumn)
                        }
                    }

                    val targetTable = cursor.getText(index_table)
                    val onDelete = cursor.getText(index_onDelete)
                    val onUpdate = cursor.getText(index_onUpdate)

                    val fk = TableForeignKey(targetTable, onDelete, onUpdate, columns, referenceColumns)
                    foreignKeys.add(fk)
                }

                foreignKeys.toSet()
            }

            val indices = connection.prepare("PRAGMA index_list(`${tableName}`)").use { cursor ->
                val index_name = StatementUtils.columnIndexOf(cursor, "name")
                val index_origin = StatementUtils.columnIndexOf(cursor, "origin")
                val index_unique = StatementUtils.columnIndexOf(cursor, "unique")

                if (index_name == -1 || index_origin == -1 || index_unique == -1) {
                    null
                } else {
                    val indices = mutableSetOf<TableIndex>()

                    while (cursor.step()) {
                        val origin = cursor.getText(index_origin)
                        // Origin c marks indexes made by CREATE INDEX. Indexes created by UNIQUE
                        // or PRIMARY KEY constraints (u, pk) are skipped.
                        if ("c" != origin) {
                            continue
                        }

                        val name = cursor.getText(index_name)
                        val unique = cursor.getLong(index_unique) == 1L

                        // If any single index cannot be read, the whole result becomes null
                        // instead of a partial set.
                        val index = SchemaReader.readIndex(connection, name, unique) ?: return@use null
                        indices.add(index)
                    }

                    indices.toSet()
                }
            }

            return TableSchema(tableName, columns, foreignKeys, indices)
        }

        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            var result: Boolean

            if (first === second) {
                result = true
            } else {
                val length = first.length
                if (length != second.length) {
                    return false
                }

                result = false

                for (i in 0 until length) {
                    val charA = first[i]
                    val charB = second[i]
                    if (charA != charB) {
                        // Offset from 'a' after folding case; non-letters land at 26 or above
                        val lowerA = ((charA.code or 32) - 97).toChar()
                        if (lowerA >= '\u001a') {
                            // Only the first character needs the range check. If lowerA is a
                            // letter offset and lowerB equals it, charB must also be an ASCII
                            // letter. For example, 'Q' and 'q' both fold to 16, while '@' folds to
                            // 0xFFFF, so the function returns false.
                            return result
                        }

                        val lowerB = ((charB.code or 32) - 97).toChar()
                        if (lowerA != lowerB) {
                            return result
                        }
                    }
                }

                result = true
            }

            return result
        }

        fun toUpperAscii(str: String): String {
            val length = str.length
            var i = 0

            while (i < length) {
                val char = str[i]
                // Returns the same instance when no a-z occurs. Otherwise it copies the string
                // once and converts from the first lowercase index onward, since nothing before
                // that index needs changing.
                if (char in 'a'..'z') {
                    val chars = str.toCharArray()

                    while (i < length) {
                        val c = chars[i]
                        if (c in 'a'..'z') {
                            // Clearing bit 0x20 maps a-z onto A-Z, so 'g' (103) becomes 'G' (71).
                            // Characters outside ASCII are left unchanged.
                            val offset = c.code xor 32
                            chars[i] = offset.toChar()
                        }
                        i++
                    }

                    val newString = String(chars)
                    return newString
                }
                i++
            }

            return str
        }


        fun toLowerAscii(str: String): String {
            val length = str.length
            var i = 0

            while (i < length) {
                val char = str[i]
                if (char in 'A'..'Z') {
                    val chars = str.toCharArray()

                    while (i < length) {
                        val c = chars[i]
                        if (c in 'A'..'Z') {
                            // Setting bit 0x20 maps A-Z onto a-z, so 'G' (71) becomes 'g' (103).
                            val offset = c.code xor 32
                            chars[i] = offset.toChar()
                        }
                        i++
                    }

                    val newString = String(chars)
                    return newString
                }
                i++
            }

            return str
        }


        fun makeDuration(length: Int, unit: DurationUnit, key: String): Duration {
            return length.toDuration(unit)
        }

        fun getRouteNavigator(): RouteNavigator = RouteNavigator.instanceLazy.value as RouteNavigator
        fun getLazySingleton(): LazySingleton = LazySingleton.instanceLazy.value as LazySingleton

        fun forwardAndBuild(
            value: dramerex.ww,
            receiver: AdValueReceiver,
            item: dramerex.ww,
            builder: dramerex.ax
        ): dramerex.dj0 {
            // The receiver gets item before builder's b() is called, and the builder's result is
            // returned as is.
            receiver.receive(item)
            return builder.b()
        }

        fun configureThreadPool(threadPool: ThreadPoolExecutor, poolSize: Int, flags: dramerex.hq0) {
            // Reads the keep-alive through flags' a under this key, with a 10-second Duration as
            // the default argument, and casts the result to Duration.
            val keepAlive = flags.a(
                "gad:thread_keep_alive_time",
                makeDuration(10, DurationUnit.SECONDS, "gad:thread_keep_alive_time"),
                do_.j
            ) as Duration
            threadPool.setKeepAliveTime(keepAlive.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            // Raise the maximum first when growing so the core size never exceeds it
            if (poolSize > threadPool.maximumPoolSize) {
                threadPool.maximumPoolSize = poolSize
                threadPool.corePoolSize = poolSize
                return
            }
            // When the pool shrinks or the maximum stays the same, the core size is lowered first
            // so it never exceeds the maximum. For example, core 4, max 8 and poolSize 2 set core
            // to 2 and then max to 2. A poolSize of 0 passes the core step, but setMaximumPoolSize
            // then throws IllegalArgumentException.
            threadPool.corePoolSize = poolSize
            threadPool.maximumPoolSize = poolSize
        }

        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        fun checkNotNullArgument(obj: Any?) {
            // A null argument raises NullPointerException, not IllegalArgumentException.
            checkNotNull(obj, "Argument must not be null")
        }

        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        fun getSegment(value: Any?): QueueSegment {
            if (value === SegmentSymbols.CLOSED) {
                // Any other value is cast unchecked, so a non-null value of another type fails
                // with ClassCastException.
                throw IllegalStateException("Does not contain segment")
            }
            return value as QueueSegment
        }

        fun hashLong(value: Long): Int {
            // Folds the high 32 bits onto the low ones, as Long.hashCode does. For example,
            // 0x100000001 gives 1 xor 1 = 0.
            return (value xor (value ushr 32)).toInt()
        }

        fun isClosedSegment(value: Any?): Boolean {
            return value === SegmentSymbols.CLOSED
        }

        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            // True only when every bit of source is also set in event.source, so a source of 0
            // always matches.
            return (event.source and source) == source
        }

        fun isUpperAscii(c: Char): Boolean {
            return c >= 'A' && c <= 'Z'
        }

        // Adds a packed int pair offset to a packed float pair
        fun addIntOffset(packed: Long, offset: Long): Long {
            // The high 32 bits hold x and the low 32 bits hold y. Each half of the offset is read
            // as a signed Int and added as a float. For example, (1.5f, 2f) plus (3, -1) gives
            // (4.5f, 1f).
            val x = Float.fromBits((packed shr 32).toInt()) + (offset shr 32).toInt()
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) + (offset and 0xffffffffL).toInt()
            // Masking y stops the sign-extended upper bits of its Long from overwriting x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        // Rounds a packed float pair to a packed int pair
        fun roundToIntPair(packed: Long): Long {
            // Math.round rounds halves upward, so 2.5f becomes 3 and -2.5f becomes -2. y is masked
            // to 32 bits so a negative value does not fill the x half.
            val x = Math.round(Float.fromBits((packed shr 32).toInt()))
            return (Math.round(Float.fromBits((packed and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (x.toLong() shl 32)
        }
    }
}
