/*
 * Bridges a suspend block into blocking code. The block starts undispatched on the caller's
 * interceptor, its outcome fills a completable result, and the thread then blocks until that
 * result completes.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor

/**
 * 在调用方的协程拦截器上执行代码块，并阻塞等待其结果；等待被中断时会重新等待
 *
 * @param block 协程容器中被执行的代码块
 * @return T 协程块执行结果
 */
public fun <T> CoroutineScope.blockingRun(block: suspend CoroutineScope.() -> T?): T? {
    // 取出当前协程上下文中的拦截器
    val interceptor = coroutineContext[ContinuationInterceptor]!!

    // 创建任务，协程开启模式：立即执行
    val deferredResult = CompletableResult<T?>()
    CoroutineLauncher.launch(GlobalCoroutineScope, interceptor, CoroutineStart.UNDISPATCHED) {
        // Failures complete the result exceptionally instead of escaping the launched coroutine.
        runCatching { block() }.fold(
            { deferredResult.complete(it) },
            { deferredResult.completeExceptionally(it) }
        )
    }

    // 阻塞等待延迟结果
    while (!deferredResult.isCompleted) {
        try {
            return CoroutineLauncher.runBlocking(interceptor) {
                deferredResult.await()
            }
        } catch (e: InterruptedException) {
        }
    }
    // Reached when the result completed without a successful wait.
    return deferredResult.getCompleted()
}
