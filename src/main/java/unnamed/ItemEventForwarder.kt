/*
 * Acts as an event callback that hands each ItemEvent to the layer's dispatchEvent.
 */
package unnamed

class ItemEventForwarder(private val layer: RenderLayer) : (ItemEvent) -> Unit  {
    override fun invoke(event: ItemEvent) {
        layer.dispatchEvent(event)
    }
}
