/*
 * Builds an analytics bundle from the fragment's current tvId and the episode number, and logs it
 * each time the task runs.
 */
package unnamed

import android.os.Bundle
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment

/**
 * Reports that an episode of the short-play feed started playing.
 */
class PlayedTask(val episodeNum: Int, val fragment: PSShortPlayListFragment) : Runnable {
    override fun run() {
        val bundle = Bundle().apply {
            // A null tvId is sent as an empty string, not as the text "null".
            putString("tvId", "${fragment.tvId ?: ""}")
            putInt("episodeNum", episodeNum)
        }
        AnalyticsManager.getInstance().logEvent("pangle_episode_played", bundle)
    }
}
