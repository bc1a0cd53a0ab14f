/*
 * When invoked, reads the placement callback from the held result. If one is set, it is called
 * with a ForwardingMeasurable that wraps the flag holder; a null callback does nothing.
 */
package unnamed

class PlacedCallback constructor(
    private val placeableResult: PlacementResultHolder,
    private val outer: PassFlagHolder
) : () -> Unit {

    override fun invoke() {
        val function = placeableResult.result.getPlacementCallback()
        if (function != null) {
            val coordinatorFlags = outer
            function.invoke(ForwardingMeasurable(coordinatorFlags))
        }
    }
}
