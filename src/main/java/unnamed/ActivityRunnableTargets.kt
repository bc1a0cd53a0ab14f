package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.View
import androidx.core.provider.FontsContractCompat
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.Player
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.Executor

// The small types that ActivityRunnable's library cases are cast to, with the members they use.

/** A serial executor's queue: its tasks run one after another ([task] drains it, kind 6). */
class TaskQueueHolder(val executor: Executor) {
    val queue = java.util.ArrayDeque<Runnable>()
    var running = false
    val task: Runnable = ActivityRunnable(this, 6)
}

/** A bandwidth meter's network listener (kind 12): the meter, weakly held, and the network type. */
class WeakRefHolder(val ref: WeakReference<DefaultBandwidthMeter>, val counter: NetworkTypeObserver)

/** Loads an emoji font (kind 0): its font is fetched, made a typeface and handed to [listener]. */
abstract class FontLoadTask(val context: Context) {
    val lock = Any()
    var listener: Listener? = null

    abstract fun fetchFontInfo(): FontsContractCompat.FontInfo

    abstract fun finish()

    interface Listener {
        fun onLoaded(repo: MetadataRepo)
        fun onFailed(e: Throwable)
    }
}

/** A loaded emoji font (emoji2's MetadataRepo, not served): its typeface and its mapped file. */
class MetadataRepo(val typeface: Typeface, val metadata: ByteBuffer)

/** A counter raised by kind 3. */
class CounterHolder {
    var count = 0
}

/** Network traffic logged (kind 5): [snapshot] written to the sink's writer under its tag. */
interface TrafficInfoLogger {
    val sink: TrafficSink

    fun snapshot(): Any
}

class TrafficSink(val writer: TrafficWriter, val tag: String)

fun interface TrafficWriter {
    fun write(tag: String, info: Any)
}

/** A task cancelled by kind 7. */
fun interface CancelableTask {
    fun cancel(reason: Any?)
}

/** A view whose controls kind 11 shows. */
fun interface ControlHost {
    fun setControlsVisible(visible: Boolean)
}

/** The app's lifecycle as its activities pause and stop (kind 17). */
class LifecycleTask(val owner: LifecycleRegistry) {
    var count = 0
    var limit = 0
    var paused = false
    var stopped = false
}

/** A side sheet settling towards [target] (kind 24); state 2 is settling. */
abstract class SideSheetTask(val dragHelper: ViewDragHelper?, val target: Int) {
    var scheduled = false
    var state = 0

    abstract fun settle(target: Int)

    abstract fun applyState(target: Int)
}

/** A video surface and the players drawing on it (kind 26 releases it). */
class SurfaceHolder {
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    val listeners = ArrayList<SurfaceListener>()
}

class SurfaceListener(val player: Player)

/** A view that kind 28's default removes from its parent. */
class ViewHolderTask(val view: View)
