/*
 * Provides a custom control layer for the short-play SDK player, showing the episode title,
 * description, like and favourite counts and a draggable progress bar over each episode page. The
 * SDK calls bindItemData to fill the view for one episode. The view then registers itself in the
 * owning fragment's overlayViews so that a scale toggle can refresh every bound overlay. Playback
 * pushes progress through setPlayerProgress, but a horizontal drag on the progress area takes over
 * the bar and seeks the fragment's player on release. Clicks and data lookups go through
 * overlayViewListener, which the code casts to PSShortPlayListFragment, so setOverlayViewListener
 * must run before bindItemData for likes, favourites and registration to work.
 */
package com.obnotra.velrotor.videoplayer.widget.pangle

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.Keep
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import org.json.JSONArray
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.dpToPx
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.obnotra.velrotor.videoplayer.databinding.VideoPsOverlayViewBinding
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import unnamed.LogUtil2
import unnamed.NumberFormatUtil
import unnamed.OverlayViewListener
import unnamed.StringResourceIds
import unnamed.TimeUtils
import unnamed.TouchListenerDispatcher
import kotlin.math.abs

/**
 * 自定义控制视图。包含剧类型文本和进度条。
 */
@SuppressLint("ClickableViewAccessibility")
@Keep
class PSCustomOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PSSDK.IControlView {

    /**
     * Set once a drag has moved more than 8 units and more sideways than up or down. While true,
     * setPlayerProgress ignores playback updates so they do not overwrite the drag.
     */
    private var isHorizontalScroll = false
    /**
     * Touch-down coordinates; every move measures its deltas from here, not from the previous
     * move.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * True only if this gesture took over touch handling from the parent, so the release step
     * knows it must restore the parent and seek.
     */
    private var hasInterceptedEvent = false
    /**
     * Bar progress at touch-down; the drag offset is added to this base.
     */
    private var lastProgress = 0
    private var listener: SeekBar.OnSeekBarChangeListener? = null
    private var overlayViewListener: OverlayViewListener? = null
    /**
     * Episode index from bindItemData, and -1 before any bind. The like handler treats it as
     * 1-based and looks up the video list at index - 1.
     */
    private var index = -1
    val binding: VideoPsOverlayViewBinding

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = VideoPsOverlayViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        this.index = -1

