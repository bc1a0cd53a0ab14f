package unnamed

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.Deferred
import java.io.Reader
import java.io.Writer
import java.net.URL
import java.util.concurrent.CancellationException

// SwitchDelegate's cases for library internals and for screens that are not in the tree, as small
// types under the names that file uses. The library types it names under other names are aliases.

typealias ActivityResultHandler = ActivityResultCallback<Any?>
typealias ListenerEvent = ListenerSet.Event<Any>
typealias ItemClickListener = OnItemClickListener
typealias QuickAdapter = BaseListAdapter
typealias TrackSet = TrackGroup
typealias SelectionParameters = DefaultTrackSelector.Parameters
typealias QueueKt = Deferred<*>
typealias SuccessCallback = (Any?) -> Any?

/** CallbackToFutureAdapter's resolver under the method name SwitchDelegate implements. */
interface FutureResolver : CallbackToFutureAdapter.Resolver<Any?> {
    fun asListenableFuture(completer: CallbackToFutureAdapter.Completer<Any?>): Any

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any =
        asListenableFuture(completer)
}

/** Hands a finished Deferred's value, failure or cancellation to the future's completer. */
class AtomicCancellationException(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: QueueKt
) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}

/** The track selector's factory of one renderer's candidate tracks. */
interface TrackInfoFactory {
    fun buildTracks(i: Int, trackSet: TrackSet, supports: IntArray): ImmutableList<*>
}

/** One candidate track: its renderer, group and index, the selection parameters and its support. */
class TrackCandidate(
    val rendererIndex: Int,
    val trackGroup: TrackSet,
    val trackIndex: Int,
    val parameters: SelectionParameters,
    val formatSupport: Int
)

/** The playback stats of one session that the analytics events update. */
class MetricsCollector {
    var ioErrorType = 0
    var pendingError: PlaybackException? = null
    var droppedFrames = 0L
    var playedFrames = 0L
}

/** A decoder's counts of dropped and rendered buffers. */
class DecoderStats(val droppedBuffers: Int, val renderedBuffers: Int)

// The log transport's backend: a batch of logs posted to the log server.

class LogBatch

class BackendRequest(val url: URL, val apiKey: String?, val body: LogBatch)

class BackendResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)

interface LogEncoder {
    fun encode(batch: LogBatch, writer: Writer)
}

interface TransportBackend {
    val readTimeout: Int
    val encoder: LogEncoder
}

/** The server's answer: when the next request may come, in ms. */
class LogResponse(val nextRequestMillis: Long) {
    companion object {
        private val next = Regex("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)")

        fun fromJson(reader: Reader): LogResponse =
            LogResponse(next.find(reader.readText())?.groupValues?.get(1)?.toLong() ?: 0L)
    }
}

object TransportLog {
    fun getTag(name: String): String = "TRuntime.$name"

    fun error(e: Throwable, tag: String, message: String) {
        Log.e(getTag(tag), message, e)
    }

    fun debug(tag: String, format: String, arg: Any?) {
        Log.d(getTag(tag), String.format(format, arg))
    }
}

// An activity result that a screen not in the tree waits for (sign-in).

class ActivityResultLogger(val tag: String)

class ResultData(val resultCode: Int, val data: Any?)

interface ResultHost {
    var pendingRequest: Any?

    fun dispatchResult(data: Any?)
}

/** The answer of Play's app-update info request, which UpdateCheckRunnable hands on. */
interface UpdateInfoCallback : (Any?) -> Unit

/** A dropdown text field's end icon (Material's dropdown menu). */
interface DropdownIconDelegate {
    val autoCompleteTextView: AutoCompleteTextView?
    val endIconView: View
}

object TextInputUtils {
    fun isEditable(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL
}

/** A bottom sheet's drag handle; b() expands or collapses the sheet and says whether it did. */
interface BottomSheetDragHandleView {
    fun b(): Boolean
}

// The JOWO SDK's init answer, handed to a listener on the main thread.

fun interface InitListener {
    fun onInitResult(success: Boolean)
}

/** Kind 1 tells the listener the init succeeded, any other kind that it failed. */
class InitResultTask(val listener: InitListener, val kind: Int) : Runnable {
    override fun run() = listener.onInitResult(kind == 1)
}

object UiThread {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler.post(task)
    }
}

// The episode sheet of another version (EpisodeBottomSheetDialog, left out): tabs of 30 episodes
// over the episode grid.

interface EpisodeTabs {
    fun setSelected(position: Int)
}

interface EpisodePanel {
    var isTabClicked: Boolean
    val episodeNumTabAdapter: EpisodeTabs
    val rvEpisodes: RecyclerView
}

/** Scrolls the panel's grid so the episode at position is at the top. */
class ScrollToEpisodeTask(val position: Int, val panel: EpisodePanel, val kind: Int) : Runnable {
    override fun run() {
        (panel.rvEpisodes.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }
}
