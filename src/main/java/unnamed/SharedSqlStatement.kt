/*
 * Shares one lazily compiled statement among callers: acquire hands it to one holder at a time and
 * compiles a throwaway statement while it is taken.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSqlStatement(
    val database: SqlDatabase,
) {

    val statement: Lazy<SqlStatement> = lazy { database.compileStatement(createQuery()) }
    val inUse = AtomicBoolean(false)

    abstract fun createQuery(): String

    fun acquire(): SqlStatement {
        database.assertNotMainThread()
        return if (inUse.compareAndSet(false, true)) {
            statement.value
        } else {
            database.compileStatement(createQuery())
        }
    }

    fun release(sqlStatement: SqlStatement) {
        // Statements compiled on contention leave the flag untouched.
        if (sqlStatement === statement.value) {
            inUse.set(false)
        }
    }
}
