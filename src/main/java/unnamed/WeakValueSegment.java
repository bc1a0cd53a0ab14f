/*
 * Cache segment whose entries hold values through weak references registered on one per-segment
 * queue, where collected values are later enqueued for cleanup. The test-named overrides let
 * shared segment code create, read and swap an entry's value reference for this entry type. The
 * drain and clear hooks both act on the same queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class WeakValueSegment extends Segment {

    /**
     * Queue of values which have been gc'ed and should be cleaned from the cache
     */
    final ReferenceQueue<Object> queueForValues = new ReferenceQueue<>();

    public WeakValueSegment(LocalCacheMap map, int initialCapacity) {
        super(map, initialCapacity);
    }

    @Override
    public ReferenceQueue<Object> getValueReferenceQueueForTesting() {
        return queueForValues;
    }

    @Override public WeakValueEntry castForTesting(
            ReferenceEntry entry) {
        // Unchecked cast: an entry of any other type throws ClassCastException, and every other
        // override here goes through it.
        return (WeakValueEntry) entry;
    }

    @Override public WeakValueSegment self() {
        return this;
    }

    @Override public ValueReference getWeakValueReferenceForTesting(
            ReferenceEntry e) {
        return castForTesting(e).valueReference;
    }

    @Override public ValueReference newWeakValueReferenceForTesting(
            ReferenceEntry e, Object value) {
        // The new reference is registered on queueForValues together with its entry, so once the
        // value is collected, draining the queue can find that entry again.
        return new WeakValueReference(queueForValues, value, castForTesting(e));
    }

    @Override public void setWeakValueReferenceForTesting(
            ReferenceEntry e, ValueReference valueReference) {
        WeakValueEntry entry = castForTesting(e);
        ValueReference previous = entry.valueReference;
        entry.valueReference = valueReference;
        // The old reference is cleared only after the entry points at the new one; a cleared
        // reference is not enqueued, so draining will not act on an entry that no longer holds it.
        previous.clear();
    }

    @Override public void maybeDrainReferenceQueues() {
        drainValueReferenceQueue(queueForValues);
    }

    @Override public void maybeClearReferenceQueues() {
        clearReferenceQueue(queueForValues);
    }
}
