/*
 * Wraps a suspend block in a suspend function object that forwards each call to it.
 */
package unnamed

class RunBlockSuspendLambda(private val block: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = block()
}
