/*
 * A placement block that places its single placeable in whatever scope it is given.
 */
package unnamed

class PlacementBlock(private val placeable: LayoutPlaceable) : (LayoutPlacementScope) -> Unit {
    override fun invoke(scope: LayoutPlacementScope) {
        LayoutPlacementScope.place(scope, placeable)
    }
}
