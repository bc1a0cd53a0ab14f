/*
 * Drives a vertically paged list of episode, discover and ad rows, and relays player events from
 * VideoPlayerHelper to the view holder at a given layout position. playPosition records which row
 * is current. It controls when progress is written to the play-history database, which analytics
 * events fire, and whether playback moves to the next row after a completion. Call
 * setVideoPlayerHelper, setTvDetail and setOnAdAutoSkipCallback before holders are created,
 * because each holder receives these values only when it is created. updateWithFullData merges a
 * later, fuller episode list into the rows already shown.
 */
package com.obnotra.velrotor.videoplayer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.AnrSuspectTracer
import com.velrotor.kt.core.firebase.RateConfigManager
import com.obnotra.velrotor.home.dialog.StarRatingDialog
import com.velrotor.kt.core.utils.ext.runOnIO
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper
import com.obnotra.velrotor.videoplayer.viewHolders.ADViewHolder
import com.obnotra.velrotor.videoplayer.viewHolders.BaseShortViewHolder
import com.obnotra.velrotor.videoplayer.viewHolders.DiscoverShortListViewHolder
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import kotlin.math.abs

class VideoPlayListAdapter : BaseQuickAdapter<VoEpisodeInfo, BaseShortViewHolder>() {
    /**
     * Stays null until setVideoPlayerHelper is called, and every call through it uses ?., so
     * helper calls before then do nothing.
     */
    private var playerHelper: VideoPlayerHelper? = null
    private var adapterListener: OnAdapterListener? = null
    /**
     * Copied into each holder only in onCreateViewHolder, so holders that already exist keep the
     * value they were given.
     */
    private var tvDetail: VoVideInfo? = null
    /**
     * Kept in a field so the listener can remove itself after the first layout that follows a
     * scroll.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Last progress value written to the database. Writes happen only when progress moves at least
     * 800 ms away from it, and onPageSelect resets it to 0.
     */
    private var lastSavedProgress: Long = 0

    private var prepareFlag = false
    /**
     * Set in onPageSelect only when the selected video row has a bound holder.
     * onPlayerLoadedComplete uses it to measure the wait after selection.
     */
    private var pageSelectTime = 0L
    /**
     * Passed only to ADViewHolder instances created after it is set.
     */
    private var autoSkipAdCallback: ((Int) -> Unit)? = null


    interface OnAdapterListener {
        fun showNodeChoiceDialog()
    }

    /**
     * Call this before any holder is created: onCreateViewHolder hands the helper and the listener
     * to each new holder.
     */
    fun setVideoPlayerHelper(helper: VideoPlayerHelper, listener: OnAdapterListener? = null) {
        this.playerHelper = helper
        this.adapterListener = listener
        helper.setAdapter(this)
    }

    fun setTvDetail(tvDetail: VoVideInfo?) {
        this.tvDetail = tvDetail
    }


    /**
     * Loads subtitles for the row being attached, but only when an item exists at its layout
     * position.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        val item = getItem(position)
        if (item != null) {
            loadSubTitle(position)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getViewHolderForPosition(holder.layoutPosition)?.unBind()
    }

    /**
     * Stays at -1 until the first onPageSelect, so getCurrentPlayVideo falls back to an empty item
     * until then.
     */
    var playPosition = -1
        private set

    /**
     * loading时间
     */
    private val createTime = System.currentTimeMillis()

    /**
     * Scrolls to the last row whose episodeNum equals the argument, or to row 0 when none matches.
     * For example, rows with episodes [1,2,3] and episodeNum 5 give -1, so position 0. The
     * listener is added before scrollToPosition, so the layout caused by the scroll reports the
     * first visible row to the helper.
     */
    fun scrollToCurrentVideo(episodeNum: Int?) {
        val lastIndex = this.items.indexOfLast {
            episodeNum == it.episodeNum
        }
        val position = if (lastIndex in 0..<itemCount) lastIndex else 0
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()

            playerHelper?.onPageSelected(firstVisiblePosition)

            // Removing itself here makes the page-selected report fire once per
            // scrollToCurrentVideo call rather than on every later layout.
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
            layoutChangeListener = null
        }
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
        recyclerView.scrollToPosition(position)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseShortViewHolder {
        // Type 1 gives an episode holder and type 2 a discover holder. Any other itemViewType is
        // treated as an ad.
        val holder = when (viewType) {
            SHORT_ITEM_TYPE ->
                ShortListViewHolder(parent)

            DISCOVER_ITEM_TYPE ->
                DiscoverShortListViewHolder(parent)

            else -> ADViewHolder(parent)
        }
        holder.setVideoDetail(tvDetail)
        holder.setVideoPlayerHelper(playerHelper, this, adapterListener)
        if (holder is ADViewHolder) {
            autoSkipAdCallback?.let {
                holder.setOnAutoSkipAdCallback(it)
            }
        }
        return holder
    }

