/*
 * Runs a suspending block with the implementer's lw0 scope as receiver.
 */
package unnamed

import dramerex.lw0

interface ScopedRunner : ScopeOwner {
    val scope: lw0

    suspend fun runInScope(block: suspend lw0.() -> Unit) {
        scope.block()
    }
}
