/*
 * A suspend predicate that is true only when the given state equals ShutdownState.ShutDown.
 */
package unnamed

class ShutDownStateCheck : suspend (ShutdownState) -> Boolean {
    override suspend fun invoke(p1: ShutdownState): Boolean {
        return p1 == ShutdownState.ShutDown
    }
}
