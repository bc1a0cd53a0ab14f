/*
 * A cleanup callback that undoes an earlier registration: it removes the compose view's attach
 * listener and drops the release listener from that view's pooling-container holder.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView

class DetachListenersLambda(
    private val view: AbstractComposeView,
    private val listener: ComposeViewAttachListener,
    private val poolingContainerListener: PoolingReleaseListener,
) : () -> Unit {
    override fun invoke() {
        val view = view
        view.removeOnAttachStateChangeListener(listener)
        val holder = PoolingContainerSupport.listenerHolder(view)
        holder.listeners.remove(poolingContainerListener)
    }
}
