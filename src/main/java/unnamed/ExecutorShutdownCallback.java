/*
 * Wraps another EmojiListener, forwards each load result or failure to it, and then shuts down the
 * given thread pool once that callback returns. Both shutdowns sit in finally blocks, so the pool
 * is shut down even when the delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends EmojiListener {
    public final EmojiListener delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(EmojiListener delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable e) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onFailed(e);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(AdLoadCallback result) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onLoaded(result);
        } finally {
            executor.shutdown();
        }
    }
}
