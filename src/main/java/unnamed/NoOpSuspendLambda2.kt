/*
 * Suspend function of Unit that returns at once without doing any work.
 */
package unnamed

    /**
     * 空操作挂起函数
     */
    class NoOpSuspendLambda2 : suspend (Unit) -> Unit {
        override suspend fun invoke(input: Unit): Unit {
            return
        }
    }
