/*
 * Fills the session cache: without init tasks it loads data unforced, otherwise it runs
 * SessionFlushCoroutine on the file source.
 */
package unnamed

class InitTasksRunner(
    val repository: CacheSession,
    initTasksList: List<Any>,
) : BaseTask2() {

    var initTasks: List<Any>? = initTasksList.toList()

    override suspend fun execute() {
        val payload: PayloadItem = if (initTasks.isNullOrEmpty()) {
            repository.loadData(forceLoad = false)
        } else {
            repository.fileSource().runSuspend(SessionFlushCoroutine(repository, this))
        }
        repository.cache.put(payload)
    }
}
