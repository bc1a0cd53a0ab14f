package unnamed

import java.util.UUID

class CancelWorkAction (private val workManager: WorkCleanupParams, private val id: UUID) : () -> Unit {
    override fun invoke() {
        val database = workManager.workDatabase
        // Run the database update for this work id in one transaction.
        database.runInTransaction(SwitchRunnable(11, workManager, id))
        // Runs only after the transaction returns. If runInTransaction throws, this call is
        // skipped.
        fv4.b(
            workManager.configuration, workManager.workDatabase,
            workManager.schedulers
        )
    }
}
