/*
 * Holds an integer kind and two untyped slots, and what the slots contain depends on which
 * constructor filled them. Each method casts the slots to the types it expects, so a method works
 * only on an instance built for that use. Those uses are seeking through start-code-delimited
 * packs by timestamp, a keyed bucket list with a sentinel head, a lazily opened SQLite log
 * database, an exclusive file lock, accumulating window insets over ViewPager children, lookups in
 * a work-id store under a lock object, and render-state accessors. Apart from the two slots,
 * instances share no state, and nothing orders calls except that the slots must be filled first.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * The primary constructor stores its arguments unchanged. Outside the constructors, kind is read
 * only by toString, and the slots decide which methods can run without a ClassCastException.
 */
class MultiTypeHolder(var kind: Int, var primary: Any?, var secondary: Any?): CancelListener, TimestampSearcher, SqlQuery, InsetsListener, OnCompleteListener<Any?> {

    /**
     * Fills kind-specific defaults. Kind 6 gets a CurvePoint plus a ten-element long array for
     * multiplyInto. Kind 7 gets a 512-byte buffer and a DataOutputStream that writes into it. Kind
     * 10 gets the sentinel head and map used by the bucket methods. Kind 13 gets the two maps read
     * by removeScopeObservers. Kind 18 puts one shared empty list in both slots, and every other
     * kind gets two Rects.
     */
    constructor(kind: Int): this(kind, null, null) {
        when (kind) {
            6 -> {
                primary = CurvePoint(13)
                secondary = LongArray(10)
            }
            7 -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            10 -> {
                primary = GroupEntry(null)
                secondary = HashMap<PoolableKey?, GroupEntry>()
            }
            13 -> {
                primary = KeyValueMap()
                secondary = KeyValueMap()
            }
            18 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            else -> {
                primary = Rect()
                secondary = Rect()
            }
        }
    }
    /**
     * The flag is not read, and both slots stay null. getInstance uses this constructor with kind
     * 0.
     */
    constructor(kind: Int, flag: Boolean): this(kind, null, null)
    constructor(context: Context): this(11, context, null)
    /**
     * Primary is a scratch Rect that onApplyWindowInsets reuses to accumulate per-side minima
     * across the pager's children.
     */
    constructor(viewPager: ViewPager): this(17, Rect(), viewPager)
    constructor(engine: com.bumptech.glide.load.engine.a, listener: EngineListener): this(4, listener, engine)
    /**
     * Runs the kind-6 setup first so that multiplyInto finds the CurvePoint and long array it
     * casts to.
     */
    constructor(pair: PointPair): this(6) {
        multiplyInto(this, pair)
    }
    constructor(tracker: TableTracker, tables: Array<String>): this(12, tables, tracker)
    constructor(holder: RenderHolder): this(3, null, holder)
    /**
     * Kind 15 keeps the name as given. Any other kind appends ".lck", so "cache" with kind 2
     * becomes "cache.lck", the path lockFile opens.
     */
    constructor(name: String, kind: Int): this(kind, null, null) {
        when (kind) {
            15 -> primary = name
            else -> primary = name + ".lck"
        }
    }
    /**
     * The query is what getLabel returns, and the arguments are what executeStatement binds.
     */
    constructor(query: String, args: Array<Any?>?): this(15, query, args)
    /**
     * One ByteScanner is created here and reused by every seekTimestamp and writeDefaultBytes call
     * on this instance.
     */
    constructor(adjuster: TimeAdjuster): this(14, adjuster, ByteScanner())
    /**
     * The plain object serves only as the monitor for the work-id methods below.
     */
    constructor(store: WorkIdStore): this(16, store, Any())

