/*
 * Passes the given mutable set to the wg3 base and declares MutableSet.
 */
package unnamed

internal class SetDelegateWrapper<E>(
    delegate: MutableSet<E>
) : dramerex.wg3<E>(delegate), MutableSet<E>