    /**
     * The row type comes from the item's own itemViewType field, which onCreateViewHolder then
     * maps to a holder class.
     */
    override fun getItemViewType(position: Int, list: List<VoEpisodeInfo>): Int {
        return list[position].itemViewType
    }

    override fun onBindViewHolder(
        holder: BaseShortViewHolder,
        position: Int,
        item: VoEpisodeInfo?
    ) {
        holder.onBind(position, item)
    }

    /**
     * The holder at the old playPosition reports its subtitle event before playPosition moves to
     * the new row. Resetting lastSavedProgress lets the new row's first progress tick be saved
     * once it is 800 ms or more from zero.
     */
    fun onPageSelect(position: Int) {
        AnrSuspectTracer.log("adapter_on_page_select")
        getViewHolderForPosition(playPosition)?.onReportSubtitleEvent()
        playPosition = position
        lastSavedProgress = 0
        val item = getItem(position)
        if (item == null) {
            return
        }
        // The load and player flags and pageSelectTime are reset only when the row is currently
        // bound. Otherwise they keep their earlier values.
        if (getViewHolderForPosition(position) != null) {
            getViewHolderForPosition(position)?.onPageSelect(position)
            // This return also skips logStartPrepare, so non-video rows never log a start.
            if (!item.isVideoItem()) return
            getItem(position)?.isReportLoaded = false
            getItem(position)?.isReportPlayer = false
            pageSelectTime = System.currentTimeMillis()
        }
        if (item.videoType == 1 && item.isVideoItem()) {
            AnalyticsManager.getInstance().logStartPrepare(
                item.tvId.toString(),
                item.episodeNum ?: 0,
                (item.episodeDuration ?: 0).toLong()
            )
        }
    }

    /**
     * Progress within the last 3000 ms is saved as 0, so a finished episode restarts from the
     * beginning. For example, duration 60000 and progress 57500 save 0. The 800 ms threshold
     * limits writes: with 10000 last saved, 10500 is skipped and 10800 is written.
     */
    fun onProgressChanged(position: Int, progress: Long, duration: Long) {
        getViewHolderForPosition(position)?.onProgressChanged(position, progress, duration)
        var saveProcess = progress
        if (duration > 0 && progress >= duration - 3000) {
            saveProcess = 0
        }
        if (abs(saveProcess - lastSavedProgress) >= 800) {
            LogUtils.d(
                "saveProgress",
                "保存播放进度 saveProcess == $saveProcess === pos == $position"
            )
            lastSavedProgress = saveProcess
            val item = getItem(position)
            // Discover rows (videoType 2) are keyed by svId and also store the duration. Every
            // other row is keyed by tvId and episodeNum, and a null item falls back to keys 0.
            if (item?.videoType == 2) {
                runOnIO {
                    appDb.playEpisodeHistoryDao.updatePlayProgressByKeyInt2(
                        item.svId ?: 0,
                        duration.toInt(), saveProcess
                    )
                }
            } else {
                runOnIO {
                    appDb.playEpisodeHistoryDao.updatePlayProgress(
                        item?.tvId ?: 0,
                        item?.episodeNum ?: 0,
                        saveProcess
                    )
                }
            }

        }
    }

    /**
     * Reports once per selection: it runs only for the current row with videoType 1, and
     * onPageSelect clears isReportLoaded on the bound holder's item.
     */
    fun onPlayerLoadedComplete(position: Int) {
        AnrSuspectTracer.log("player_loaded_complete")
        if (position != playPosition) return
        val item = getItem(position) ?: return
        if (item.isReportLoaded == true) return
        if (item.videoType != 1) return
        val loadingTime = System.currentTimeMillis() - createTime
        val pageSelectWaitTime = System.currentTimeMillis() - pageSelectTime
        AnalyticsManager.getInstance().logPrepareComplete(
            item.tvId ?: 0,
            item.episodeNum ?: 0,
            (item.episodeDuration ?: 0).toLong(),
            loadingTime,
            pageSelectWaitTime,
            if (prepareFlag) 1 else 0
        )
        getItem(position)?.isReportLoaded = true
    }

