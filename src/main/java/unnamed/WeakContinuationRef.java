/*
 * Holds a cancellable continuation that resumeContinuation completes at most once with a boolean
 * result, under the object's own lock.
 */
package unnamed;

import java.lang.ref.WeakReference;

import kotlin.Result;

public final class WeakContinuationRef extends BaseAdRequest {

    public static final void resumeContinuation(WeakContinuationRef weakContinuationRef, boolean bool) {
        synchronized (weakContinuationRef) {
            CancellableContinuation2 pending = weakContinuationRef.continuation;
            if (pending == null) {
                return;
            }
            // The field is cleared before resuming, so a second call finds null and returns; a
            // continuation that is no longer active is dropped without being resumed.
            weakContinuationRef.continuation = null;
            if (pending.isActive()) {
                Result.Companion companion = Result.Companion;
                pending.resumeWith(Result.constructor_impl(Boolean.valueOf(bool)));
            }
        }
    }

    public WeakContinuationRef(WeakReference weakReference) {
        super(weakReference);
    }

    public CancellableContinuation2 continuation;
}
