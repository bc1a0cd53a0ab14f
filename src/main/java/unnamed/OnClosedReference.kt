/*
 * Callback that notifies the given database that it has closed.
 */
package unnamed

class OnClosedReference(@JvmField val receiver: SqlDatabase) : Function0<Unit> {
    override fun invoke() {
        this.receiver.onClosed()
    }
}
