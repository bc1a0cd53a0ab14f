/*
 * Iterates the owner's table entries through a TableEntrySequence, and remove deletes the entry
 * recorded in lastIndex from owner.table.
 */
package unnamed

class RemovableSequenceIterator(@JvmField val owner: SequenceOwner) : MutableIterator<Any?> {
    @JvmField
    var lastIndex: Int

    @JvmField
    val delegate: Iterator<Any?>

    init {
        // -1 means no entry is recorded, so remove does nothing until lastIndex is set; the
        // sequence is given this iterator.
        lastIndex = -1
        delegate = iterator(TableEntrySequence(owner, this@RemovableSequenceIterator))
    }

    override operator fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override operator fun next(): Any? {
        return delegate.next()
    }

    // Removes the entry at lastIndex at most once, then clears the index.
    override fun remove() {
        val idx = lastIndex
        if (idx != -1) {
            owner.table.removeAt(idx)
            lastIndex = -1
        }
    }
}
