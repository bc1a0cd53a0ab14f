/*
 * A suspend function with no arguments that does nothing and returns Unit at once.
 */
package unnamed

class NoOpSuspendLambda : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
