/*
 * Performs one of three background jobs chosen by kind, each through the same Callable.call. Kind
 * 0 trims a JournalCache under its lock. Kind 1 runs a BackgroundLoadTask's host loader and always
 * posts the result. Any other kind, which the View constructor picks, renders a weakly held view
 * into a Base64 JPEG string.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.util.Base64
import android.view.View
import androidx.core.os.OperationCanceledException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class ViewSnapshotTask(
    val target: Any,
    val kind: Int
) : Callable<Any?> {

    /**
     * The view is held weakly, so the task does not keep it alive. Its kind value 2 selects the
     * snapshot branch.
     */
    constructor(rootView: View) : this(
        WeakReference(rootView),
        2
    )

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return (target as JournalCache).let { relation ->
                    synchronized(relation) {
                        // A null writer skips all work. After a rebuild the redundant-operation
                        // count is reset to zero.
                        if ((target as JournalCache).writer != null) {
                            (target as JournalCache).trimToSize()
                            if ((target as JournalCache).rebuildRequired()) {
                                (target as JournalCache).rebuildJournal()
                                (target as JournalCache).redundantOpCount = 0
                            }
                        }
                    }
                    null
                }
            }
            1 -> {
                return (target as BackgroundLoadTask).let { loader ->
                    loader.taskInvoked.set(true)
                    var result: Any? = null
                    try {
                        // A priority value of 10 is the Android background thread priority.
                        android.os.Process.setThreadPriority(10)
                        try {
                            result = loader.hostLoader.onLoadInBackground()
                        } catch (e: OperationCanceledException) {
                            // A cancellation is only expected once the task was cancelled
                            if (!loader.cancelled.get()) {
                                // When the task was cancelled, the exception is swallowed and
                                // result stays null.
                                throw e
                            }
                        }
                        Binder.flushPendingCommands()
                    } catch (e: Throwable) {
                        // Any failure marks the loader cancelled before it is rethrown.
                        loader.cancelled.set(true)
                        throw e
                    } finally {
                        // postResult runs on success, on swallowed cancellation and on failure
                        // alike, getting null in the latter two cases.
                        loader.postResult(result)
                    }
                    result
                }
            }
            else -> {
                return run {
                    val view = (target as WeakReference<View?>).get()
                    // A cleared reference or a zero width or height returns an empty string
                    // instead of creating a bitmap.
                    if (view != null && view.width != 0 && view.height != 0) {
                        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                        view.draw(Canvas(bitmap))
                        val stream = ByteArrayOutputStream()
                        // RGB_565 and JPEG quality 10 keep the encoded snapshot small. NO_WRAP
                        // gives one line with no line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                        Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                    } else {
                        ""
                    }
                }
            }
        }
    }

}
