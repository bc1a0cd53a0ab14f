/*
 * Runs a batch of suspending tasks and collects their failures. It first has the source execute a
 * MigrationRunner built from the input list and an empty task list, then runs whatever that list
 * holds, in order.
 */
package unnamed

class CoroutineTaskRunner {
    suspend fun invokeAllSuspending(list: List<suspend () -> Unit>, source: TaskSource) {
        val tasks = ArrayList<suspend () -> Unit>()
        (source as SuspendTaskRunner).execute(MigrationRunner(list, tasks, null))
        // Every task runs even after a failure. The first throwable is rethrown and later ones are
        // attached as suppressed. For example, if tasks 1 and 3 of three fail, task 1's error is
        // thrown with task 3's inside it.
        var error: Throwable? = null
        for (function in tasks) {
            try {
                function()
            } catch (e: Throwable) {
                if (error == null) {
                    error = e
                } else {
                    error.addSuppressed(e)
                }
            }
        }
        if (error != null) {
            throw error
        }
    }
}
