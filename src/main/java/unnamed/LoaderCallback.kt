package unnamed

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

/** Told that a source wants to load more (DelegateHolder for a merged media period). */
fun interface LoaderCallback {
    fun removeListener(wz: MediaBufferSource?)
}

/** One period of a merged media period: its track groups once prepared. */
interface PreparedPeriod {
    val trackGroups: TrackGroupArray

    /** Throws when the period is not prepared yet. */
    fun assertPrepared()
}

/** Told when a merged period is prepared and when it asks to load more. */
interface PeriodCallback {
    fun onPrepared(period: MergedMediaPeriod)

    fun onLoadingRequested(period: MergedMediaPeriod)
}

/** Periods played as one: prepared once every period is, with all their track groups in period order. */
class MergedMediaPeriod(@JvmField val periods: Array<PreparedPeriod>, @JvmField val callback: PeriodCallback) {
    @JvmField
    var pendingCount = periods.size

    @JvmField
    var trackGroups: TrackGroupList? = null
}

/** The track groups of a merged period. */
class TrackGroupList(@JvmField val groups: Array<TrackGroup?>) {
    val length: Int
        get() = groups.size

    fun get(index: Int): TrackGroup? = groups[index]
}

/** What a media buffer source reads into: a buffer and how much of it holds data. */
class LoadRequest(@JvmField val buffer: ByteArray) {
    @JvmField
    var length = 0
}
