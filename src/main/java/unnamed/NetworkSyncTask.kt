/*
 * A Runnable whose job is chosen by kind, with its inputs kept in untyped fields that run casts
 * back to their types. Kind 0 records a sync step, then either syncs the episode or queues a
 * TaskRunnable on the dispatcher, depending on connectivity. Kind 1 reads the player from a
 * reference when it runs and sets the episode with the CURRENT role.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import kotlin.jvm.internal.Ref

/**
 * kind 为 0：检查网络后同步，结束时执行回调；
 * kind 为 1：把剧集交给当前播放器并通知选中位置。
 */
class NetworkSyncTask : Runnable {
    /**
     * Set to 0 or 1 by whichever constructor ran; run treats any value other than 0 like 1.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the NetworkSyncContext for kind 0 and the Ref.ObjectRef holding the player for kind 1.
     */
    @JvmField
    val owner: Any

    @JvmField
    val episodeIndex: Int

    @JvmField
    val episode: Any

    /**
     * Holds a Runnable for kind 0 and an EpisodePlayerHost for kind 1.
     */
    @JvmField
    val callback: Any

    constructor(
        playerRef: Ref.ObjectRef<*>,
        episodeIndex: Int,
        episodeInfo: VoEpisodeInfo,
        host: EpisodePlayerHost
    ) {
        kind = 1
        owner = playerRef
        this.episodeIndex = episodeIndex
        episode = episodeInfo
        callback = host
    }

    constructor(
        owner: NetworkSyncContext,
        episode: EpisodeRequest,
        episodeIndex: Int,
        callback: Runnable
    ) {
        kind = 0
        this.owner = owner
        this.episode = episode
        this.episodeIndex = episodeIndex
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val episode = episode as EpisodeRequest
                val callback = callback as Runnable
                with(owner as NetworkSyncContext) {
                    try {
                        (dispatcher as SyncDispatcherImpl).execute(SyncSourceAction(syncSource, 13))
                        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null when there is no active network, which leads
                        // to the queued branch.
                        val networkInfo = cm.activeNetworkInfo
                        if (networkInfo != null && networkInfo.isConnected) {
                            syncEpisode(episode, episodeIndex)
                        } else {
                            (dispatcher as SyncDispatcherImpl).execute(TaskRunnable(episodeIndex, this, episode))
                        }
                    } catch (e: SynchronizationException) {
                        // Passes the next index and false to the retry handler, so index 4 becomes
                        // 5.
                        retryHandler.retry(episode, episodeIndex + 1, false)
                    } finally {
                        // The callback runs after a sync, after queuing and after a
                        // SynchronizationException; other exceptions still propagate once it has
                        // run.
                        callback.run()
                    }
                }
            }

            else -> {
                // The element is read when run executes, not when the task was built; a null
                // element makes the cast throw.
                val player = (owner as Ref.ObjectRef<*>).element as EpisodePlayer
                val role = PlayerRole.CURRENT
                player.setEpisode(episodeIndex, episode as VoEpisodeInfo, role)
                (callback as EpisodePlayerHost).selectEpisode(episodeIndex)
            }
        }
    }
}
