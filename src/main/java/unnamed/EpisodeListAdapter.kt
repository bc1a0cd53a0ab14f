/*
 * Binds VoEpisodeInfo items to one of three holder kinds, chosen by each item's itemViewType, and
 * routes player callbacks to whichever holder is at a given position. Holders are looked up
 * through the RecyclerView by layout position, so events for items that aren't laid out are
 * dropped. Play-state, load and progress events arrive by position. The adapter forwards each one
 * to the holder, queues analytics and progress-save tasks on TaskDispatcher, and when an item
 * completes it either moves on to the next item or restarts the last one. currentPosition decides
 * which events are logged, and lastSavedProgress limits how often progress is saved.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.widget.VideoControlView
import kotlin.math.abs

/**
 * 播放视频列表  adapter
 */
class EpisodeListAdapter : RecyclerAdapter2<VoEpisodeInfo>() {
    /**
     * Current item's position, -1 until assigned; start, end and load analytics fire only for this
     * position, and loadSubtitle hides its holder first.
     */
    var currentPosition = -1

    /**
     * Construction time in ms, from which reportPlayerLoaded measures initEndTime.
     */
    val createTime = System.currentTimeMillis()

    var playerControl: VideoPlayerHelper? = null

    var currentVideo: VoVideInfo? = null

    var episodeListener: EpisodeEventListener? = null

    /**
     * Single value shared by all positions, so the 800 ms save throttle compares across items too.
     */
    var lastSavedProgress = 0L

    var playCallback: ShortListAction? = null

    var layoutChangeListener: LayoutChangeListener? = null

    var loadStartTime = 0L

    override fun getItemViewType2(position: Int, data: MutableList<VoEpisodeInfo>): Int =
        data[position].itemViewType // 从数据中获取视图类型

