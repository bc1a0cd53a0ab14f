package unnamed

/**
 * Suspend callback that does no work when invoked.
 */
class EmptySuspendAction() {
    suspend operator fun invoke() {
        // Nothing to do
    }
}
