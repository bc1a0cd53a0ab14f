/*
 * Walks the group records of a ReadOnlyList2D by moving the cursor forward by each record's slot
 * value, yielding a SlotGroupIterable per step, and on every next compares the owner's version
 * with the one captured at construction.
 */
package unnamed

/**
 * Iterates the groups of a [ReadOnlyList2D] from a start index up to [end],
 * failing when the owner was modified in the meantime.
 */
class ReadOnlyIterator : Iterator<SlotGroupIterable> {

    val kind: Int  // 0: group iteration · 1: unsupported
    val owner: ReadOnlyList2D
    val end: Int
    var cursor: Int
    var modCount: Int = 0

    constructor(owner: ReadOnlyList2D, start: Int, end: Int) {
        kind = 0
        this.owner = owner
        this.end = end
        this.cursor = start
        this.modCount = owner.version
        // Construction fails while the owner is being written.
        if (owner.isWriting) PackedIntArrayUtils.throwConcurrentModification()
    }

    constructor(owner: ReadOnlyList2D, end: Int, sourceInfo: GroupSourceInfo, path: GroupPath) {
        kind = 1
        this.owner = owner
        this.end = end
        this.cursor = owner.version
    }

    @Override
    override fun hasNext(): Boolean =
        if (kind != 0) throw NullPointerException()
        else cursor < end

    @Override
    override fun next(): SlotGroupIterable {
        if (kind != 0) throw NullPointerException()
        val expected = modCount
        if (owner.version != expected) {
            PackedIntArrayUtils.throwConcurrentModification()
        }
        val pointer: Int = cursor
        // Example: with cursor 3 and a stored value of 4, the next group starts at 7; hasNext
        // turns false once the cursor reaches end.
        cursor = PackedIntArrayUtils.getRecordSlot(owner.groups, pointer) + pointer
        return SlotGroupIterable(owner, pointer, expected)
    }
}
