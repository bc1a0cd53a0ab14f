/*
 * Keeps an indexed binary min-heap of Long keys. keys and indexes are parallel arrays in heap
 * order, and the second holds each entry's handle. slots maps each handle back to its heap
 * position, and its unused cells link free handles into a list that starts at freeHead. insert
 * adds the key at the end, takes a handle and sifts the key up, while swap keeps all three arrays
 * in step. The arrays must be set before insert runs. loadIdState and dispatchState instead treat
 * slots and indexes as a SparseArray, a StateSource and a function.
 */
package unnamed

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.SparseArray

// The object fields hold different types depending on which methods use them.
class TimedHeapQueue {
    @JvmField var keys: Any? = null
    @JvmField var indexes: Any? = null
    @JvmField var slots: Any? = null
    @JvmField var size = 0
    @JvmField var freeHead = 0

    // Adds a key to the min-heap and returns the handle that tracks its position.
    fun insert(key: Long): Int {
        val keys = this.keys as LongArray
        // When full, capacity doubles, for example 4 becomes 8. The starting arrays must have a
        // non-zero length for doubling to make room.
        if (size + 1 > keys.size) {
            val newCap = keys.size * 2
            val newK = LongArray(newCap)
            val newH = IntArray(newCap)
            keys.copyInto(newK, 0)
            (indexes as IntArray).copyInto(newH)
            this.keys = newK
            indexes = newH
        }

        // The new entry's heap position is the old size.
        val heapPos = size++
        val slotsLength = (slots as IntArray).size
        // Each new cell first points to the cell after it, then the old cells are copied over the
        // front. With length 4 and freeHead 4, the new cells 4 to 7 hold 5 to 8, so handle 4 is
        // taken next and freeHead becomes 5.
        if (freeHead >= slotsLength) {
            val newCap = slotsLength * 2
            val newSlots = IntArray(newCap)
            for (k in 0 until newCap) {
                newSlots[k] = k + 1
            }
            (slots as IntArray).copyInto(newSlots)
            slots = newSlots
        }

        // Pops the head of the free list; its cell holds the next free handle.
        val handle = freeHead
        val slotArray = slots as IntArray
        freeHead = slotArray[handle]

        val keyArray = this.keys as LongArray
        keyArray[heapPos] = key
        (indexes as IntArray)[heapPos] = handle
        // From here on, slots[handle] gives the entry's current heap position, and swap keeps it
        // up to date.
        slotArray[handle] = heapPos

        // Sift up while the parent key is larger.
        var pos = heapPos
        while (pos > 0) {
            // Computes (pos + 1) / 2 - 1, the same as (pos - 1) / 2: pos 5 gives 2 and pos 1 gives
            // 0.
            val parent = ((pos + 1) shr 1) - 1
            // Equal keys are not swapped, so the climb stops at the first parent that is not
            // greater.
            if (keyArray[parent] <= key) break
            swap(parent, pos)
            pos = parent
        }

        // The handle stays valid while the entry moves, because its position is always read back
        // through slots.
        return handle
    }

    fun getMap(): Map<*, *>? {
        return keys as Map<*, *>?
    }

    fun getFreeHead(): Int {
        return freeHead
    }

    fun getListener(): ((Any?) -> Unit)? {
        return null
    }

    fun getSize(): Int {
        return size
    }

    /**
     * Acts only on the first attribute named id. A value with a slash is looked up as an id
     * resource name in the app's package. If the value has no slash, the text after its first
     * character is parsed as an integer, so "#12" gives 12 and non-numeric text throws
     * NumberFormatException. A one-character value logs an error and keeps -1. The zq0 is then
     * filled from the parser and stored in slots under that id.
     */
    fun loadIdState(context: Context, parser: XmlResourceParser) {
        val load = zq0()
        val count = parser.getAttributeCount()
        var i = 0
        while (i < count) {
            val attr = parser.getAttributeName(i)
            val `val` = parser.getAttributeValue(i)
            if (attr != null && `val` != null && "id".equals(attr)) {
                var id = -1
                if (`val`.contains("/")) {
                    val chb = `val`.substring(`val`.indexOf('/') + 1)
                    id = context.getResources().getIdentifier(chb, "id", context.getPackageName())
                }
                if (id == -1) {
                    if (`val`.length > 1) {
                        id = `val`.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                load.k(context, parser)
                (slots as SparseArray<Any?>).put(id, load)
                return
            }
            i++
        }
    }

    /**
     * Reads the current value from slots, cast to StateSource, and passes it to indexes, cast to a
     * one-argument function.
     */
    fun dispatchState() {
        val value = (slots as StateSource).current
        (indexes as Function1<Any?, Unit>).invoke(value)
    }

    /**
     * Exchanges the keys and handles at a and b, then points each moved handle's slot at its new
     * position. tempHandle still holds the handle that moved to b.
     */
    fun swap(a: Int, b: Int) {
        val keys = this.keys as LongArray
        val indexes = this.indexes as IntArray
        val slots = this.slots as IntArray

        val tempKey = keys[a]
        keys[a] = keys[b]
        keys[b] = tempKey

        val tempHandle = indexes[a]
        indexes[a] = indexes[b]
        indexes[b] = tempHandle
        slots[indexes[a]] = a
        slots[tempHandle] = b
    }
}
