package unnamed

internal class SlotGroupIterable(
    val table: ReadOnlyList,
    val start: Int,
    val version: Int
) : Iterable<Any?> {


    override fun iterator(): Iterator<Any?>{
        // Fails fast when the table's version changed after this iterable was created.
        if (this.table.version != this.version) throwConcurrentModification()

        val groupInfoMap = table.groupInfoMap
        val anchor =
            if (groupInfoMap != null) {
                if (table.hasActiveWriter) {
                    warn("use active SlotWriter to crate an anchor for location instead")
                }

                // An out-of-range start yields no anchor instead of searching.
                if (start !in 0 until table.groupCount) {
                    null
                } else {
                    val anchors = this.table.anchors
                    val e = binarySearchByKey(anchors, start, table.groupCount)
                    // A negative search result means no anchor exists at start.
                    if (e < 0) null else anchors[e]
                }
            } else null
        // The looked-up group info is not used further.
        if (anchor != null) {
            groupInfoMap?.get(anchor)
        }
        // Groups are stored five ints apiece; the end index is start plus the value in the fourth.
        return ReadOnlyIterator(table, start + 1, table.groups[start * 5 + 3] + start)
    }
}
