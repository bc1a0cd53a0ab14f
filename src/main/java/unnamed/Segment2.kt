package unnamed

/**
 * Node of a circular doubly linked list over a byte array. The readable bytes are data[pos until
 * limit].
 */
class Segment2 {
    val data: ByteArray
    var pos = 0
    var limit = 0

    /** True if other segments use the same byte array.  */
    var shared = false

    /** True if this segment owns the byte array and can append to it, extending `limit`.  */
    val owner: Boolean

    var next: Segment2? = null
    var prev: Segment2? = null

    constructor() {
        data = ByteArray(SIZE)
        owner = true
        shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a cyclical linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    fun pop(): Segment2? {
        // A lone segment points to itself, so popping it leaves nothing to return.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the cyclical linked list.
     */
    fun push(segment: Segment2) {
        // This segment must already be in a cycle, because next is dereferenced.
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Marks this segment as shared and returns a new segment over the same bytes.
     * The new segment is shared and cannot be appended to.
     *
     * @return the new segment.
     */
    fun sharedCopy(): Segment2 {
        // Marking the source shared stops writeTo from shifting bytes that other segments still
        // read. The copy is not an owner, so it can never be a sink.
        shared = true
        return Segment2(data, pos, limit, true, false)
    }

    /** Moves `byteCount` bytes from this segment to `sink`.  */
    fun writeTo(sink: Segment2, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        // Example: pos 4000, limit 8000 and byteCount 1000 give 9000, over 8192. After the shift,
        // 5000 bytes fit, with limit 4000 before the append and 5000 after it.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        // The caller must keep byteCount within limit - pos, because this method does not check
        // it.
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    companion object {
         val SIZE = 8192
    }

}
