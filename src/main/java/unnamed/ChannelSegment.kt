/*
 * Stores one segment of a channel's cells in a flat atomic array and moves a cell to an
 * interrupted state when its waiter must be cancelled. resumeCell takes an index that is offset by
 * SEGMENT_SIZE for the send side. It retries compare-and-set until the state change takes, then
 * clears the element and calls cleanCell, which reports released receive-side cells to the owner
 * channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

/**
 * Channels' segment.
 */
class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    @JvmField val owner: Channel<*>?,
    pointers: Int
) : SegmentBase<ChannelSegment>(id, prev, pointers) {

    // Each cell takes two slots: the element, then its state.
    @JvmField
    val cells = AtomicReferenceArray<Any?>(SegmentConstants.SEGMENT_SIZE * 2)

    override val segmentSize: Int
        get() = SegmentConstants.SEGMENT_SIZE

    fun setElement(index: Int, value: Any?) {
        cells.set(index * 2, value)
    }

    fun getState(index: Int): Any? = cells[index * 2 + 1]

    fun setState(index: Int, state: CellState?) {
        cells.set(index * 2 + 1, state)
    }

    fun casState(index: Int, from: Any?, to: Any?): Boolean = cells.compareAndSet(index * 2 + 1, from, to)

    override fun resumeCell(index: Int, cont: CoroutineContext) {
        // Indices at or above SEGMENT_SIZE mean the send side; with a size of 32, index 35 maps to
        // cell 3 and sets INTERRUPTED_SEND.
        val cellIndex = if (index >= SegmentConstants.SEGMENT_SIZE) {
            index - SegmentConstants.SEGMENT_SIZE
        } else index
        val element = cells[cellIndex * 2]
        while (true) {
            when (val state = getState(cellIndex)) {
                is WrappedWaiter, is SuspendedWaiter -> {
                    // Interrupt the waiter.
                    if (!casState(cellIndex, state, if (index >= SegmentConstants.SEGMENT_SIZE) SegmentConstants.INTERRUPTED_SEND else SegmentConstants.INTERRUPTED_RCV)) continue
                    setElement(cellIndex, null)
                    cleanCell(cellIndex, index < SegmentConstants.SEGMENT_SIZE)
                    if (index >= SegmentConstants.SEGMENT_SIZE) owner!!
                    return
                }
                // Another party is partway through resuming this cell, so the loop rereads the
                // state until it settles.
                SegmentConstants.RESUMING_BY_RECEIVER, SegmentConstants.RESUMING_BY_BUFFER -> continue
                SegmentConstants.INTERRUPTED_SEND, SegmentConstants.INTERRUPTED_RCV -> { // Cancelled
                    setElement(cellIndex, null)
                    if (index >= SegmentConstants.SEGMENT_SIZE) owner!!
                    return
                }
                SegmentConstants.POISONED, SegmentConstants.BUFFERED, SegmentConstants.CHANNEL_CLOSED -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    fun cleanCell(index: Int, afterResume: Boolean) {
        // The global cell number is id times SEGMENT_SIZE plus index, so with a size of 32,
        // segment 2, cell 5 gives 69.
        if (afterResume) owner!!.onCellReleased(id * SegmentConstants.SEGMENT_SIZE + index)
        onCellCleaned()
    }

}
