/*
 * Runs the given block directly in the calling coroutine.
 */
package unnamed

private suspend fun runFunction(block: () -> Unit) {
   block()
}
