/*
 * Runs the wrapped plain function when invoked; the scope is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InvokeFunctionCoroutine(private val function: () -> Unit) {

    suspend fun invoke(scope: CoroutineScope) {
        function()
    }
}
