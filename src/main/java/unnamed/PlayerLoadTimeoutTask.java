/*
 * When run, marks an episode id in the helper's loadingIds set. On the first run for that id only,
 * it may log a load_to_first_frame_timeout_report event carrying player id, tvId, episode number
 * and start time. The event also needs at least 3000 ms since the helper's lastSwitchTime, the
 * CURRENT role and non-null episode info. Every run then passes the id to the helper's fragment
 * when one is set.
 */
package unnamed;

import android.os.Bundle;

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo;
import com.velrotor.kt.core.mvvm.fragment.BaseFragment;
import com.obnotra.velrotor.videoplayer.bean.PlayerRole;

import java.util.HashSet;

public final class PlayerLoadTimeoutTask implements Runnable {
    public final long startTimeMs;
    public final PlayerRole playerRole;
    public final int episodeId;
    public final EpisodePlaybackController loadState;
    public final VideoPlayerHelper tracker;

    public PlayerLoadTimeoutTask(VideoPlayerHelper iVideoPlayerHelperTracker, int episodeId, PlayerRole role, EpisodePlaybackController loadState, long startTimeMs) {
        this.tracker = iVideoPlayerHelperTracker;
        this.episodeId = episodeId;
        this.playerRole = role;
        this.loadState = loadState;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void run() {
        VideoPlayerHelper tracker = this.tracker;
        int episodeId = this.episodeId;
        HashSet<Integer> loadingIds = tracker.loadingIds;
        // The id is added before the other checks, so later runs for it skip the report even if
        // this run logs nothing.
        if (!loadingIds.contains(episodeId)) {
            long timeSinceSwitch = System.currentTimeMillis() - tracker.lastSwitchTime;
            loadingIds.add(episodeId);
            // Example: a last switch at 10000 ms and a run at 12500 ms give 2500, below 3000, so
            // nothing is logged.
            if (timeSinceSwitch >= 3000 && this.playerRole == PlayerRole.CURRENT) {
                TxCloudPlayer txCloudPlayer = this.loadState.player;
                VoEpisodeInfo episodeInfo = txCloudPlayer.episodeInfo;
                if (episodeInfo != null) {
                    Bundle args = new Bundle();
                    args.putInt("playerType", txCloudPlayer.playerId);
                    args.putString("tvId", String.valueOf(episodeInfo.getTvId()));
                    args.putString("videoIndex", String.valueOf(episodeInfo.getEpisodeNum()));
                    args.putLong("beforePrepareRunTime", this.startTimeMs);
                    Analytics.provider.get().logEvent("load_to_first_frame_timeout_report", args);
                }
            }
        }
        BaseFragment fragment = tracker.fragment;
        if (fragment != null) {
            ((ProgressListener) fragment).onEpisodeChecked(episodeId);
        }
    }
}
