/*
 * Supplies a fresh all-null array sized to the given producer array.
 */
package unnamed

class FlowArrayFactory(private val flowArray: Array<ChannelProducer>) : () ->Array<ContentSource?> {
    override fun invoke(): Array<ContentSource?> {
       return arrayOfNulls(flowArray.size)
    }
}
