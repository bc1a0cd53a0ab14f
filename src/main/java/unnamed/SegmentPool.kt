/*
 * Keeps a striped pool of reusable segments, one lock-free stack per stripe, chosen by the current
 * thread's id. Each stripe's AtomicReference holds the head of a linked list. Swapping in
 * emptySegment marks the stripe as busy, and every path puts a real value back afterwards. While a
 * segment sits in the pool, its limit holds the running byte total of its stripe, not a data
 * bound.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {
    val emptySegment: Segment2 = Segment2(
        data = ByteArray(0),
        pos = 0,
        limit = 0,
        shared = false,
        owner = false
    )

    /**
     * With 4 processors, highestOneBit(7) gives 4 stripes, indexed by thread id & 3. With 1
     * processor it gives 1 stripe, always at index 0.
     */
    val stripeMask: Int = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    val segmentPools: Array<AtomicReference<Segment2?>> =
        Array(stripeMask) { AtomicReference() }

    fun recycle(segment: Segment2) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return

        val segmentAtomicReference = segmentPools[(Thread.currentThread().id and (stripeMask - 1).toLong()).toInt()]
        var oldSegment = segmentAtomicReference.getAndSet(emptySegment)

        if (oldSegment === emptySegment) {
            return  // 另一个线程正在使用这个池。放弃这个回收。
        }

        val oldLimit = oldSegment?.let { it.limit } ?: 0
        // Stops at 65536 bytes, which is eight 8192-byte segments per stripe.
        if (oldLimit >= 65536) {
            segmentAtomicReference.set(oldSegment)
            return  // 池太大。放弃这个回收。
        }

        segment.next = oldSegment
        segment.pos = 0
        // The new head records the previous total plus 8192; for example, 16384 becomes 24576.
        segment.limit = (oldLimit + 8192).toInt()
        segmentAtomicReference.set(segment)
    }

    fun obtain(): Segment2 {
        val segmentAtomicReference = segmentPools[(Thread.currentThread().id and (stripeMask - 1).toLong()).toInt()]
        // 用 emptySegment 占住这个池。
        val segment = segmentAtomicReference.getAndSet(emptySegment)
        if (segment === emptySegment) {
            return Segment2()  // 另一个线程正在使用这个池。分配一个新的段。
        }
        if (segment == null) {
            segmentAtomicReference.set(null)
            return Segment2() // 池是空的。分配一个新的段。
        }
        segmentAtomicReference.set(segment.next)
        segment.next = null
        // The limit is reset because it held the pool's byte count, not the segment's data.
        segment.limit = 0
        return segment
    }
}
