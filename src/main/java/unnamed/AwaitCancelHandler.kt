/*
 * Callback that cancels its target when invoked, ignoring the throwable.
 */
package unnamed

class AwaitCancelHandler(private val target: CancellableTarget) : Function1<Throwable?, Unit> {
    override fun invoke(th: Throwable?) {
        this.target.cancel()
    }
}
