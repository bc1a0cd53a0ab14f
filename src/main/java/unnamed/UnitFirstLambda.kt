/*
 * Combines two Unit values by returning the first one.
 */
package unnamed

object UnitFirstLambda : Function2<Unit, Unit, Unit> {
    override fun invoke(p1: Unit, p2: Unit) = p1
}
