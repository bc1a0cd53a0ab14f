/*
 * Launches a job as soon as a ScopedTask is constructed, using the scope's context plus
 * executeContext, started according to startOption. The job runs a TaskBlock that holds this task,
 * the given context and the block. setStartBlock stores its block in blockHandler, while
 * startHandler and state are never assigned in the code shown.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ScopedTask(
    scope: su0,
    context: CoroutineContext,
    startOption: vu0,
    val executeContext: CoroutineContext,
    val listener: TaskListener?,
    block: Function2<*, *, *>
) {

    var state: SuspendBlockHolder2? = null

    var startHandler: SuspendBlockHolder? = null

    var blockHandler: SuspendBlockHolder? = null

    /**
     * Property initializers run in declaration order, so the three handler fields are already null
     * when the job launches.
     */
    val job: Job2 = EmptyScope(
        scope.coroutineContext + executeContext
    ).launchTask(
        initOption = startOption,
        block = TaskBlock(this, context, block, null)
    )

    companion object {
        @JvmField
        val defaultScope: EmptyScope = createDefaultScope()

        fun setStartBlock(task: ScopedTask, block: Function3<*, *, *, *>) {
            with(task) { blockHandler = SuspendBlockHolder(block) }
        }

    }
}
