/*
 * Pairs a lifecycle source with an initially empty, untyped observer list.
 */
package unnamed

class LifecycleBinding(
    val lifecycle: LifecycleSource
) {
    val observers = ArrayList<Any?>()
}