    companion object {
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null

        // Uses double-checked locking: the volatile field makes a finished instance visible to
        // other threads, and the second null check inside the lock stops two racing threads from
        // each creating one.
        @JvmStatic
        fun getInstance(): MultiTypeHolder {
            if (instance == null) {
                synchronized(MultiTypeHolder::class.java) {
                    if (instance == null) {
                        instance = MultiTypeHolder(0, false)
                    }
                }
            }
            return instance!!
        }

        // Makes four FieldMath.multiply calls, each with the output array first. The target's x
        // uses the source x and factor, its y uses the source y and z, and its z uses the source z
        // and factor. The secondary long array receives the source x with the source y.
        @JvmStatic
        fun multiplyInto(holder: MultiTypeHolder, pair: PointPair) {
            val targetX = (holder.primary as CurvePoint).x as LongArray
            val source = pair.point as CurvePoint
            val sourceX = source.x as LongArray
            val factor = pair.factor as LongArray
            FieldMath.multiply(targetX, sourceX, factor)
            val target = holder.primary as CurvePoint
            val targetY = target.y as LongArray
            val sourceY = source.y as LongArray
            val sourceZ = source.z as LongArray
            FieldMath.multiply(targetY, sourceY, sourceZ)
            FieldMath.multiply(target.z as LongArray, sourceZ, factor)
            val sourceYAgain = source.y as LongArray
            FieldMath.multiply(holder.secondary as LongArray, source.x as LongArray, sourceYAgain)
        }
    }

    override fun seekTimestamp(input: StreamInput, targetTimestamp: Long): SeekResult {
        val position: Long = input.position
        // Inspects at most 20000 bytes from the current position. With length 50000 and position
        // 45000, min(20000, 5000) gives 5000.
        val length: Int = Math.min(20000L, input.length - position).toInt()

        val buffer: ByteScanner = secondary as ByteScanner
        buffer.prepare(length)
        input.peekFully(buffer.data, 0, length, false)

        var lastPackEnd = -1
        var lastPackStart = -1
        // This value marks "no timestamp seen yet" and is also what readTimestamp returns when a
        // pack has none.
        var lastTimestamp: Long = -9223372036854775807L
        // Scans for four-byte start codes. Any mismatch advances just one byte so that unaligned
        // codes are still found.
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code
            if (ByteReader.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skip(1)
                continue
            }

            buffer.skip(4)
            val timestamp = PackHeaderReader.readTimestamp(buffer)
            if (timestamp != -9223372036854775807L) {
                val adjusted = (primary as TimeAdjuster).adjust(timestamp)
                // Suppose the target is 1,000,000. An adjusted 1,050,000 passes the first test, so
                // the result is the earlier timestamped pack's offset, or a -1 result carrying
                // 1,050,000 if no earlier one exists. An adjusted 950,000 passes the second test
                // because 950,000 + 100,000 is past the target, so the current offset is returned.
                // An adjusted 900,000 is recorded and scanning goes on.
                if (adjusted > targetTimestamp) {
                    return if (lastTimestamp == -9223372036854775807L) SeekResult(-1, adjusted, position) else SeekResult(0, -9223372036854775807L, position + lastPackStart)
                } else if (adjusted + 100000L > targetTimestamp) {
                    return SeekResult(0, -9223372036854775807L, position + buffer.position)
                }
                lastPackStart = buffer.position
                lastTimestamp = adjusted
            }

            // Skip the rest of the pack header, an optional system header and following packets
            val limit = buffer.limit
            // Skips nine header bytes, then uses the low three bits of the next byte as the
            // stuffing length. Any truncation jumps to the limit, which also ends the outer loop.
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }

