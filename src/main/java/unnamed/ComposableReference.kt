/*
 * Adapts a ComposableContent receiver into a function of a Composer and an Int, and passes each
 * call on to the receiver's content method.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.AdaptedFunctionReference

class ComposableReference(receiver: Any) : AdaptedFunctionReference(
    2, receiver, ComposableContent::class.java, "invoke",
    "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8
), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        (receiver as ComposableContent).content(p0, p1)
    }
}
