/*
 * Keeps a growable array of nullable objects where only the first size slots count as elements.
 * Inserting methods grow the array when needed, shift the tail right with System.arraycopy and
 * then fill the gap, while removals shift it left and null the freed slots so they hold no
 * references. Indexes are checked only by the array itself.
 */
package unnamed

import java.util.RandomAccess

class ObjectList(
    var elements: Array<Any?>,
) : RandomAccess {

    private var view: ObjectListView? = null

    var size = 0
    
    /**
     * index must be in 0..size; inserting at size appends without shifting.
     */
    fun insert(index: Int, element: Any?) {
        val s0 = size + 1
        if (elements.size < s0) {
            grow(s0)
        }
        // Read after grow so the local sees the enlarged array.
        val elements = elements
        if (index != size) {
            System.arraycopy(elements, index, elements, index + 1, size - index)
        }
        elements[index] = element
        size++
    }

    fun add(element: Any?) {
        val s = size + 1
        if (elements.size < s) {
            grow(s)
        }
        val elements = elements
        elements[size++] = element
    }

    /**
     * Example: with size 3, inserting 2 elements at index 1 moves slots 1..2 to 3..4, then copies
     * the two into slots 1..2.
     */
    fun addAllList(index: Int, objects: ObjectList) {
        val s = objects.size
        if (s == 0) return
        val s0 = size + s
        if (elements.size < s0) {
            grow(s0)
        }
        val elements = elements
        if (index != size) {
            System.arraycopy(elements, index, elements, index + s, size - index)
        }
        System.arraycopy(objects.elements, 0, elements, index, s)
        size += s
    }

    fun insertAllFromList(index: Int, list: List<Any?>) {
        if (list.isEmpty()) return
        val s = list.size
        val s0 = size + s
        if (elements.size < s0) {
            grow(s0)
        }
        val elements = elements
        if (index != size) {
            System.arraycopy(elements, index, elements, index + s, size - index)
        }
        list.forEachIndexed { j, any ->
            elements[index + j] = any
        }
        size += s
    }

    fun insertAllCollection(index: Int, collection: Collection<Any?>): Boolean {
        if (collection.isEmpty()) return false
        val s = collection.size
        val s0 = size + s
        if (elements.size < s0) {
            grow(s0)
        }
        val elements = elements
        if (index != size) {
            System.arraycopy(elements, index, elements, index + s, size - index)
        }
        collection.forEachIndexed { j, any ->
            elements[j + index] = any
        }
        size += s
        return true
    }

    fun asList(): List<Any?> {
        return view ?: (ObjectListView(this).also { view = it })
    }

    fun clear() {
        val elements = elements
        for (i in 0 until size) {
            elements[i] = null
        }
        size = 0
    }

    fun contains(element: Any?): Boolean {
        var i = 0
        // Do-while over 0..s: with size 3, s is 2 and i takes 0, 1, 2. The == comparison calls
        // equals.
        val s = size - 1
        if (s >= 0) {
            do {
                if (elements[i] == element) return true
            } while (i++ != s)
        }
        return false
    }


    @Suppress("ConvertArgumentToSet")
    fun remove(element: Any?): Boolean {
        val index = run {
            for (i in 0 until size) {
                if ((element == elements[i])) {
                    return@run i
                }
            }
            -1
        }
        if (index < 0) return false
        removeAt(index)
        return true
    }

    fun removeAt(index: Int): Any? {
        val result = elements[index]
        if (index != size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1)
        }
        // After the decrement, size points at the old last slot, which is cleared so the array
        // drops its reference.
        size--
        elements[size] = null
        return result
    }

    /**
     * Removes the half-open range fromIndex until toIndex. Example: with size 5, the range 1..3
     * copies slots 3 and 4 to 1 and 2, sets size to 3 and nulls slots 3 and 4; an empty or
     * reversed range does nothing.
     */
    fun removeRange(fromIndex: Int, toIndex: Int) {
        if (toIndex > fromIndex) {
            if (toIndex < size) {
                System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex)
            }
            val newSize = size - (toIndex - fromIndex)
            for (i in newSize until size) {
                elements[i] = null
            }
            size = newSize
        }
    }

    fun grow(minCapacity: Int) {
        val elements = elements
        // Capacity at least doubles: a 4-slot array that needs 5 becomes 8, while an empty array
        // grows straight to minCapacity.
        val newElements = elements.copyOf(Math.max(minCapacity, elements.size * 2))
        System.arraycopy(elements, 0, newElements, 0, elements.size)
        this.elements = newElements
    }


}
