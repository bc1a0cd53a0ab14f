/*
 * Implements the compare-and-set hooks of a PendingFuture by locking on the future itself rather
 * than using atomic instructions. Each cas method compares a field by reference and writes the
 * update only on a match, and the getAndSet methods swap in the empty sentinel. Every update to
 * listeners, value and waiters must go through these methods for the lock to cover it.
 */
package unnamed;

public final class SynchronizedAtomicHelper extends CoroutineLauncher {
    @Override
    public final boolean casListeners(PendingFuture future, ListenerNode expect, ListenerNode update) {
        // The comparison is by reference, so an equal but distinct object counts as a mismatch and
        // the method returns false.
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(PendingFuture future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(PendingFuture future, WaiterNode expect, WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final ListenerNode getAndSetListeners(PendingFuture future) {
        ListenerNode previous;
        ListenerNode empty = ListenerNode.EMPTY_LISTENERS;
        synchronized (future) {
            previous = future.listeners;
            // When the list already is the sentinel, nothing is written and the sentinel itself is
            // returned.
            if (previous != empty) {
                future.listeners = empty;
            }
        }
        return previous;
    }

    @Override
    public final WaiterNode getAndSetWaiters(PendingFuture future) {
        WaiterNode previous;
        WaiterNode empty = WaiterNode.EMPTY_WAITERS;
        synchronized (future) {
            previous = future.waiters;
            if (previous != empty) {
                future.waiters = empty;
            }
        }
        return previous;
    }

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode next) {
        // A plain field write, done without taking any lock.
        waiter.next = next;
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }
}
