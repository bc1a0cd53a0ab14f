/*
 * Runs a task's suspend block in the scope's context plus an extra context. The result goes to the
 * task's start handler and any throwable to its block handler; the finally handler runs after
 * either, with listener calls around everything.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class TaskBlock(
    private val task: ScopedTask,
    private val context: CoroutineContext,
    private val block: suspend (su0) -> Any?,
) {
    suspend operator fun invoke(scope: su0) {
        // This call is paired with listener.e() in the outer finally, which still runs if the
        // finally handler throws.
        task.listener?.a()
        try {
            try {
                // A failure in the block or in the success handler is reported and not rethrown.
                try {
                    s53.p(scope.p())
                    // The given context is added to the scope's context for the block only, and
                    // the block's value is used only by the start handler.
                    val result = ae4.W(scope.p() + context) {
                        block.invoke(this)
                    }
                    s53.p(scope.p())

                    val startHandler = task.startHandler
                    if (startHandler != null && tu0.e(scope)) {
                        startHandler.block.invoke(scope, result)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()

                    val blockHandler = task.blockHandler
                    if (blockHandler != null && tu0.e(scope)) {
                        blockHandler.block.invoke(scope, throwable)
                    }
                }
            } finally {
                task.finallyHandler?.also { finallyHandler ->
                    ae4.W(scope.p()) {
                        finallyHandler.block.invoke(scope)
                    }
                }
            }
        } finally {
            task.listener?.e()
        }
    }
}
