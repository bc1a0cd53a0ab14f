/*
 * Starts block as a coroutine in the given context with default start, wrapped in a
 * SwitchingCallback, and returns the future that FutureBuilder builds from that callback.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/** 以 future 的形式启动协程 block */
    object FutureLauncher {

    fun launchAsFuture(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): ListenableFuture<*> {
        return FutureBuilder.getFuture(
            SwitchingCallback(context, CoroutineStart.DEFAULT, block)
        )
    }
}
