/*
 * Emits false into the billing manager's connectedState flow.
 */
package unnamed

// 将状态流的值置为 false
class EmitFalseCoroutine(private val manager: BillingManager) {

    suspend fun invokeSuspend() {
        manager.connectedState.emit(false)
    }
}
