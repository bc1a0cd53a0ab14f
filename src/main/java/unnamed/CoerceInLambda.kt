/*
 * Clamps its argument into the range outer.e to outer.f, then passes it to outer.m.g.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CoerceInLambda(private val outer: an4) : Lambda<Double>(1), Function1<Double, Double> {
    override fun invoke(d: Double): Double {
        return outer.m.g(d.coerceIn(outer.e, outer.f))
    }
}
