/*
 * Refreshes a cache session: a FinalFailure state is returned unchanged, an exception from
 * prepare() becomes an ErrorState, and otherwise readState(requireLock) supplies the result.
 */
package unnamed

public suspend fun <Key : Any> CacheSession<Key>.lockedRefresh(requireLock: Boolean): TypedItem<List<Key>> {
    // 如果当前状态已经是 FinalFailure，就直接返回
    if (stateHolder.currentState is FinalFailure) {
        return stateHolder.currentState
    }

    // 尝试执行 prepare()，捕获所有异常
    try {
        prepare()
    } catch (t: Throwable) {
        return ErrorState(t, -1)
    }

    return readState(requireLock)
}