        // 禁用原有的SeekBar事件
        binding.playerProgress.seekBar.isEnabled = false
        // User input on the bars is turned off; seeking goes only through the touch dispatcher on
        // the progress container below.
        binding.playerProgress.getDragSeekBar().isEnabled = false
        // Touches on the progress container go to onSeekTouch in the companion.
        binding.videoFlProgress.setOnTouchListener(TouchListenerDispatcher(this, 2))
        // 监听剧标题的点击
        binding.videoTvEpTitle.setOnClickListener { onEpisodeButtonClick(this, it) }
        // The comment button runs the same page switch as the title button.
        binding.tvExpand.setOnClickListener { onCommentButtonClick(this, it) }
        binding.rlLike.setOnClickListener { onLikeClick(this, it) }
        binding.rlFavorite.setOnClickListener { onFavouriteClick(this, it) }
        binding.videoLlEpChoice.setOnClickListener { onEpisodeListClick(this, it) }
        // Toggles the global clear-screen flag shared by every overlay.
        binding.videoBtnScale.setOnClickListener { toggleScaleMode(this, it) }
    }

    override fun bindItemData(
        shortPlayFragment: ShortPlayFragment?,
        shortPlay: ShortPlay?,
        index: Int
    ) {
        // Stored before the lookups below, because updateLikeStatus and onLikeClick both read
        // this.index.
        this.index = index
        val ep: String = context.getString(StringResourceIds.core_video_ep)
        val appContext: Context? = appCxt
        binding.tvExpand.text = appContext?.getString(StringResourceIds.video_expand)
        val desc: String? = shortPlay?.desc?.trim()
        binding.tvVideoDesc.setText(
            "${ep}.${index}" + " | " + desc.orEmpty()
        )
        binding.videoTvEpTitle.setText(shortPlay?.title)
        overlayViewListener?.let {
            // Casts the listener to PSShortPlayListFragment. A listener of any other type would
            // throw ClassCastException here and in every handler below.
            val episodeInfo: VoEpisodeInfo? = (it as PSShortPlayListFragment).episodeInfo(index)
            if (null != episodeInfo) {
                LogUtil2.logDebug("bindItemData", JsonUtils.toJson(episodeInfo).orEmpty())
                // Runs only when the fragment has episode data for this index; otherwise the like
                // views keep their old content.
                updateLikeStatus()
            }
        }
        // Favourite state comes from the series detail, so it is the same for every episode
        // overlay.
        updateCollectStatus()
        // Registering under the index replaces any overlay that was earlier bound to the same
        // episode, so toggleScaleMode refreshes only current views.
        overlayViewListener?.let {
            (it as PSShortPlayListFragment).overlayViews.put(index, this)
        }
        // The episode counter shows the current index over the series total. If shortPlay is null,
        // the total is written as "null".
        binding.videoTvEpNumber.text = "${ep}.${index}" + "/" + "${ep}." + shortPlay?.total
        try {
            // Expects this view to sit in a FrameLayout inside another FrameLayout. The first
            // child of the outer layout then gets a 53 dp bottom margin. Any other nesting throws,
            // and the error is only printed.
            val videoLayout: FrameLayout = parent as FrameLayout
            val rootLayout: FrameLayout = videoLayout.parent as FrameLayout
            (rootLayout.getChildAt(0).layoutParams as FrameLayout.LayoutParams).bottomMargin =
                dpToPx(53)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Applies the current clear-screen flag so a newly bound page matches the others.
        setShowControl()
    }

    override fun getControlViewType(): PSSDK.ControlViewType {
        // Tells the SDK to use this view in place of its built-in controls.
        return PSSDK.ControlViewType.CUSTOM
    }

    fun resetProgress() {
        // 重置进度条到0
        binding.playerProgress.setProgress(0)
    }

    fun setBuffering(buffering: Boolean) {
        binding.playerProgress.setBuffering(buffering)
    }

    fun setOverlayViewListener(overlayViewListener: OverlayViewListener?) {
        this.overlayViewListener = overlayViewListener
    }

    /**
     * Progress appears to be in milliseconds, since the drag code divides it by 1000 to get
     * seconds. A totalProgress of 0 leaves the old max and total label in place, so the bar max is
     * never set to zero.
     */
    fun setPlayerProgress(progress: Int, totalProgress: Int) {
        if (!isHorizontalScroll) {
            binding.playerProgress.setProgress(progress)
            binding.videoTimeCurr.setText(TimeUtils.formatTime(progress))
            if (totalProgress != 0) {
                binding.playerProgress.setMax(totalProgress)
                binding.videoTimeTotal.setText(TimeUtils.formatTime(totalProgress))
            }
        }

    }

    fun setShowControl() {
        // Reads the process-wide HelpUtils flag, so every overlay shows the same mode.
        binding.videoBtnScale.setImageResource(if (!HelpUtils.isClearScreen) R.drawable.video_scale_off else R.drawable.video_scale_on)
        if (HelpUtils.isClearScreen) {
            gone(binding.rlVideoTitle)
            gone(binding.llVideoDesc)
            gone(binding.rlLike)
            gone(binding.rlFavorite)
        } else {
            visible(binding.rlVideoTitle)
            visible(binding.llVideoDesc)
            visible(binding.rlLike)
            visible(binding.rlFavorite)
        }
    }

    /**
     * Does nothing until the fragment's series detail has loaded.
     */
    fun updateCollectStatus() {
        if (overlayViewListener != null) {
            val videoInfoData: VoVideInfo? =
                (overlayViewListener as PSShortPlayListFragment).viewModel.mTvDetail.value
            if (videoInfoData != null) {
                binding.tvFavoriteNum.text =
                    NumberFormatUtil.formatCount(videoInfoData.collectCount)
                binding.ivFavorite.setSelected(
                    if (overlayViewListener != null) {
                        (overlayViewListener as PSShortPlayListFragment).viewModel
                            .mTvDetail.value
                            ?.isCollected ?: false
                    } else false
                )
            }
        }
    }

    /**
     * Missing counts show as 0, and a missing like flag shows as not liked.
     */
    fun updateLikeStatus() {
        if (overlayViewListener != null) {
            val episodeInfo: VoEpisodeInfo? =
                (overlayViewListener as PSShortPlayListFragment).episodeInfo(this.index)
            if (episodeInfo != null) {
                val episodeLike: Int = episodeInfo.episodeLike ?: 0
                binding.tvLikeNum.text =
                    NumberFormatUtil.formatCount(episodeLike)
                binding.ivLike.setSelected(episodeInfo.userLike ?: false)
            }
        }
    }

    /**
     * The handlers are static and take the view, so they reach its private drag state and listener
     * through that parameter.
     */
    companion object {
        /**
         * The drag on the progress area (TouchListenerDispatcher kind 2): a horizontal drag moves the
         * progress and, on release, seeks the short-play fragment there.
         */
        @JvmStatic
        fun onSeekTouch(view: PSCustomOverlayView, v: View?, event: MotionEvent?): Boolean {
            with(view) {
                when (event!!.action) {
                    // Returning true claims the gesture, so later move and up events come to this
                    // listener.
                    MotionEvent.ACTION_DOWN -> {
                        // 记录触摸开始的位置
                        startX = event.x
                        startY = event.y
                        lastProgress = binding.playerProgress.seekBar.progress
                        isHorizontalScroll = false
                        hasInterceptedEvent = false
                        return true
                    }

                    // Example in left-to-right layout: width 1000, max 60000, lastProgress 10000
                    // and deltaX 250 give progressDelta 15000 and newProgress 25000, shown as
                    // 00:25. In right-to-left layout the delta becomes -15000, and 10000 - 15000
                    // is clamped to 0.
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - startX
                        val deltaY = event.y - startY

                        // 如果还没有确定滑动方向
                        if (!isHorizontalScroll && (abs(deltaX) > 8 || abs(deltaY) > 8)) {
                            // A vertical first decision is not final. Later moves check again, so
                            // the gesture can still turn into a horizontal drag.
                            isHorizontalScroll = abs(deltaX) > abs(deltaY)

                            // 如果是水平滑动，立即拦截事件并启用拖动模式
                            if (isHorizontalScroll) {
                                // Drag mode swaps the title for the time labels until release.
                                binding.playerProgress.setDraggingMode(true)
                                binding.videoLlTime.visibility = VISIBLE
                                binding.videoTvEpTitle.visibility = GONE
                                // 阻止父布局拦截事件
                                parent?.requestDisallowInterceptTouchEvent(true)
                                hasInterceptedEvent = true
                            }
                        }

                        // 如果是水平滑动，处理拖动逻辑
                        if (isHorizontalScroll) {
                            // 使用VideoFLProgress控件的宽度来计算进度
                            val containerWidth = binding.videoFlProgress.width
                            var progressDelta =
                                (deltaX / containerWidth * binding.playerProgress.getMax()).toInt()

                            // 处理RTL布局
                            val isRTL = layoutDirection == LAYOUT_DIRECTION_RTL
                            if (isRTL) {
                                progressDelta = -progressDelta
                            }

                            // Clamped to the bar's range, so dragging past either edge stops at 0
                            // or max.
                            val newProgress = (lastProgress + progressDelta).coerceIn(
                                0,
                                binding.playerProgress.getMax()
                            )

                            binding.playerProgress.setProgress(newProgress)

                            // The inner bar has its own max, so the value is clamped again against
                            // that max.
                            val draggingSeekBar =
                                binding.playerProgress.binding.progressBar
                            draggingSeekBar.setProgress(
                                newProgress.coerceIn(
                                    0,
                                    draggingSeekBar.getMax()
                                )
                            )

                            // Forwards the change as user input to listener, if one is set.
                            listener?.onProgressChanged(
                                binding.playerProgress.seekBar,
                                newProgress,
                                true
                            )

                            // Splits milliseconds into minutes and seconds. Minutes are not
                            // wrapped at 60, so 3 725 000 ms shows as 62:05.
                            val seconds: Int = newProgress / 1000
                            val minutes: Int = (seconds / 60)
                            val remainingSeconds: Int = (seconds % 60)
                            binding.videoTimeCurr.text =
                                String.format(
                                    "%02d:%02d",
                                    minutes,
                                    remainingSeconds
                                )
                        }
                        return true
                    }

                    // A cancel is handled like a release, so an interrupted drag still seeks to
                    // where it stopped.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 如果进行了水平滑动，确保提交进度更新并停止拖动模式
                        if (hasInterceptedEvent) {
                            // 恢复事件传递
                            parent?.requestDisallowInterceptTouchEvent(false)
                            // 停止拖动模式并更新进度
                            binding.playerProgress.setDraggingMode(false)
                            binding.videoLlTime.visibility = GONE
                            binding.videoTvEpTitle.visibility = VISIBLE
                            // Reads back the progress the last move left on the bar and applies it
                            // again after dragging mode ends.
                            val finalProgress = binding.playerProgress.seekBar.progress
                            binding.playerProgress.setProgress(finalProgress)

                            // 通知停止拖动
                            listener?.onStopTrackingTouch(binding.playerProgress.seekBar)
                            // 跳转到拖动结束的位置并继续播放
                            overlayViewListener?.let { holder ->
                                val fragment = holder as PSShortPlayListFragment
                                val seekBar = binding.playerProgress.seekBar
                                // The seek is truncated to whole seconds, so 25 999 seeks to 25.
                                val seconds = seekBar.progress / 1000
                                fragment.shortPlayFragment?.setCurrentPlayTimeSeconds(seconds)
                                // Playback resumes after the seek.
                                fragment.shortPlayFragment?.startPlay()
                            }
                        }
                        // 重置状态
                        isHorizontalScroll = false
                        hasInterceptedEvent = false
                        return true
                    }
                }
                return false
            }
        }

        /**
         * 点击下方剧标题按钮时切换ViewPager到第二页
         *
         * @param v 被点击的标题按钮视图
         */
        private fun onEpisodeButtonClick(view: PSCustomOverlayView, v: View) {

            // Switches the player activity's pager to page 1. It assumes the holder's activity is
            // a VideoPlayerActivity; any other activity throws ClassCastException.
            if (view.overlayViewListener != null) {
                val activityHolder =
                    (view.overlayViewListener as PSShortPlayListFragment).activityHolder
                if (activityHolder != null) {
                    val mActivity: VideoPlayerActivity =
                        activityHolder.activity as VideoPlayerActivity
                    mActivity.requireBinding().viewPager.setCurrentItem(1)
                }
            }


        }

        private fun onCommentButtonClick(view: PSCustomOverlayView, v: View) {

            // Same page switch as onEpisodeButtonClick.
            if (view.overlayViewListener != null) {
                val activityHolder =
                    (view.overlayViewListener as PSShortPlayListFragment).activityHolder
                if (activityHolder != null) {
                    val activity: VideoPlayerActivity =
                        activityHolder.activity as VideoPlayerActivity
                    activity.requireBinding().viewPager.setCurrentItem(1)
                }
            }

        }

        // 点赞或取消点赞当前剧集
        private fun onLikeClick(view: PSCustomOverlayView, v: View) {
            if (view.overlayViewListener != null) {
                val index: Int = view.index
                view.overlayViewListener?.let {
                    val fragment = it as PSShortPlayListFragment
                    // Index must be 1 or more, because the video list is read at index - 1. An
                    // index beyond the list throws, and the catch below only prints the error.
                    if (index >= 1) {
                        try {
                            val mediaId = fragment.mediaId
                            if (mediaId != null) {
                                // Reads the fragment's video list directly, not episodeInfo(index)
                                // as updateLikeStatus does.
                                val episodeInfo: VoEpisodeInfo? =
                                    fragment.viewModel.mVideoList
                                        .value?.get(
                                        index - 1
                                    )
                                if (episodeInfo != null) {
                                    val userLike: Boolean? = episodeInfo.userLike
                                    // With no known like state, nothing is sent.
                                    if (userLike != null) {
                                        // If the episode is already liked, this click cancels the
                                        // like: action 2 cancels and action 1 likes, used alike
                                        // for analytics and the request.
                                        val isCancel = userLike
                                        AnalyticsManager.getInstance().logLikeEvent(
                                            if (isCancel) 2 else 1,
                                            episodeInfo.episodeNum ?: 0,
                                            (episodeInfo.tvId?.toString()
                                                ?: "").toString(),
                                            UserManager.getInstance()
                                                .accountId
                                        )
                                        fragment.viewModel
                                            .updateLike(
                                                episodeInfo.mediaSource,
                                                episodeInfo.episodeNum ?: 0,
                                                if (isCancel) 2 else 1
                                            ) { like, episodeNum ->
                                                LogUtil2.logDebug(
                                                    "likeEpisode",
                                                    JsonUtils.toJson(like).orEmpty()
                                                )
                                                // The fragment's likeListener gets the result and
                                                // episode number. This view does not update its own
                                                // like views here.
                                                fragment.likeListener(like, episodeNum)
                                            }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // 收藏或取消收藏当前剧
        private fun onFavouriteClick(view: PSCustomOverlayView, v: View) {
            if (view.overlayViewListener != null) {
                view.overlayViewListener?.let {
                    val fragment = it as PSShortPlayListFragment
                    try {
                        val mediaId = fragment.mediaId
                        if (mediaId != null) {
                            // Converts mediaId to Int; a conversion failure is caught below and
                            // only printed.
                            val mediaIdInt: Int = mediaId.toInt()
                            val videoInfo: VoVideInfo? =
                                fragment.viewModel.mTvDetail.value
                            if (videoInfo != null) {
                                val collect: Boolean = videoInfo.isCollected
                                // The new favourite state is posted on the "FAVOURITE_CHANGE" bus
                                // before the request is sent, so subscribers see it whatever the
                                // request's outcome.
                                LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").post(!collect)
                                // Builds a one-element array holding an object with mediaId and
                                // mediaType.
                                val mediaIds: JSONArray = JSONArray()
                                val mediaJson: JSONObject? = JSONObject()
                                mediaJson?.put("mediaId", mediaIdInt)
                                mediaJson?.put("mediaType", videoInfo.mediaSource)
                                mediaIds.put(mediaJson)
                                // FavoriteViewModel is scoped to the fragment, so repeated clicks
                                // reuse the same instance. The callback only logs the result.
                                ViewModelProvider(fragment)[FavoriteViewModel::class.java].updateFavorite(
                                    mediaIds,
                                    !collect
                                ) { b ->
                                    LogUtil2.logDebug(
                                        "TAG",
                                        "updateFavorite: $b"
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        private fun onEpisodeListClick(view: PSCustomOverlayView, v: View) {

            if (view.overlayViewListener != null) {
                view.overlayViewListener?.let {
                    val fragment = it as PSShortPlayListFragment
                    // Falls back to episode 1 and an empty list when the fragment has no start
                    // index or list yet.
                    val mediaStartIndex: Int = fragment.startIndex ?: 1
                    val episodeList =
                        fragment.viewModel.mVideoList.value
                            ?: mutableListOf()
                    fragment.openEpisodeList(mediaStartIndex, episodeList)
                }
            }
        }

        // 切换画面缩放模式并刷新所有已绑定的控制视图
        private fun toggleScaleMode(view: PSCustomOverlayView, v: View) {
            // Flips the flag first, so each setShowControl below reads the new value.
            HelpUtils.isClearScreen = !HelpUtils.isClearScreen
            view.overlayViewListener?.let {
                val fragment = it as PSShortPlayListFragment
                fragment.overlayViews.apply {
                    // Every overlay registered in the fragment is refreshed, not only the one
                    // tapped. Without a listener, only this view's icon changes.
                    for (i: Int in 0 until this.size()) {
                        this.valueAt(i).setShowControl()
                    }


                }
                fragment.requireActivity() as VideoPlayerActivity

            }
            // Sets the tapped view's icon again, which also covers the case where no listener is
            // set.
            view.binding.videoBtnScale.setImageResource(if (!HelpUtils.isClearScreen) R.drawable.video_scale_off else R.drawable.video_scale_on)

        }
    }
}
