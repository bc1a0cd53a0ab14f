/*
 * Reruns outer.f with the five captured values and the supplied composer, passing ae4.U(changed)
 * with its lowest bit set; the Int argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UpdateLambda2(
    private val outer: cm0,
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: Any?,
    private val value5: Any?,
    private val changed: Int
) : Lambda<Unit>(2), Function2<lm0, Int, Unit> {
    override fun invoke(composer: lm0, i: Int) {
        outer.f(
            value1,
            value2,
            value3,
            value4,
            value5,
            composer,
            ae4.U(changed) or 1
        )
    }
}
