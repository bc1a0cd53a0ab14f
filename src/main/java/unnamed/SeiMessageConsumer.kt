package unnamed

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/** Takes one SEI message of a video stream at its presentation time (CallbackAdapter2). */
fun interface SeiMessageConsumer {
    fun onUpdate(j: Long, j2: ParsableByteArray)
}

/** The caption track outputs that SEI messages are written to. */
class SeiOutputHolder(@JvmField val outputs: Array<TrackOutput>)
