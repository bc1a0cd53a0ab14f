/*
 * Invoking it runs the success callback if one was given; a null callback makes the call do
 * nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuccessContinuation2 constructor(private val success: (() -> Unit)?)  {
    suspend operator fun invoke(scope: CoroutineScope, value: Unit) {
        success?.invoke()
    }
}
