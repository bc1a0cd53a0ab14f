/*
 * Keeps timestamped values in a ring buffer. push appends at (head + count) modulo the capacity,
 * removeHead takes the entry at head, and grow doubles and unrolls the arrays when they are full.
 * push, clear, poll, pollUntil and size are synchronized, while grow, removeHead and pollBefore
 * are reached through them. toList, isUnderLimit and onSuccess read the same untyped fields as
 * other shapes, and onSuccess passes them on inside a ResponseDispatch.
 */
package unnamed

import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import java.util.Arrays

class TimestampedBuffer : BitmapTransformation2 {
    @JvmField
    var timestamps: Any? = null

    @JvmField
    var values: Any? = null

    @JvmField
    var head: Int = 0

    @JvmField
    var count: Int = 0

    // Ring buffer of timestamps and values with room for ten entries
    constructor() {
        timestamps = LongArray(10)
        values = arrayOfNulls<Any>(10)
    }

    constructor(
        head: Int,
        count: Int,
        timestamps: FloatArray,
        values: FloatArray
    ) {
        this.head = head
        // Requires three values for every two timestamps: 4 timestamps need 6 values, and any
        // other count fails the check.
        Preconditions4.checkArgument(timestamps.size * 3L == values.size * 2L)
        this.timestamps = timestamps
        this.values = values
        this.count = count
    }

    /**
     * Leaves both arrays null and head and count at zero.
     */
    constructor(ignored: Int)

    fun toList(): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val items = values as ArrayList<*>
        val size = items.size
        val head = this.head
        var i = 0
        if (size == head) {
            // Full: take the entries from count onward, then wrap to the start
            for (index in count until items.size) {
                result.add(items[index] as BufferedRecord)
            }
            while (i < count) {
                result.add(items[i] as BufferedRecord)
                i++
            }
        } else {
            while (i < items.size) {
                result.add(items[i])
                i++
            }
        }
        return result
    }

    // head is the limit for the given key, count the limit for "all"
    fun isUnderLimit(group: String?): Boolean {
        val key = group ?: "default"
        val counts = values as HashMap<*, *>
        val total = MapReads.getLong(counts, "all")
        // Both limits are strict: with head 5 and count 20, a key count of 4 and a total of 19
        // pass, but a key count of 5 fails.
        return MapReads.getLong(counts, key) < head && total < count
    }

    @Synchronized
    fun push(timestamp: Long, value: Any?) {
        val count = this.count
        if (count > 0) {
            // This is the index of the newest entry: head 8 and count 4 in ten slots give 11 mod
            // 10 = 1.
            val last = (head + count - 1) % (values as Array<Any?>).size
            // A timestamp that is not newer than the newest one, including an equal one, empties
            // the buffer first, so the new value becomes the only entry.
            if (timestamp <= (timestamps as LongArray)[last]) {
                // ignore values with old timestamps
                clear()
            }
        }
        // grow runs before the write so that the slot at head + count is free.
        grow()
        val items = values as Array<Any?>
        val index = (head + this.count) % items.size
        (timestamps as LongArray)[index] = timestamp
        items[index] = value
        this.count = this.count + 1
    }

    /**
     * removes all entries
     */
    @Synchronized
    fun clear() {
        head = 0
        count = 0
        // Only values are nulled; the stale timestamps remain but are overwritten before they are
        // read again.
        Arrays.fill(values as Array<Any?>, null)
    }

    fun grow() {
        val length = (values as Array<Any?>).size
        // The arrays grow only when every slot is used. With ten slots and head 6, slots 6 to 9
        // move to 0 to 3 and slots 0 to 5 move to 4 to 9, so the oldest entry sits at 0 and head
        // resets.
        if (count < length) return
        val newSize = length * 2
        val newTimestamps = LongArray(newSize)
        val newValues = arrayOfNulls<Any>(newSize)
        val head = this.head
        val delta = length - head
        System.arraycopy(timestamps as LongArray, head, newTimestamps, 0, delta)
        System.arraycopy(values as Array<Any?>, this.head, newValues, 0, delta)
        val wrapped = this.head
        if (wrapped > 0) {
            System.arraycopy(timestamps as LongArray, 0, newTimestamps, delta, wrapped)
            System.arraycopy(values as Array<Any?>, 0, newValues, delta, this.head)
        }
        timestamps = newTimestamps
        values = newValues
        this.head = 0
    }

    /**
     * Removes entries up to upToTimestampMs and returns the last one removed, or null if none.
     * Without peek it also takes a later entry while that one is closer than the previous.
     */
    fun pollBefore(upToTimestampMs: Long, peek: Boolean): Any? {
        var result: Any? = null
        var previousDiff = Long.MAX_VALUE
        // Trace with peek false, upTo 100 and timestamps 90, 105, 120: 90 is removed with diff 10,
        // 105 is removed because 5 < 10, and 120 stops the loop, so 105 is returned. With peek
        // true the loop stops at 105 and returns 90.
        while (count > 0) {
            val diff = upToTimestampMs - (timestamps as LongArray)[head]
            if (diff < 0L && (peek || -diff >= previousDiff)) {
                break
            }
            result = removeHead()
            previousDiff = diff
        }
        return result
    }

    @Synchronized
    fun poll(): Any? {
        return if (count == 0) null else removeHead()
    }

    @Synchronized
    fun pollUntil(upToTimestamp: Long): Any? {
        return pollBefore(upToTimestamp, true)
    }

    fun removeHead(): Any? {
        // The slot is nulled so the removed value is no longer held, while its timestamp stays.
        Preconditions4.checkState(count > 0)
        val items = values as Array<Any?>
        val head = this.head
        val result = items[head]
        items[head] = null
        this.head = (head + 1) % items.size
        count--
        return result
    }

    @get:Synchronized
    val size: Int
        get() = count

    override fun onError(error: NetworkException) {
    }

    override fun onSuccess(body: Any?) {
        // The response, the timestamps and values fields, head and count go to Coroutines.dispatch
        // inside a ResponseDispatch; onError does nothing.
        val response = body as MSApiResponse?
        val callback = values as Function2<*, *, *>?
        val owner = timestamps as RequestOwner?
        val head = this.head
        val count = this.count
        Coroutines.dispatch(ResponseDispatch(response, owner, callback, head, count))
    }
}
