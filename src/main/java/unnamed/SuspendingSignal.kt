package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Tracks one waiter in a shared-flow slot through an atomic reference. allocate marks a free slot
 * as IDLE and fails if the slot is already taken. release clears it. suspendUntilReleased swaps
 * IDLE for a cancellable continuation, or resumes at once when the slot holds anything other than
 * IDLE.
 */
class SuspendingSignal : SharedFlowSlot() {

    /**
     * waiter holds null when the slot is free, IDLE once allocated, or the parked continuation.
     */
    val waiter = AtomicReference<Any?>(null)

    /**
     * Returns false when the slot is already in use, so one slot serves only one collector at a
     * time.
     */
    override fun allocate(sharedFlow: SharedFlowSlots): Boolean {
        sharedFlow as BooleanState
        if (waiter.get() != null) {
            return false
        }
        waiter.set(StateFlowFactory.IDLE)
        return true
    }

    public override fun release(sharedFlow: SharedFlowSlots): Array<Continuation<Unit>?> {
        sharedFlow as BooleanState
        waiter.set(null)
        // Always returns the shared empty array, so no continuations are resumed on release.
        return LifecycleScopes.EMPTY_CONTINUATIONS
    }

    // Parks the caller until released; resumes at once if the slot is no longer idle.
    suspend fun suspendUntilReleased() {
        suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            val cancellable = CancellableContinuation<Any?>(1, cont.intercepted())
            cancellable.initCancellability()
            while (true) {
                val current = waiter.get()
                if (current === StateFlowFactory.IDLE) {
                    // The loop retries only when another thread changed waiter between the read
                    // and the compareAndSet.
                    if (waiter.compareAndSet(StateFlowFactory.IDLE, cancellable)) {
                        break
                    }
                } else {
                    cancellable.resumeWith(Result.success(Unit))
                    break
                }
            }
            // The result is either the suspension marker or the already-delivered Unit when the
            // continuation resumed right away.
            cancellable.getResult()
        }
    }

}
