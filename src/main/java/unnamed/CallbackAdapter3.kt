/*
 * Adapts a lambda to Acceptor by passing each accepted RuntimeResult to call.
 */
package unnamed

/**
 * 收到回调后执行传入的逻辑.
 */
class CallbackAdapter3(
    val call: (runtimeResult: RuntimeResult) -> Unit,
) : ModifierNode(), Acceptor {
    override fun accept(runtimeResult: RuntimeResult) {
        call(runtimeResult)
    }
}