    /**
     * Does nothing unless the row has a bound holder. On COMPLETE it clears saved progress, then
     * either advances or rewinds, and then logs rating and end events.
     */
    fun onPlaybackStateChanged(position: Int, state: PlayState) {
        getViewHolderForPosition(position)?.let { holder ->
            val item = getItem(position) ?: return
            holder.onPlaybackStateChanged(position, item, state)

            if (state == PlayState.COMPLETE) {
                AnrSuspectTracer.log("playback_complete")
                runOnIO {
                    if (item.videoType == 1) {
                        appDb.playEpisodeHistoryDao.updatePlayProgress(
                            item.tvId ?: 0,
                            item.episodeNum ?: 0,
                            0L
                        )
                    } else {
                        appDb.playEpisodeHistoryDao.updatePlayProgressByKeyInt2(
                            item.svId ?: 0,
                            0,
                            0L
                        )
                    }

                }
                // Advances only when a next row exists. With itemCount 5 and position 4, 5 <= 4 is
                // false, so the last row seeks to 0 and pauses instead.
                if (position + 1 <= itemCount - 1) {
                    // Posted to run after the current frame, and skipped if the list has been
                    // detached in the meantime.
                    recyclerView.post {
                        if (recyclerView.isAttachedToWindow)
                            recyclerView.smoothScrollToPosition(position + 1)
                    }

                } else {
                    playerHelper?.seekTo(0L, false)
                    playerHelper?.pauseVideo(true)
                }
                if (item.videoType == 1) {
                    // Once the rating rule says yes, the rating prompt shows.
                    val context = holder.itemView.context
                    RateConfigManager.getInstance()
                        .saveEpisodeComplete(item.tvId, item.episodeNum) { StarRatingDialog(context).show() }
                }
                // playEnd is sent only for the row that is current, so completions from rows that
                // are no longer selected are not counted.
                if (position == playPosition && item.videoType == 1) {
                    AnalyticsManager.getInstance()
                        .playEnd(
                            item.tvId ?: 0,
                            item.episodeNum ?: 0,
                            (item.episodeDuration ?: 0).toLong()
                        )
                }
            }

            // Start events fire only for the current row, as an episode start for type 1 and a
            // discover start for type 2.
            if (
                state == PlayState.START && position == playPosition
            ) {
                if (item.videoType == 1) {
                    AnalyticsManager.getInstance()
                        .logPlayEpisodeStart(
                            item.tvId ?: 0,
                            item.episodeNum ?: 0,
                        )
                }else if (item.videoType == 2){
                    AnalyticsManager.getInstance().logDiscoverPlayStart(item.tvId ?: 0,item.svId ?: 0)
                }
            }
        }
    }

    /**
     * Never returns null: if playPosition is -1 or out of range, a new empty VoEpisodeInfo is
     * returned.
     */
    fun getCurrentPlayVideo(): VoEpisodeInfo {
        return getItem(playPosition) ?: VoEpisodeInfo()
    }

    /**
     * Returns null when the position is not laid out or its holder is not a BaseShortViewHolder.
     * Every holder call in this adapter therefore goes through ?.
     */
    fun getViewHolderForPosition(position: Int): BaseShortViewHolder? {
        return recyclerView.findViewHolderForLayoutPosition(position) as? BaseShortViewHolder
    }

    /**
     * Switches subtitles on the currently playing holder first, then loads them for the requested
     * row.
     */
    fun loadSubTitle(position: Int) {
        LogUtils.d("isLoadSubtitleResult", "loadSubTitle == $position")
        switchSubtitle()
        getViewHolderForPosition(position)?.loadSubTitle(getItem(position))
    }

    fun switchSubtitle() {
        getViewHolderForPosition(playPosition)?.switchSubtitle()
    }

    /**
     * Only episode and discover holders expose a control layout. Ad rows and unbound positions
     * return null.
     */
    fun getControlLayout(position: Int): FrameLayout? {
        val viewHolder = getViewHolderForPosition(position)
        if (viewHolder is ShortListViewHolder) {
            return (getViewHolderForPosition(position) as? ShortListViewHolder)?.binding?.control
        } else if (viewHolder is DiscoverShortListViewHolder) {
            return (getViewHolderForPosition(position) as? DiscoverShortListViewHolder)?.binding?.control
        }
        return null
    }

