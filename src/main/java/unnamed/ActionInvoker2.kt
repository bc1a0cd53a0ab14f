/*
 * Exposes BaseApiError.process as a function value taking a SnapshotState.
 */
package unnamed

object ActionInvoker2 : (SnapshotState) -> Unit {
    override fun invoke(state: SnapshotState) {
        BaseApiError.process(state)
    }
}
