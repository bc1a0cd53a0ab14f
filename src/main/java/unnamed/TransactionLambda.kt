/*
 * Runs block on a connection taken from db with the stored read-only flag. It hands that
 * connection's transactor to a RoomTransactionCoroutine built from the same flags, database and
 * block, and returns its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TransactionLambda(
    private val db: SqlDatabase,
    private val isReadOnly: Boolean,
    private val inTransaction: Boolean,
    private val block:(SQLiteConnection)->Any?
) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return db.useConnection(isReadOnly = this@TransactionLambda.isReadOnly) { transactor ->
            RoomTransactionCoroutine(
                this@TransactionLambda.inTransaction,
                this@TransactionLambda.isReadOnly,
                this@TransactionLambda.db,
                block
            ).invoke(transactor)
        }
    }
}
