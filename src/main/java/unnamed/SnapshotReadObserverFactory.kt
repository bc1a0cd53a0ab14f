/*
 * Builds a ReadOnlySnapshot for a set of invalid snapshots, taking its id by incrementing
 * nextSnapshotId under lock, so two calls here never get the same id.
 */
package unnamed

public class SnapshotReadObserverFactory(
    public val actualReadObserver: Function1<Any, Unit>
) : Function1<SnapshotIdSet, ReadOnlySnapshot> {

    public override operator fun invoke(invalidSnapshots: SnapshotIdSet): ReadOnlySnapshot {
        val snapshotId = synchronized(lock) { nextSnapshotId++ }
        return ReadOnlySnapshot(snapshotId, invalidSnapshots, actualReadObserver)
    }
}
