package unnamed

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** An audio renderer's events, posted to its listener on the handler's thread. */
class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)

/** The audio renderer whose sink errors DelegateHolder reports. */
class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher)

/** One audio event delivered to the dispatcher's listener; kind 8 is an audio sink error. */
class EventTask(
    @JvmField val dispatcher: EventDispatcher,
    @JvmField val error: Exception?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 8 && error != null) {
            dispatcher.listener?.onAudioSinkError(error)
        }
    }
}
