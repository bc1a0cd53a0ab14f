/*
 * Abstract executor service whose tasks are all CallableFutureTask instances.
 * AbstractExecutorService.submit builds each task through the newTaskFor overloads and then hands
 * it to execute, which subclasses must implement. These submit overrides cast that task to
 * SubmittedFuture for callers.
 */
package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

public abstract class FutureTaskExecutorService extends AbstractExecutorService implements FutureExecutor {
    @Override // java.util.concurrent.AbstractExecutorService
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        // Executors.callable makes the runnable yield t when it finishes; submit(Runnable) reaches
        // this overload with t as null.
        return new CallableFutureTask(Executors.callable(runnable, t));
    }

    @Override // unnamed.FutureExecutor
    public SubmittedFuture submit(Runnable runnable) {
        // The cast holds because the task returned by super.submit was created by newTaskFor
        // above.
        return (SubmittedFuture) super.submit(runnable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new CallableFutureTask(callable);
    }

    @Override // unnamed.FutureExecutor
    public <T> SubmittedFuture submit(Runnable runnable, T t) {
        return (SubmittedFuture) super.submit(runnable, t);
    }

    @Override // unnamed.FutureExecutor
    public <T> SubmittedFuture submit(Callable<T> callable) {
        return (SubmittedFuture) super.submit(callable);
    }
}
