/*
 * Builds each SemaphoreSegment from its id and predecessor, with 0 as third argument.
 */
package unnamed

/**
 * 按序号创建信号量分段（createSegment 的函数引用）.
 */
object SegmentCreator2 : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override operator fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
