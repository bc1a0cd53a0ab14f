/*
 * Adapts a database connection for transactional use. Each prepared statement is closed after its
 * block runs. Each transaction opens in the requested mode, commits only if the block returns, and
 * ends in a finally block.
 */
package unnamed

import androidx.room.coroutines.ConnectionPool

internal class RoomTransactionWrapper(
    val delegate: DatabaseConnection
) : TransactionConnection, ConnectionWrapper {

    override val rawConnection: RawConnection
        get() = delegate

    override suspend fun <R> usePrepared(sql: String, block: (SqlStatement) -> R): R {
        return delegate.prepare(sql).use { block.invoke(it) }
    }

    override suspend fun <R> runWithTransaction(
        transactionMode: TransactionMode,
        block: suspend (SwitchDelegate2) -> R
    ): R {
        return invokeWithTransaction(transactionMode, block)
    }

    override suspend fun inTransaction(): Boolean = delegate.db.inTransaction()

    /**
     * 以指定模式开启事务执行 block，成功后提交；回滚异常时返回其携带的结果
     */
    suspend fun <R> invokeWithTransaction(
        transactionMode: TransactionMode,
        block: suspend (SwitchDelegate2) -> R
    ): R {
        val db = delegate.db
        db.inTransaction()

        when (transactionMode) {
            TransactionMode.DEFERRED -> db.beginDeferredTransaction()
            TransactionMode.IMMEDIATE -> db.beginImmediateTransaction()
            TransactionMode.EXCLUSIVE -> db.beginExclusiveTransaction()
        }

        try {
            // The transaction is marked successful only after the block returns, so any exception
            // other than a rollback leaves it unmarked when it ends.
            val result = block.invoke(SwitchDelegate2(this, 1))
            db.setTransactionSuccessful()
            return result
        } catch (ex: ConnectionPool.RollbackException) {
            // A rollback exception skips marking success and returns the result it carries, with
            // an unchecked cast to R.
            @Suppress("UNCHECKED_CAST")
            return ex.result as R
        } finally {
            db.endTransaction()
            db.inTransaction()
        }
    }
}
