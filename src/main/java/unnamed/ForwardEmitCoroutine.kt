/*
 * Hands its stored value to the session's forwardTo when invoked.
 */
package unnamed

// 转发发射协程
class ForwardEmitCoroutine(private val session: CacheSession,private val value: z73) {

    suspend fun invokeSuspend() {
        session.forwardTo( value)
    }
}
