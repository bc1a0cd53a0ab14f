/*
 * Adds a set of changed objects to owner's pending slot, then hands a PendingCallbackDrainer to
 * drain when shouldDrain allows.
 */
package unnamed

class StateSetAccumulator(private val owner: StateChangeObserver) : (
    Set<@JvmWildcard Any>, SnapshotContext
) -> Unit {

    override operator fun invoke(obj: Set<@JvmWildcard Any>, context: SnapshotContext) {
        with(owner) {
            while (true) {
                val oldValue = pending.get()
                // Pending goes from null to the first set, then to a list, e.g. S1 becomes [S1,
                // S2]; a failed compare-and-set rereads and retries.
                val newValue =
                    when (oldValue) {
                        null -> obj

                        is Set<*> -> listOf(oldValue, obj)

                        is List<*> -> oldValue + listOf(obj)

                        else -> reportPreconditionFailure("Unexpected notification")
                    }

                if (pending.compareAndSet(oldValue, newValue)) break
            }

            if (shouldDrain()) {
                drain.invoke(PendingCallbackDrainer(owner))
            }

        }
    }
}
