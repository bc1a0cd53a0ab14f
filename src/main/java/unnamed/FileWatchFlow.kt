/*
 * Turns changes to one file into a Flow of Unit signals, starting with one immediate signal. Each
 * collection adds a callback to a shared registry entry for the parent directory, keyed by its
 * canonical path and guarded by FileObserverRegistry.lock, and the first callback on an entry
 * starts it. Closing the flow calls dispose on a RegistrationHandle.
 */
package unnamed

import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.runBlocking

class FileWatchFlow(
    private val file: File
) {

    fun flow(): Flow<Unit> = channelFlow {
        val callback = FileWatchCallback(file, this)

        // Throws if the file has no parent directory.
        val parentFile = file.parentFile!!
        val parentKey = parentFile.canonicalFile.path

        synchronized(FileObserverRegistry.lock) {
            val registration = FileObserverRegistry.registry.getOrPut(parentKey) {
                FileObserverRegistry(parentKey)
            }
            registration.callbacks += callback
            if (registration.callbacks.size == 1) {
                registration.startWatching()
            }
        }

        val disposeListener = RegistrationHandle(1, parentKey, callback)
        send(Unit)
        awaitClose(FileWatchDisposeAction(disposeListener))
    }

    private class FileWatchCallback(
        private val file: File,
        private val channel: ProducerScope<Unit>
    ) : (String?) -> Unit {

        override fun invoke(pathname: String?) {
            // Events for other names in the same directory are ignored.
            if (pathname == file.name) {
                val result = channel.trySend(Unit)
                // On a full buffer the calling thread blocks until the send fits; runCatching
                // drops a failed send, such as one to a closed channel.
                if (result.isFailure) {
                    // 缓冲区已满时阻塞直到发送完成
                    runBlocking(EmptyCoroutineContext) {
                        runCatching { channel.send(Unit) }
                    }
                }
            }
        }
    }

    private class FileWatchDisposeAction(private val disposeListener: DisposeListener) : () -> Unit {

        override fun invoke() {
            disposeListener.dispose()
        }
    }
}
