/*
 * Wraps a ScheduledFuture as a DisposableHandle, so that disposing it cancels the future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public void cancel() {
        // Passing false stops runs that have not started yet but does not interrupt a run in
        // progress.
        future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + future + ']';
    }
}
