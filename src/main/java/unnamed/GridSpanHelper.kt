/*
 * Abstract base whose constructors load two untyped fields, data and slot, with different state: a
 * Context, sparse arrays, a two-int range, an owner of a context, or a list of items. Each open
 * method casts these fields to the type it expects, so it only works on an instance built by the
 * matching constructor and otherwise throws ClassCastException. The span methods work out grid
 * rows from getSpanSize alone. register and unregister keep one broadcast receiver in slot against
 * the context in data, and wrapMenuItem caches wrappers in a map kept in data.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.util.SparseIntArray
import android.view.MenuItem

abstract class GridSpanHelper {

    constructor(context: Context) {
        slot = context
    }

    /**
     * Kind 3 makes both fields SparseIntArray. Any other kind makes data the two-element array
     * that setRange writes. The enabled flag is not read.
     */
    constructor(kind: Int, enabled: Boolean) {
        when (kind) {
            3 -> {
                slot = SparseIntArray()
                data = SparseIntArray()
            }
            else -> data = IntArray(2)
        }
    }

    constructor(receiverContext: ContextOwner) {
        data = receiverContext
    }

    /**
     * data becomes a list of count new Items; a count of zero gives an empty list.
     */
    constructor(count: Int) {
        data = mutableListOf<Item>()

        repeat(count) {
            (data as MutableList<Item>).add(Item())
        }
    }

    var data: Any? = null
    var slot: Any? = null

    abstract fun getSpanCount(): Int

    abstract fun getSpanSize(spanIndex: Int): Int

    /**
     * Walks every earlier position, counting rows that fill exactly or overflow. For example, with
     * spanCount 3 and sizes 2, 2, 1 at positions 0 to 2, asking for position 2 gives span 2, then
     * 4, which overflows, so group becomes 1 and span 2. The final 2 + 1 fits, so the result is 1.
     */
    open fun getSpanGroupIndex(adapterPosition: Int, spanCount: Int): Int {
        val positionSpanSize = getSpanSize(adapterPosition)
        var span = 0
        var group = 0
        for (i in 0 until adapterPosition) {
            val size = getSpanSize(i)
            span += size
            if (span == spanCount) {
                group++
                span = 0
            } else if (span > spanCount) {
                // The item does not fit and starts a new row
                group++
                span = size
            }
        }
        // An item that cannot fit in what is left of the current row belongs to the next group.
        return if (span + positionSpanSize > spanCount) group + 1 else group
    }

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onAttach()

    abstract fun onDetach()

    abstract fun setListener(listener: SpanListener)

    /**
     * Only MenuItemKey items are wrapped. The map is created on first use, and each wrapper is
     * cached so repeat calls return the same object. slot must hold a Context.
     */
    open fun wrapMenuItem(item: MenuItem): MenuItem {
        return if (item is MenuItemKey) {
            if (data == null) {
                data = w35<MenuItemKey, MenuItem>(0)
            }
            val map = data as w35<MenuItemKey, MenuItem>
            var wrappedMenuItem = map.get(item)
            if (wrappedMenuItem == null) {
                wrappedMenuItem = MenuItemWrapper(slot as Context, item)
                map.put(item, wrappedMenuItem)
            }
            wrappedMenuItem
        } else {
            item
        }
    }

    open fun unregister() {
        val context = slot

        if (context != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // That exception is ignored, and slot is still cleared.
            try {
                (data as ContextOwner).context.unregisterReceiver(context as com.facebook.internal.d)
            } catch (_: IllegalArgumentException) {
            }
            slot = null
        }
    }

    open fun register() {
        // Unregistering first clears slot, so each registration creates a fresh receiver, and an
        // earlier one is never left registered.
        unregister()

        createIntentFilter().also {
            // An empty filter leaves nothing registered after the unregister above.
            if (it.countActions() == 0) {
                return
            } else {
                if (slot == null) {
                    slot = com.facebook.internal.d(this, 1)
                }
                (data as ContextOwner).context.registerReceiver(
                    slot as com.facebook.internal.d,
                    it
                )
            }
        }
    }

    open fun setRange(start: Int, end: Int): IntArray? {
        // Negative or equal bounds give null, but start greater than end is accepted. The same
        // array is returned each time, so later calls overwrite earlier results.
        if (start < 0 || end < 0 || start == end) {
            return null
        }

        val range = data as IntArray
        range[0] = start
        range[1] = end
        return range
    }

    abstract fun createIntentFilter(): IntentFilter

    open fun getText(): String {
        // Throws when slot is null, and ClassCastException when slot holds a non-String.
        return slot as String? ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /**
     * With sizes 2, 2, 1 and spanCount 3, position 2 gives span 2, then 4, which overflows and
     * resets span to 2. Since 1 + 2 fits, the result is 2. A full-width item is always 0.
     */
    open fun getSpanIndex(adapterPosition: Int, spanCount: Int): Int {
        val positionSpanSize = getSpanSize(adapterPosition)
        if (positionSpanSize == spanCount) {
            return 0
        }
        var span = 0
        for (i in 0 until adapterPosition) {
            val size = getSpanSize(i)
            span += size
            if (span == spanCount) {
                span = 0
            } else if (span > spanCount) {
                span = size
            }
        }
        // An item that does not fit starts the next row at index 0.
        return if (positionSpanSize + span <= spanCount) span else 0
    }

    abstract fun getSpanSizes(adapterPosition: Int): IntArray

    abstract fun getSpanGroups(adapterPosition: Int): IntArray

    abstract fun reset()

    abstract fun invalidate()

    open fun clearSpans() {
        (slot as SparseIntArray).clear()
    }

    companion object {

        @JvmStatic
        fun fraction(
            x: Int,
            start: Int,
            end: Int
        ): Float {
            // The subtraction is integer, then division is by end as a float. For example, x 5,
            // start 1 and end 8 give 0.5, and end 0 gives an infinite or NaN result.
            return (x - start) / end.toFloat()
        }
    }
}
