/*
 * Re-tracks reads only for a dirty state. The old observed set is cleared first, so only reads
 * from the new observation remain.
 */
package unnamed

internal object ObserverUpdateLambda : (SnapshotState) -> Unit {
    // 需要更新时清空已观察的对象，并重新观察读取
    override fun invoke(snapshotState: SnapshotState) {
        if (snapshotState.dirty) {
            snapshotState.observed.clear()
            (FocusOwnerResolver.requireOwner(snapshotState) as ComposeOwnerView)
                .snapshotObserver
                .observeReads(snapshotState, SnapshotApplyHelper.onChanged, SnapshotObserverCallback(snapshotState))
        }
    }
}
