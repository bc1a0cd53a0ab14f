/*
 * Handles each emitted value in its own job and cancels the previous job first, so only the newest
 * value's work keeps running; jobRef holds that job across emit calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

class CancelAndCollect<T>(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val context: CollectBlockFlow,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Joining after the cancel waits for the old block to finish, so two blocks never run at
        // once.
        jobRef.element?.run {
            cancel(ChildCancelledException())
            join()
        }
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            context.collectBlock(collector, value)
        }
    }
}
