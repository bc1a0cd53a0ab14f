/*
 * Loads a set of ids from cacheRepository inside an immediate transaction, returning an empty set
 * when a transaction is already open or when the query throws SQLException; other exceptions
 * propagate.
 */
package unnamed

import android.database.SQLException

/** 内部lambda */
class IdSetLoadLambda(
    private val cacheRepository: CacheRepository,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: DataScope): Set<Int> {
        return if (scope.inTransaction()) emptySet() else try {
            scope.withTransaction(
                DispatchMode.IMMEDIATE,
                ImmediateLoadLambda(cacheRepository)
            ) as Set<Int>
        } catch (e: SQLException) {
            emptySet()
        }
    }
}
