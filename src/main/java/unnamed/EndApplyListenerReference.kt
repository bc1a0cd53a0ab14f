/*
 * Registers a closure as one of the owner's end-apply-changes listeners, skipping closures already
 * registered.
 */
package unnamed

class EndApplyListenerReference(private val owner: SnapshotOwner) : Function1<Function0<Unit>, Unit> {
    override fun invoke(closure: Function0<Unit>) {
        val listeners = owner.endApplyChangesListeners
        
        if (listeners.indexOf(closure) < 0) {
            listeners.add(closure)
        }
    }
}
