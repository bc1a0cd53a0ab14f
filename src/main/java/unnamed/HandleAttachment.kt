/*
 * Ties a state handle to a lifecycle: attach registers the handle's provider under key and
 * observes the lifecycle, and ON_DESTROY clears the flag and stops observing, so the object can be
 * attached again.
 */
package unnamed

class HandleAttachment(
    val key: String,
    val handle: StateHandle,
) : LifecycleAware, AutoCloseable {
    var attached = false

    fun attach(lifecycle: Lifecycle, registry: ObserverCallback) {
        // A second attach before ON_DESTROY throws IllegalStateException.
        check(!attached) { "Already attached to lifecycleOwner" }
        attached = true
        lifecycle.addObserver(this@HandleAttachment)
        registry.registerProvider(
            key, handle.state.provider as StateProvider
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this@HandleAttachment)
        }
    }

    override fun close() {
    }
}
