/*
 * Runs the suspend block with the confined connection as its receiver and returns its result.
 */
package unnamed

/**
 * 在受限连接上执行 [block] 并返回其结果。
 */
suspend fun runConfinedConnection(
    block: suspend DataScope.() -> Any?,
    confinedConnection: TransactionDataScope,
): Any? {
    return block(confinedConnection)
}
