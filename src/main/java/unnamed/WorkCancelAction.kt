/*
 * Cancels every unfinished job carrying a tag, plus all work that depends on it, inside one
 * database transaction. It then reschedules through WorkCleanup with the manager's configuration,
 * database and schedulers.
 */
package unnamed

import androidx.work.WorkInfo

class WorkCancelAction(
    private val workManagerImpl: WorkCleanupParams,
    private val tag: String
) : () -> Unit {

    override fun invoke() {
        val workDatabase = workManagerImpl.workDatabase
        workDatabase.runInTransaction { ->
            val dao = workDatabase.workSpecDao()
            val dependencyDao = workDatabase.dependencyDao()

            // Cancels the work if unfinished, then recursively processes dependent work.
            fun cancel(id: String) {
                val state = dao.getState(id)
                // Finished work keeps its state, but its dependents are still visited.
                if (state != null && !state.isFinished) {
                    dao.setState(WorkInfo.State.CANCELLED, id)
                }
                // Recursion follows the dependency chain depth-first, and work reachable from
                // several roots is visited more than once.
                dependencyDao.getDependentWorkIds(id).forEach { dependentId ->
                    cancel(dependentId)
                }
            }

            dao.getUnfinishedWorkWithTag(tag).forEach { id ->
                cancel(id)
            }
        }

        // Rescheduling happens only after the transaction has finished, so the schedulers see the
        // cancelled states.
        WorkCleanup.reschedule(
            workManagerImpl.configuration,
            workManagerImpl.workDatabase,
            workManagerImpl.schedulers
        )
    }
}
