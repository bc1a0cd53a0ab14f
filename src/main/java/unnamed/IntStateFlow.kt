/*
 * Int replay buffer that exposes its newest value and adds a delta to it under the buffer's lock.
 */
package unnamed

class IntStateFlow(
    sendSize: Int,
    receiveSize: Int,
    overflow: OverflowPolicy
) : ReplayBuffer<Int>(sendSize, receiveSize, overflow),
    ValueHolder4<Int> {

    // 最新的值位于回放区的最后一格
    override val value: Int
        get() = synchronized(this) {
            // The index works out to headIndex() + bufferSize - 1.
            SharedBuffers.getAt(buffer!!, replayIndex + (headIndex() + bufferSize - replayIndex).toInt() - 1L) as Int
        }

    /**
     * Read and emit share one lock, so concurrent increments are not lost: with a latest value of
     * 5, increment(3) emits 8.
     */
    fun increment(x: Int) {
        synchronized(this) {
            emitValue(
                (SharedBuffers.getAt(buffer!!, replayIndex + (headIndex() + bufferSize - replayIndex).toInt() - 1L) as Int) + x
            )
        }
    }
}
