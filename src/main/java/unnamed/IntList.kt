package unnamed

/**
 * [MutableList]-like collection for [Int] values. Implemented with [IntArray],
 * provides operations avoiding boxing.
 *
 * @constructor Creates new empty [IntList] instance with the given initial [capacity].
 */
public class IntList(capacity: Int = 16) : IntArrayBase(
    initialValues = if (capacity == 0) EmptyIntArray else IntArray(capacity)
) {

    /**
     * Adds the specified [value] to the list.
     */
    public fun add(value: Int) {
        if (size + 1 > values.size) {
            // Grows by half, with at least one slot: 16 becomes 24, and capacity 0 becomes 1.
            values = values.copyOf(maxOf(size + 1, values.size * 3 / 2))
        }
        values[size] = value
        size++
    }

    /**
     * Removes an element at the specified [index] from the list.
     */
    public fun removeAt(index: Int): Int {
        if (index < 0 || index >= size) {
            throwIndexError("Index must be between 0 and size")
        }
        val result = values[index]
        // Removing the last element needs no shift; otherwise the tail moves left by one, and the
        // old last slot keeps a stale value beyond size.
        if (index != size - 1) {
            values.copyInto(
                destination = values,
                destinationOffset = index,
                startIndex = index + 1,
                endIndex = size,
            )
        }
        size--
        return result
    }

    /**
     * Sets the specified [value] at the specified [index].
     */
    public fun set(index: Int, value: Int) {
        // Only replaces existing elements; it cannot append at index == size.
        if (index < 0 || index >= size) {
            throwIndexError("Index must be between 0 and size")
        }
        values[index] = value
    }
}
