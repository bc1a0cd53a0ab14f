/*
 * A read-only snapshot. It reports a read observer but no write observer and rejects every write
 * with IllegalStateException. It counts references so that it closes only when the last holder
 * releases it. The count starts at 1. incrementRef adds one, release takes one away and closes at
 * zero, and dispose releases the creator's reference.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Snapshot read-only state
 *
 * @param id              The id of this snapshot.
 * @param invalid         The set of invalid snapshots for this snapshot.
 * @param readObserver    a function called when reading a state object value.
 */
public final class ReadOnlySnapshot extends ReadSnapshot {
    public final Function1 readObserver;
    /**
     * The number of holders still using this snapshot; it starts at 1 for the creator.
     */
    public int refCount;

    public ReadOnlySnapshot(long id, SnapshotIdSet invalid, Function1 readObserver) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.refCount = 1;
    }

    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final Function1 getWriteObserver() {
        return null;
    }

    @Override
    public final void recordModified() {
    }

    @Override
    public final void setValue(StateObject stateObject) {
        SnapshotLock lock = SnapshotKt.lock;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final void dispose() {
        // Skipped once disposed is true, so a disposed snapshot is not released again through
        // dispose.
        if (!this.disposed) {
            this.release();
            super.dispose();
        }
    }

    @Override
    public final void incrementRef() {
        ++this.refCount;
    }

    /**
     * A read-only snapshot always reports itself valid.
     */
    @Override
    public final boolean isValid() {
        return true;
    }

    /**
     * Example: create (1), incrementRef (2), release (1), release (0), which calls closeSnapshot.
     */
    @Override
    public final void release() {
        int n = this.refCount - 1;
        this.refCount = n;
        if (n == 0) {
            this.closeSnapshot();
        }
    }

    /**
     * validateOpen runs first. The nested snapshot shares this snapshot's ID and invalid set,
     * takes this one as its parent, and gets an observer merged from the given observer and this
     * read observer.
     */
    @Override
    public final ReadSnapshot takeNestedMutableSnapshot(Function1 observer) {
        SnapshotKt.validateOpen(this);
        return new NestedSnapshot(this.id, this.invalid, SnapshotKt.mergedObserver(observer, this.readObserver, true), this);
    }
}
