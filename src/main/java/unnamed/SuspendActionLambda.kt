/*
 * When run, it wraps the callback in gd1 and passes it to data.a with false as the second
 * argument.
 */
package unnamed

import dramerex.gd1
import dramerex.gk2

class SuspendActionLambda(
    val data: gk2,
    val callback: ActionCallback,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val wrappedCallback = gd1(callback)
        data.a(wrappedCallback, false)
    }
}
