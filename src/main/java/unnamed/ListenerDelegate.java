/*
 * Passes each segment callback, with its node and duration, unchanged to the wrapped
 * CancellableContinuation.
 */
package unnamed;

public final class ListenerDelegate implements SegmentWaiter {
    public final CancellableContinuation continuation;

    public ListenerDelegate(CancellableContinuation continuationScope) {
        this.continuation = continuationScope;
    }

    @Override
    public final void onSegment(SegmentBase node, int duration) {
        this.continuation.onSegment(node, duration);
    }
}
