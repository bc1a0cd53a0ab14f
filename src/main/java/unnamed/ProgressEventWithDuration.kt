package unnamed

import android.os.Bundle
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment

/**
 * Reports how far an auto-played episode of the short-play feed has got (ms of its duration).
 */
class ProgressEventWithDuration(
    val totalMs: Long,
    val currentMs: Long,
    val fragment: PSShortPlayListFragment,
    val episodeNum: Int
) : Runnable {
    override fun run() {
        val bundle = Bundle().apply {
            putString("tvId", "${fragment.tvId ?: ""}")
            putInt("episodeNum", episodeNum)
            putLong("duration", totalMs)
            putLong("position", currentMs)
        }
        AnalyticsManager.getInstance().logEvent("pangle_auto_play_progress", bundle)
    }
}
