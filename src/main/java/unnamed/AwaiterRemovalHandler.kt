/*
 * When invoked, removes its awaiter from the registry and resets hasAwaiters to 0 once no awaiters
 * remain, ignoring the Throwable. Both steps run under the registry lock.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AwaiterRemovalHandler(
    val outer: AwaiterRegistry,
    val awaiter: Awaiter
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        val registry = this.outer
        val lock = registry.lock
        val awaiter = this.awaiter

        synchronized(lock) {
            registry.awaiters.remove(awaiter)
            if (registry.awaiters.isEmpty()) {
                registry.hasAwaiters.set(0)
            }
        }
    }
}