    override fun onCreateViewHolder2(
        context: Context, listGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 1 and 2 select the two episode holders; every other value gets
        // AdInsertionViewHolder.
        val holder = when (viewType) {
            1 -> VideoEpisodeViewHolder(listGroup)
            2 -> EpisodeViewHolder(listGroup)
            else -> AdInsertionViewHolder(listGroup)
        }
        // Holders capture these adapter fields at creation, so reassigning a field later does not
        // reach existing holders; onAdSkipped is set only on ad holders with a non-null
        // playCallback.
        holder.apply {
            this.videoInfo = currentVideo
            this.player = playerControl
            this.episodeAdapter = this@EpisodeListAdapter
            this.overlayView = episodeListener
            if (holder is AdInsertionViewHolder) {
                playCallback?.let { holder.onAdSkipped = it }
            }
        }
        return holder as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder2(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: VoEpisodeInfo
    ) {
        (holder as BaseShortViewHolder).bindEpisode(position, item)
    }


    fun getVideoControlView(position: Int): VideoControlView? {
        if (getViewHolder(position) is VideoEpisodeViewHolder) {
            return (getViewHolder(position) as? VideoEpisodeViewHolder)?.binding?.videoControlView
        } else if (getViewHolder(position) is EpisodeViewHolder) {
            return (getViewHolder(position) as? EpisodeViewHolder)?.binding?.videoControlView
        }
        return null
    }

    fun getViewHolder(position: Int): BaseShortViewHolder? {
        // Null when no holder is laid out at that position or it is not a BaseShortViewHolder, so
        // callers quietly skip off-screen items.
        return getRecyclerView.findViewHolderForLayoutPosition(position) as? BaseShortViewHolder
    }


    /**
     * 加载字幕
     */
    fun loadSubtitle(position: Int) {
        LogUtil.logDebug("isLoadSubtitleResult", "loadSubTitle == $position")
        // Hides the current item's holder before the new position checks its text tracks; an
        // out-of-range position passes null.
        getViewHolder(currentPosition)?.onHide()
        getViewHolder(position)?.checkTextTracks(dataList.getOrNull(position))
    }

    fun onPlayStateChanged(pos: Int, state: PlayState) {
        val holder = getViewHolder(pos) ?: return
        val curVideo = dataList.getOrNull(pos) ?: return
        holder.onPlaybackStateChanged(pos, curVideo, state)

        if (state == PlayState.COMPLETE) {
            // 埋点,播放一集完成
            TaskDispatcher.execute(HelperState("playback_complete", 1))
            TaskDispatcher.execute(HelperState(curVideo, 24))

            // True while a next item exists: with itemCount 5, pos 3 posts a scroll and pos 4
            // seeks back to 0 and plays again.
            if (pos + 1 <= itemCount - 1) {
                getRecyclerView.post { scrollToPosition(pos, true) }
            } else {//也滑到了最后一个，那就直接循环播放
                playerControl?.seekCurrent(positionMs = 0, shouldPlayWhenReady = false)
                playerControl?.setPlayWhenReady(ready = true)
            }
            if (curVideo.videoType == 1) {
                RateConfigManager.getAppRateClickIndex()
                val tvId = curVideo.tvId
                val episodeNum = curVideo.episodeNum
                if (tvId != null && episodeNum != null) {
                    TaskDispatcher.execute(
                        RatePlayEpisodeAction(
                            7,
                            tvId,
                            episodeNum
                        )
                    )
                }

                // Logged only for the current position, with 0 for a missing id, episode number or
                // duration.
                if (pos == currentPosition) {
                    AnalyticsHolder.loggerInstance.logPlayEnd(
                        curVideo.tvId ?: 0,
                        curVideo.episodeNum ?: 0,
                        curVideo.episodeDuration ?: 0
                    )
                }
            }
        }

        if (state == PlayState.START && pos == currentPosition) {
            //开始播放后上报短剧播放开始
            if (curVideo.videoType == 1) {
                AnalyticsHolder.loggerInstance.logPlayEpisodeStart(
                    curVideo.tvId ?: 0,
                    curVideo.episodeNum ?: 0
                )
            } else if (curVideo.videoType == 2) {
                val bundle = Bundle()
                bundle.putInt("tvId", curVideo.tvId ?: 0)
                bundle.putInt("svId", curVideo.svId ?: 0)
                AnalyticsHolder.loggerInstance.logEvent("play_discover", bundle)
            }
        }

    }


    fun reportPlayerLoaded(position: Int) {
        TaskDispatcher.execute(HelperState("player_loaded_complete", 1))
        if (position == currentPosition) {
            val video = dataList.getOrNull(position) ?: return
            if (video.isReportLoaded != true && video.videoType == 1) {
                // Both values are in ms; isReportLoaded, set below, makes play_onload_end fire
                // once per item.
                val initEndTime = System.currentTimeMillis() - createTime
                val loadEndTime = System.currentTimeMillis() - loadStartTime


                val bundle = Bundle()
                bundle.putInt("tvId", video.tvId ?: 0)
                bundle.putInt("videoIndex", video.episodeNum ?: 0)
                bundle.putLong("videoDuration", video.episodeDuration?.toLong() ?: 0L)
                bundle.putLong("initEndTime", initEndTime)
                bundle.putLong("loadEndTime", loadEndTime)
                bundle.putInt("isFirstEnter", 0)
                AnalyticsHolder.loggerInstance.logEvent("play_onload_end", bundle)

                dataList.getOrNull(position)?.isReportLoaded = true
            }
        }
    }

    fun onProgress(position: Int, progress: Long, duration: Long) {
        getViewHolder(position)?.onProgressChanged(position, progress, duration)
        // In the last 3000 ms the saved value is 0 (duration 60000, progress 57500 saves 0); a
        // duration of 0 or less never does this. A save happens only when the value moves at least
        // 800 from the last save in either direction: last 10000, progress 10500 skips, 10800
        // saves.
        val saveProcess = if (duration > 0 && progress >= duration - 3000) 0L else progress
        //保证每800毫秒保存一次
        if (abs(saveProcess - lastSavedProgress) >= 800) {
            LogUtil.logDebug("saveProgress", "保存播放进度 saveProcess == $saveProcess === pos == $position")
            lastSavedProgress = saveProcess
            val curVideo = dataList.getOrNull(position)
            // videoType 2 also passes the duration; any other type, or a position outside
            // dataList, uses ProgressEvent.
            if (curVideo?.videoType == 2) {
                TaskDispatcher.execute(
                    ProgressEventWithDuration(
                        this,
                        position,
                        duration,
                        saveProcess
                    )
                )
            } else {
                TaskDispatcher.execute(ProgressEvent(this, position, saveProcess))
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // Runs only when the layout position maps to an item in dataList.
        dataList.getOrNull(position)?.let {
            loadSubtitle(position)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Unbinds only if looking the position up again through the RecyclerView yields a
        // BaseShortViewHolder.
        getViewHolder(holder.layoutPosition)?.unbind()
    }

    /**
     * 滚动到指定集数
     */
    fun scrollToEpisode(episodeNum: Int?) {
        // Picks the last matching item; a null argument matches items with a null episodeNum, and
        // a miss gives -1, which becomes 0. Each call adds a new LayoutChangeListener and keeps
        // only the latest one in layoutChangeListener.
        dataList.indexOfLast { it.episodeNum == episodeNum }.also { index ->
            getRecyclerView.addOnLayoutChangeListener(
                LayoutChangeListener(this, 3).also { layoutChangeListener = it }
            )
            getRecyclerView.scrollToPosition(index.takeIf { it in 0..<this.itemCount } ?: 0)
        }
    }

}