                buffer.skip(9)
                val stuffingLength: Int = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }

                buffer.skip(stuffingLength)
                if (buffer.bytesLeft() >= 4) {
                    // After the optional system header's two-byte length is skipped, packets
                    // follow.
                    if (ByteReader.peekInt(buffer.position, buffer.data) == 443) {
                        buffer.skip(4)
                        val headerLength: Int = buffer.readUnsignedShort()
                        if (buffer.bytesLeft() < headerLength) {
                            buffer.setPosition(limit)
                            return@skipPack
                        }
                        buffer.skip(headerLength)
                    }

                    // Walks packets until it reaches the next 442 or 441 code or a value whose top
                    // three bytes are not 1. Each packet length is clamped to the buffer limit so
                    // that a short read cannot overrun.
                    while (buffer.bytesLeft() >= 4) {
                        val startCode = ByteReader.peekInt(buffer.position, buffer.data)
                        if (startCode != 442 && startCode != 441) {
                            if (startCode ushr 8 != 1) {
                                break
                            }

                            buffer.skip(4)
                            if (buffer.bytesLeft() < 2) {
                                buffer.setPosition(limit)
                                break
                            }

                            val packetLength = buffer.readUnsignedShort()
                            buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                        } else {
                            break
                        }
                    }
                } else {
                    buffer.setPosition(limit)
                }
            }
            // Records where the last fully skipped pack ended. The end-of-window result points
            // there.
            lastPackEnd = buffer.position
        }

        // No timestamp in the window passed the target. The result is -2 with the last timestamp
        // seen and the end of its pack, or NONE if the window held no timestamp.
        return if (lastTimestamp != -9223372036854775807L) SeekResult(-2, lastTimestamp, position + lastPackEnd) else SeekResult.NONE
    }

    /**
     * Loads the shared default bytes into the scanner, replacing its previous contents and size.
     */
    override fun writeDefaultBytes() {
        val defaults = ByteDefaults.DEFAULT_BYTES
        val buffer = secondary as ByteScanner
        buffer.wrap(defaults.size, defaults)
    }

    /**
     * If opening fails, secondary keeps its old value. Primary is still set, so dropTable will not
     * try to open again.
     */
    @Synchronized
    fun openDatabase(context: Context?) {
        try {
            secondary = LogDatabaseHelper(context, "npthps_log.db", null, 1, 1).writableDatabase
        } catch (ignored: Throwable) {
            val appContext: Context? = AppContext.context
        }
        primary = DatabaseOps(0)
    }

    /**
     * Opens the database on first use when primary is null, then hands the database and name to
     * DatabaseOps. It returns false only if no DatabaseOps exists.
     */
    @Synchronized
    fun dropTable(name: String): Boolean {
        if (primary as DatabaseOps? == null) {
            openDatabase(AppContext.context)
        }
        val ops: DatabaseOps? = primary as DatabaseOps?
        if (ops != null) {
            return ops.execute(secondary as SQLiteDatabase?, name)
        }
        return false
    }

    override fun getLabel(): String {
        return primary as String
    }

    /**
     * Starts at head.prev and moves backward, the reverse of the order in which addToBucket
     * appends. It returns the last value of the first bucket that still has one. Each empty bucket
     * it meets is unlinked, removed from the map, and has its key released.
     */
    fun evictOldest(): Any? {
        val head = primary as GroupEntry
        var entry = head.prev
        while (!entry.equals(head)) {
            val size = if (entry.values != null) entry.values!!.size else 0
            var value: Any? = null
            if (size > 0) {
                value = entry.values!!.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val groups: HashMap<PoolableKey?, GroupEntry> = secondary as HashMap<PoolableKey?, GroupEntry>
            val key = entry.key
            groups.remove(key)
            key!!.release()
            entry = entry.prev
        }
        return null
    }

    /**
     * Posts a type-9 DispatchRunnable only when primary holds a Handler. Otherwise the call does
     * nothing.
     */
    fun postCallback(counters: StatsCounters) {
        synchronized(counters) {}
        val handler: Handler? = primary as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(9, this, counters))
        }
    }

    /**
     * When the key already has a bucket, the stored key stays and the passed-in key is released. A
     * missing key gets a new bucket even if it will return null.
     */
    fun pollLast(key: PoolableKey?): Any? {
        val groups: HashMap<PoolableKey?, GroupEntry> = secondary as HashMap<PoolableKey?, GroupEntry>
        var entry: GroupEntry? = groups[key]
        if (entry == null) {
            entry = GroupEntry(key)
            groups.put(key, entry)
        } else {
            key!!.release()
        }
        // Unlinks the entry, then reinserts it right after the head. Its old neighbours must be
        // joined before prev and next are overwritten, or the list would lose them.
        entry.prev.next = entry.next
        entry.next.prev = entry.prev
        entry.prev = primary as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val size = if (entry.values != null) entry.values!!.size else 0
        val value: Any?
        if (size > 0) {
            value = entry.values!!.removeAt(size - 1)
        } else
        {
            value = null
        }

        return value
    }

    /**
     * These accessors all read or write the state object of the RenderHolder held in secondary.
     */
    fun getConfig(): RenderConfig {
        return (secondary as RenderHolder).state.config
    }

    fun setConfig(config: RenderConfig) {
        (secondary as RenderHolder).state.config = config
    }

    fun getDuration(): Long {
        return (secondary as RenderHolder).state.duration
    }

    fun setSource(source: RenderSource) {
        (secondary as RenderHolder).state.source = source
    }

    fun setTarget(target: RenderTarget) {
        (secondary as RenderHolder).state.target = target
    }

    fun setDuration(duration: Long) {
        (secondary as RenderHolder).state.duration = duration
    }

    /**
     * All four work-id methods lock the same object from the constructor. This one removes the
     * id's token from the store rather than just reading it.
     */
    fun getWorkSpec(id: WorkId): WorkToken? {
        synchronized(secondary!!) {
            return (primary as WorkIdStore).remove(id)
        }
    }

    fun getWorkSpecFromId(id: WorkId): WorkToken? {
        synchronized(secondary!!) {
            return (primary as WorkIdStore).obtain(id)
        }
    }

    fun getWorkSpecsForTag(workSpecId: String): List<*> {
        synchronized(secondary!!) {
            return (primary as WorkIdStore).removeAll(workSpecId)
        }
    }

    fun containsId(id: WorkId): Boolean {
        synchronized(secondary!!) {
            return (primary as WorkIdStore).tokens.containsKey(id)
        }
    }

    /**
     * Runs only while no channel is held, so a second call does nothing. It creates missing parent
     * directories, opens the file for output, and takes an exclusive lock. On any failure it
     * closes and clears the channel so a later call can retry, then rethrows as
     * IllegalStateException.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path: String = primary as String
        if (secondary as FileChannel? == null) {
            try {
                val file: File = File(path)
                val parentFile: File? = file.getParentFile()
                parentFile?.mkdirs()
                secondary = FileOutputStream(file).channel
                val channel = secondary as FileChannel?
                channel?.lock()
                return
            } catch (t: Throwable) {
                val channel: FileChannel? = secondary as FileChannel?
                channel?.close()
                secondary = null
                throw IllegalStateException("Unable to lock file: '" + path + "'.", t)
            }
        }
    }

    /**
     * Runs only when secondary maps the scope to a MutableItemList, and repeats the removal once
     * per element of that list.
     */
    fun removeScopeObservers(scope: ObservedScope) {
        val found: Any? = (secondary as KeyValueMap).get(scope)
        if (found != null) {
            if (found !is MutableItemList) {
                throw ClassCastException()
            }
            val list: ItemList = found as ItemList
            val content = list.content
            val count = list.size
            for (i in 0 until count) {
                val element: Any = content[i]!!
                if (element == null) {
                    throw ClassCastException()
                }
                val predicate: (Any?) -> Boolean = { input: Any? -> input == scope }
                val observers: KeyValueMap = primary as KeyValueMap
                val value: Any? = observers.get(null)
                if (value != null) {
                    if (value is MutableItemList) {
                        val values: ItemList = value as ItemList
                        val size = values.size
                        val items = values.content
                        var removed = 0
                        for (index in 0 until size) {
                            // Compacts in place by copying each item down by the number already
                            // removed. For [a, s, b] with s matching, b lands at index 1, index 2
                            // is nulled, and the size becomes 2.
                            items[index - removed] = items[index]
                            if (predicate(items[index])) {
                                removed++
                            }
                        }
                        items.fill(null, size - removed, size)
                        values.size -= removed
                        // An emptied list drops its key, and a list of one is replaced by that
                        // single element.
                        if (values.isEmpty()) {
                            observers.remove(null)
                        }
                        if (values.size == 1) {
                            observers.set(null, values.first())
                        }
                    } else if (predicate(value)) {
                        observers.remove(null)
                    }
                }
            }
        }
    }

    /**
     * When the insets are not consumed, it starts from the applied insets and dispatches them to
     * each pager child, keeping the smallest value per side. If left is 40 and the children report
     * 0 and 40, the returned left is 0.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val applied: InsetsSnapshot = ViewInsets.onApplyWindowInsets(view, insets)
        if (!applied.impl.isConsumed()) {
            val left = applied.leftInset()
            (primary as Rect).left = left
            (primary as Rect).top = applied.topInset()
            (primary as Rect).right = applied.rightInset()
            (primary as Rect).bottom = applied.bottomInset()

            val viewPager = (secondary as ViewPager?)!!
            for (i: Int in 0 until viewPager.childCount) {
                val childInsets = ViewInsets.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied)
                (primary as Rect).left = Math.min(childInsets.leftInset(), (primary as Rect).left)
                (primary as Rect).top = Math.min(childInsets.topInset(), (primary as Rect).top)
                (primary as Rect).right = Math.min(childInsets.rightInset(), (primary as Rect).right)
                (primary as Rect).bottom = Math.min(childInsets.bottomInset(), (primary as Rect).bottom)
            }
            return applied.replaceInsets((primary as Rect).left, (primary as Rect).top, (primary as Rect).right, (primary as Rect).bottom)
        }
        return applied
    }

    /**
     * Removes this completion source from the registry's pending set under the registry's own
     * lock, whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = primary as TaskRegistry
        val source = secondary as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    /**
     * Ends the animator immediately, and logs the cancellation only when FragmentManager verbose
     * logging is enabled.
     */
    override fun cancelAnimation() {
        (primary as Animator).end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + (secondary as androidx.fragment.app.a0) + " has been canceled.")
        }
    }

    /**
     * Binds the arguments stored at construction to the statement supplied by the caller.
     */
    override fun executeStatement(statement: SqlStatement) {
        StatementBinder.bind(statement, secondary as Array<Any?>?)
    }

    /**
     * A new bucket is linked just before the head, which is the tail of the list, and recorded in
     * the map. An existing key's bucket is reused and the passed-in key released. The value is
     * appended to the bucket's list, which is created on first use.
     */
    fun addToBucket(key: PoolableKey?, value: Any?) {
        val groups: HashMap<PoolableKey?, GroupEntry> = secondary as HashMap<PoolableKey?, GroupEntry>
        var entry: GroupEntry? = groups[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            entry.prev = (primary as GroupEntry).prev
            entry.next = primary as GroupEntry
            entry.prev.next = entry
            entry.next.prev = entry
            groups.put(key, entry)
        } else {
            key!!.release()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Clears both slots, so any later method that casts them will fail.
     */
    fun reset() {
        primary = null
        secondary = null
    }

    /**
     * For kind 10, lists the buckets from head.next as key and value count, and removes the
     * trailing ", ", giving for example "GroupedLinkedMap( {k1:2}, {k2:0} )".
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head: GroupEntry = primary as GroupEntry
                var entry: GroupEntry = head.next
                var hasEntries = false
                while (!entry.equals(head)) {
                    sb.append('{')
                    sb.append(entry.key)
                    sb.append(':')
                    val values = entry.values
                    sb.append(if (values != null) values.size else 0)
                    sb.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )")
                sb.toString()
            }
            else -> super.toString()
        }
    }

}
