/*
 * A coroutine that, once complete, unparks the thread blocked waiting for it, and skips the unpark
 * when completion runs on that same thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true) {

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread)
            LockSupport.unpark(blockedThread)
    }
}
