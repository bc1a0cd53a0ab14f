/*
 * Iterates over a Channel's elements. hasNext claims the next receive cell and stores either the
 * received element or the closed marker in state; next hands that element out and resets state, so
 * each next needs its own hasNext first. Cells are reached through the channel's shared receivers
 * counter and receive-segment reference. When a cell is still empty, the iterator registers itself
 * as that cell's waiter and suspends. A suspended hasNext resumes with true once an element is
 * stored, or through resumeWithResult when the channel closes.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChannelReceiveIterator<E>(val channel: Channel<E>) : SegmentWaiter {
    // The element received by `hasNext`, or a marker when no element is held.
    var state: Any? = NO_RECEIVE_RESULT
    // The suspended `hasNext` call while it waits for an element.
    var continuation: CancellableContinuation<Boolean>? = null


    /**
     * Called while a hasNext is suspended. It clears continuation before resuming, and afterwards
     * next throws the channel's receive exception. With no close cause, hasNext returns false;
     * otherwise it throws that cause.
     */
    fun resumeWithResult() {
        val cont = continuation!!
        continuation = null
        state = CHANNEL_CLOSED
        val cause = channel.closeCause()
        if (cause == null) {
            cont.resume(false)
        } else {
            cont.resumeWithException(cause)
        }
    }


    /**
     * Forwards cancellation of the waiting cell to the suspended continuation, and does nothing
     * when no hasNext is waiting.
     */
    override fun onCancellation(segment: SegmentBase<*>, index: Int) {
        continuation?.onCancellation(segment, index)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun hasNext(): Boolean {
        val state = state
        // Only these markers start a receive. An element already held makes hasNext return true
        // without taking another, so repeated calls do not skip elements.
        if (state === CHANNEL_CLOSED ||
            state === NO_RECEIVE_RESULT
        ) {
            var segment = Channel.receiveSegmentUpdater.get(channel) as ChannelSegment<E>
            while (true) {
                if (channel.isClosedForReceive()) {
                    this.state = CHANNEL_CLOSED
                    val cause = channel.closeCause()
                    if (cause != null) {
                        throw cause
                    }
                    return false
                }
                // Each pass reserves a new cell number r, and the segment id and index follow from
                // it; for a segment size of 32, r = 70 maps to segment 2, index 6.
                val r = Channel.receiversUpdater.getAndIncrement(channel)
                val id = r / SEGMENT_SIZE
                val index = (r % SEGMENT_SIZE).toInt()
                val seg = if (segment.id != id) {
                    // When the segment cannot be found, the loop retries with a fresh counter
                    // value.
                    channel.findSegmentReceive(id, segment) ?: continue
                } else {
                    segment
                }
                val result = channel.updateCellReceive(seg, index, r, null)
                if (result === INTERRUPTED) {
                    error("unreachable")
                }
                // FAILED means this cell yields no element. When senders have already passed r,
                // earlier segments are cleaned before moving on to the next cell.
                if (result === FAILED) {
                    if (r < channel.sendersCounter()) {
                        seg.cleanPrev()
                    }
                    segment = seg
                    continue
                }
                if (result === SUSPEND) {
                    // No element yet: suspend until one arrives or the channel is closed.
                    return suspendCoroutineUninterceptedOrReturn { uCont ->
                        val cont = getOrCreateCancellableContinuation(uCont.intercepted())
                        try {
                            continuation = cont
                            // The second attempt passes this as the waiter, so a sender that
                            // arrives later can complete the cell; any other result is handled
                            // before suspending.
                            val result2 = channel.updateCellReceive(seg, index, r, this)
                            if (result2 === INTERRUPTED) {
                                onCancellation(seg, index)
                            } else run resume@{
                                if (result2 === FAILED) {
                                    if (r < channel.sendersCounter()) {
                                        seg.cleanPrev()
                                    }
                                    // Registration failed, so claiming restarts from the current
                                    // receive segment. Each new cell gets this iterator registered
                                    // on it, until one holds an element, the channel closes or the
                                    // wait is cancelled.
                                    var segment2 = Channel.receiveSegmentUpdater.get(channel) as ChannelSegment<E>
                                    while (true) {
                                        if (channel.isClosedForReceive()) {
                                            resumeWithResult()
                                            return@resume
                                        }
                                        val r2 = Channel.receiversUpdater.getAndIncrement(channel)
                                        val id2 = r2 / SEGMENT_SIZE
                                        val index2 = (r2 % SEGMENT_SIZE).toInt()
                                        if (segment2.id != id2) {
                                            segment2 = channel.findSegmentReceive(id2, segment2) ?: continue
                                        }
                                        val result3 = channel.updateCellReceive(segment2, index2, r2, this)
                                        if (result3 === INTERRUPTED) {
                                            onCancellation(segment2, index2)
                                            return@resume
                                        }
                                        if (result3 === FAILED) {
                                            if (r2 < channel.sendersCounter()) {
                                                segment2.cleanPrev()
                                            }
                                            continue
                                        }
                                        if (result3 === SUSPEND) {
                                            error("unexpected")
                                        }
                                        segment2.cleanPrev()
                                        this.state = result3
                                        continuation = null
                                        break
                                    }
                                } else {
                                    seg.cleanPrev()
                                    this.state = result2
                                    continuation = null
                                }
                                // Reached only after an element was stored in state, so the
                                // suspended hasNext returns true.
                                cont.resume(true, null)
                            }
                        } catch (e: Throwable) {
                            // Releases the claimed continuation before rethrowing.
                            cont.releaseClaimedReusableContinuation()
                            throw e
                        }
                        cont.getResult()
                    }
                }
                // The cell held an element: older segments are cleaned, and the element is kept in
                // state for next.
                seg.cleanPrev()
                this.state = result
                return true
            }
        }
        // A value is present, return `true`.
        return true
    }


    @Suppress("UNCHECKED_CAST")
    operator fun next(): E {
        // `hasNext` must be invoked before `next`.
        val state = state
        check(state !== NO_RECEIVE_RESULT) { "`hasNext()` has not been invoked" }
        // Reset first, so a second next without a new hasNext fails the check above.
        this.state = NO_RECEIVE_RESULT
        // Was the channel closed?
        if (state === CHANNEL_CLOSED) throw channel.receiveException()
        return state as E
    }
}
