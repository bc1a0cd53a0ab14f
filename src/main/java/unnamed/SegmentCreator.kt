/*
 * Creates the next ChannelSegment with the given id, linked to prev and sharing its owner; it
 * throws if prev has no owner.
 */
package unnamed

internal object SegmentCreator : Function2<Long, ChannelSegment, ChannelSegment> {
    override fun invoke(id: Long, prev: ChannelSegment): ChannelSegment
    {
        return ChannelSegment(id, prev, prev.owner!!, 0)
    }
}