    /**
     * Same lookup as getControlLayout, returning the video container instead.
     */
    fun getVideoFlContainer(position: Int): ViewGroup? {
        val viewHolder = getViewHolderForPosition(position)
        if (viewHolder is ShortListViewHolder) {
            return (getViewHolderForPosition(position) as? ShortListViewHolder)?.binding?.videoFlContainer
        } else if (viewHolder is DiscoverShortListViewHolder) {
            return (getViewHolderForPosition(position) as? DiscoverShortListViewHolder)?.binding?.videoFlContainer
        }
        return null
    }

    /**
     * Changes the item in place after a bounds check, with no change notification, so a row that
     * is already bound is not rebound by this call.
     */
    fun updateVideoUrl(position: Int, videoUrl: String) {
        if (position >= 0 && position < items.size) {
            val currentItem = items[position]
            currentItem.signPlayUrl = videoUrl
        }
    }

    /**
     * Changes the item in place, with the same bounds check and the same lack of notification as
     * updateVideoUrl.
     */
    fun updateJxDataFiled(
        position: Int,
        jxAppId: String?,
        jxFileId: String?,
        jxSignH265: String?,
        jxSignH264: String?,
        expireTime: Long,
    ) {
        if (position >= 0 && position < items.size) {
            val currentItem = items[position]
            currentItem.jxAppId = jxAppId
            currentItem.jxFileId = jxFileId
            currentItem.jxSignH265 = jxSignH265
            currentItem.jxSignH264 = jxSignH264
            currentItem.expireTime = expireTime
        }
    }

    /**
     * 用完整数据替换当前列表
     */
    fun updateWithFullData(fullEpisodeList: List<VoEpisodeInfo>) {
        // Three cases apply. Equal sizes replace the whole list. A current list shorter than the
        // new one is left unchanged. A longer current list keeps its order, and each video row is
        // swapped for the new item with the same episodeNum.
        if (fullEpisodeList.isEmpty()) return

        AnrSuspectTracer.log("update_full_data")
        // A snapshot, so the background merge does not read the live list and can later be
        // compared with it.
        val currentItems = this.items.toList()
        // The merge runs off the main thread on a snapshot. The list assignment is posted back to
        // the UI thread and skipped if the list changed meanwhile.
        runOnIO {
            val finalList: ArrayList<VoEpisodeInfo>

            if (currentItems.size == fullEpisodeList.size) {
                // 条件1：数量一致，直接用新数据替换
                finalList = ArrayList(fullEpisodeList)
            } else if (currentItems.size <= fullEpisodeList.size) {
                // 现有数量少于传入数量时不更新
                return@runOnIO
            } else {
                // 现有数量多于传入数量：按episodeNum用新数据替换视频条目，其余保持不变
                finalList = ArrayList()

                currentItems.forEach { currentItem ->
                    // 找到对应episodeNum的数据
                    val targetItem = fullEpisodeList.find {
                        // Because currentItem.isVideoItem() is checked, ad rows are never
                        // replaced. If episodeNum repeats in the new list, find takes the first
                        // match. For example, 5 current rows (4 episodes and 1 ad) merged with 4
                        // new episodes replace the 4 episodes and keep the ad in place.
                        it.episodeNum == currentItem.episodeNum && currentItem.isVideoItem()
                    }

                    finalList.add(targetItem ?: currentItem)
                }
            }

            try {
                recyclerView.post {
                    // List equality compares elements with equals, so any change to the rows since
                    // the snapshot drops this merge.
                    if (items != currentItems) return@post
                    postItems(finalList)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    companion object {
        /**
         * Values matched against each item's itemViewType in onCreateViewHolder.
         */
        private const val SHORT_ITEM_TYPE = 1
        private const val DISCOVER_ITEM_TYPE = 2
    }

    private fun postItems(list: ArrayList<VoEpisodeInfo>) {
        items = list
    }

    /**
     * 自动跳过广告回调
     */
    fun setOnAdAutoSkipCallback(callback: (Int) -> Unit) {
        // Affects only ad holders created after this call, since the callback is handed over in
        // onCreateViewHolder.
        autoSkipAdCallback = callback
    }
}
