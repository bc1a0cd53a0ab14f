/*
 * Waits on owner.liveData.awaitResult() before calling setValue, so the write always follows that
 * wait.
 */
package unnamed

internal class SetValueCoroutine(private val owner: CollectedValue, private val value: Any?) {

    suspend fun run() {
        owner.liveData.awaitResult()
        owner.liveData.setValue(value)
    }
}
