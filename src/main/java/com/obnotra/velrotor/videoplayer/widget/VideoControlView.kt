/*
 * A full-screen overlay for the video player. It fills the title, description, tag, and like and
 * collect counts from episode data, shows a play icon when paused, and mirrors the playback
 * position on a custom seek bar. A horizontal drag on the touch layer is handled by the
 * companion's handleTouch. The drag scrubs that bar, swaps the title, description and menu rows
 * for a drag-progress panel, and reports the position to the listener given to setSeekListener.
 * handleTouch, setBuffering and setPlayerProgress share the drag-state fields: a drag blocks
 * incoming playback progress, and buffering ends a drag.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.annotation.Keep

import com.bytedance.sdk.shortplay.R
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

import com.obnotra.velrotor.videoplayer.util.HelpUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

import unnamed.ClickHandler3
import unnamed.Navigator
import unnamed.DrawableIds
import unnamed.NumberFormatUtil
import unnamed.StringResourceIds
import unnamed.TouchListenerDispatcher
import unnamed.VideoControlBinding
import unnamed.hide
import unnamed.invisible
import unnamed.show
import unnamed.toTimeString

/**
 * 播放暂停时中间显示的播放图标
 * 播放器右上角Collect、like、Comment按钮
 * seek bar
 */
@Keep
@SuppressLint("ClickableViewAccessibility")
class VideoControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction; it is public, so callers and the
     * companion reach the child views through it.
     */
    val binding: VideoControlBinding =
        VideoControlBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * When null, a drag still moves the bar, but nobody is told of the new position or the
     * release.
     */
    private var listener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * Set only by setBuffering; while it is true, handleTouch returns false for every event.
     */
    private var isBuffering = false
    /**
     * True from the moment a drag is judged horizontal until release, cancel or buffering;
     * meanwhile setPlayerProgress drops playback updates so they cannot overwrite the dragged
     * position.
     */
    private var isHorizontalScroll = false
    /**
     * Touch-down coordinates; each move measures its offset from these, not from the previous
     * move.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Seek bar progress at touch-down, the base to which each drag offset is added.
     */
    private var lastProgress = 0
    /**
     * Records that the parent was told not to intercept and that the rows were swapped, so only
     * then do release and buffering undo those changes.
     */
    private var hasInterceptedEvent = false

    init {
        // Both bars take no direct touches; their position changes only through playback updates
        // and the viewTouch drag.
        binding.videoSeekBar.seekBar.isEnabled = false
        binding.videoSeekBar.dragSeekBar.isEnabled = false
        // 水平滑动时拖动调整播放进度
        binding.viewTouch.setOnTouchListener(TouchListenerDispatcher(this, 5))
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setSeekListener(listener: SeekBar.OnSeekBarChangeListener) {
        this.listener = listener
    }

    /**
     * Follows the global clear-screen flag; the rows become invisible rather than gone, so they
     * keep their space in the layout.
     */
    fun setShowControl() {
        if (!HelpUtils.isClearScreen) {
            binding.rlVideoTitle.show()
            binding.llVideoDesc.show()
            binding.llVideoMenus.show()
        } else {
            binding.rlVideoTitle.invisible()
            binding.llVideoDesc.invisible()
            binding.llVideoMenus.invisible()
        }
    }

    // 控制是否隐藏中间播放暂停图标
    fun setPlayer() {
        binding.ivPlay.visibility = View.GONE
    }

    /**
     * Shows the play icon, growing from half size about its centre.
     */
    fun setPause() {
        binding.ivPlay.setImageResource(R.drawable.pssdk_icon_play)
        binding.ivPlay.visibility = View.VISIBLE
        ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 20L
            interpolator = DecelerateInterpolator()
            binding.ivPlay.startAnimation(this)
        }
    }

    /**
     * Starting to buffer ends a drag in progress: the parent may intercept again, the drag panel
     * goes and the rows return unless clear-screen is on; no stop callback is sent, so no seek is
     * reported.
     */
    fun setBuffering(buffering: Boolean) {
        isBuffering = buffering
        // 当开始缓冲时，重置状态
        if (buffering) {
            if (hasInterceptedEvent) {
                parent?.requestDisallowInterceptTouchEvent(false)
                binding.llDragProgress.visibility = View.GONE
                if (!HelpUtils.isClearScreen) {
                    binding.rlVideoTitle.visibility = View.VISIBLE
                    binding.llVideoDesc.visibility = View.VISIBLE
                    binding.llVideoMenus.visibility = View.VISIBLE
                }
            }
            binding.videoSeekBar.setDraggingMode(false)
            isHorizontalScroll = false
            hasInterceptedEvent = false
        }
        binding.videoSeekBar.setBuffering(buffering)
    }

    /**
     * Ignored during a horizontal drag. A total of 0 leaves the maximum and the total-time text as
     * they were, so progress can arrive before the duration is known.
     */
    fun setPlayerProgress(progress: Int, totalProgress: Int) {
        if (!isHorizontalScroll) {
            binding.videoSeekBar.setProgress(progress)
            binding.tvCurrentTime.text = progress.toTimeString()
            if (totalProgress != 0) {
                binding.videoSeekBar.setMax(totalProgress)
                binding.tvTotalTime.text = totalProgress.toTimeString()
            }
        }
    }

    /**
     * Counts fall back to 0, and like and collect to unselected, when the episode or its fields
     * are null; the tag is hidden in this variant whatever the data.
     */
    fun setVideoInfo(videoInfoBean: VoEpisodeInfo?, showCCDialogCall: () -> Unit) {
        binding.llWatchVideo.show()
        binding.tvTitle.text = videoInfoBean?.title?.trim()
        binding.tvDesc.text =
            videoInfoBean?.desc?.trim()
        binding.videoSeekBar.setProgress(0)
        //设置收藏点赞评论信息
        binding.ivLike.isSelected = videoInfoBean?.userLike == true
        binding.ivCollect.isSelected = videoInfoBean?.isCollected == true
        binding.tvCollectCount.text = NumberFormatUtil.formatCount(videoInfoBean?.collectCount ?: 0)
        binding.tvLikeCount.text = NumberFormatUtil.formatCount(videoInfoBean?.likeCount ?: 0)
        binding.tvTag.hide()
        if (videoInfoBean != null) {
            // The feedback button is shown or hidden only for non-null info: originalMediaSource
            // 1001 shows it and a tap calls showCCDialogCall; any other value hides it. With null
            // info it keeps its earlier state and listener.
            if (videoInfoBean.originalMediaSource == 1001) {
                binding.flCcFeedBack.show()
                binding.flCcFeedBack.setOnClickListener { _ ->
                    showCCDialogCall()
                }
            } else {
                binding.flCcFeedBack.hide()
            }
        }
        // With null info a tap opens nothing.
        binding.llWatchVideo.setOnClickListener(videoInfoBean?.let { ClickHandler3(it, 28) })
    }

    /**
     * Title, description, collect state, collect count and tag come from the series detail; only
     * the episode number, like state and like count come from the episode. llWatchVideo and its
     * click handler are left untouched.
     */
    fun setVideoInfo(
        videoInfoBean: VoEpisodeInfo?,
        tvDetail: VoVideInfo?,
        showCCDialogCall: () -> Unit
    ) {
        binding.tvTitle.text = tvDetail?.title?.trim()
        val number = context.getString(StringResourceIds.core_video_ep)
        // Built as the resource string, a dot, the episode number, " | " and the trimmed
        // description; a null episode number or description becomes empty text, leaving just ". |
        // " after the resource string.
        binding.tvDesc.text =
            "${number}.${videoInfoBean?.episodeNum ?: ""}${" | "}${tvDetail?.desc?.trim() ?: ""}"
        binding.videoSeekBar.setProgress(0)
        //设置收藏点赞评论信息
        binding.ivLike.isSelected = videoInfoBean?.userLike == true
        binding.ivCollect.isSelected = tvDetail?.isCollected == true
        binding.tvCollectCount.text = NumberFormatUtil.formatCount(tvDetail?.collectCount ?: 0)
        binding.tvLikeCount.text = NumberFormatUtil.formatCount(videoInfoBean?.episodeLike ?: 0)
        // 设置剧集的标签
        binding.tvTag.text = tvDetail?.tagName
        // The tag shows only for a non-empty tagName; tagType 1 picks the hot background, any
        // other value the new one, and a null detail hides it.
        tvDetail?.let {
            val tagName = tvDetail.tagName
            if (tagName != null && tagName.isNotEmpty()) { //设置标签标题
                binding.tvTag.show()
                if (tvDetail.tagType == 1) {
                    binding.tvTag.setBackgroundResource(DrawableIds.core_shape_item_right_hot)
                } else {
                    binding.tvTag.setBackgroundResource(DrawableIds.core_shape_item_right_new)
                }
            } else {
                binding.tvTag.hide()
            }
        } ?: binding.tvTag.hide()

        // mediaSource 为 1001 时显示字幕反馈按钮
        if (videoInfoBean != null) {
            if (videoInfoBean.mediaSource == 1001) {
                binding.flCcFeedBack.show()
                binding.flCcFeedBack.setOnClickListener {
                    showCCDialogCall()
                }
            } else {
                binding.flCcFeedBack.hide()
            }
        }

    }

    /**
     * Zeroes only the seek bar; the time labels keep their text.
     */
    fun resetProgress() {
        binding.videoSeekBar.setProgress(0)
    }

    companion object {
        /**
         * The drag on viewTouch (TouchListenerDispatcher kind 5): a horizontal drag moves the progress
         * and, on release, tells the seek listener; ignored while buffering.
         */
        @JvmStatic
        fun handleTouch(view: VideoControlView, v: View?, event: MotionEvent?): Boolean {
            with(view) {
                    // Returning false leaves the gesture to other handlers; setBuffering has
                    // already reset the drag state.
                    if (isBuffering) return false
                    // A null event throws here.
                    return when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            // The base for the whole gesture is read from the inner seekBar;
                            // returning true keeps the later events of this gesture coming.
                            lastProgress = binding.videoSeekBar.seekBar.progress
                            isHorizontalScroll = false
                            hasInterceptedEvent = false
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = event.x - startX
                            val dy = event.y - startY
                            // Once a move passes 8 px on either axis, the direction is judged; a
                            // mostly vertical move is re-judged on each later move until one
                            // counts as horizontal, after which it stays horizontal until release.
                            if (!isHorizontalScroll && (abs(dx) > 8f || abs(dy) > 8f)) {
                                isHorizontalScroll = abs(dx) > abs(dy)
                                if (isHorizontalScroll) {
                                    binding.videoSeekBar.setDraggingMode(true)
                                    binding.llDragProgress.visibility = View.VISIBLE
                                    binding.rlVideoTitle.visibility = View.INVISIBLE
                                    binding.llVideoDesc.visibility = View.INVISIBLE
                                    binding.llVideoMenus.visibility = View.INVISIBLE
                                    // Keeps the parent from taking over the gesture once it is a
                                    // horizontal drag.
                                    parent?.requestDisallowInterceptTouchEvent(true)
                                    hasInterceptedEvent = true
                                }
                            }
                            if (isHorizontalScroll) {
                                // The touch view's width maps linearly onto the whole range: width
                                // 1000 px, max 60000 and dx 250 give a delta of 15000.
                                val delta = (dx / binding.viewTouch.width * binding.videoSeekBar.max).toInt()
                                // In right-to-left layouts, a rightward drag moves progress
                                // backwards.
                                val offset = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -delta else delta
                                // Kept within 0 and max: from lastProgress 50000, a delta of 15000
                                // gives 60000, not 65000.
                                val newProgress = (lastProgress + offset).coerceIn(0, binding.videoSeekBar.max)
                                binding.videoSeekBar.setProgress(newProgress)
                                val progressBar = binding.videoSeekBar.binding.progressBar
                                // The inner progress bar is clamped to its own maximum, separately
                                // from the seek bar.
                                progressBar.progress = newProgress.coerceIn(0, progressBar.max)
                                // fromUser is true, and this fires on every horizontal move, not
                                // only at release.
                                listener?.onProgressChanged(binding.videoSeekBar.seekBar, newProgress, true)
                                // Progress counts milliseconds here: 75000 becomes 75 s, shown as
                                // 01:15.
                                val totalSeconds = newProgress / 1000
                                val minutes = totalSeconds / 60
                                val seconds = totalSeconds % 60
                                binding.tvCurrentTime.text = String.format("%02d:%02d", minutes, seconds)
                            }
                            true
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // Only a gesture that became a horizontal drag restores the rows and
                            // reports the release; taps and vertical swipes just clear the flags.
                            if (hasInterceptedEvent) {
                                parent?.requestDisallowInterceptTouchEvent(false)
                                binding.videoSeekBar.setDraggingMode(false)
                                binding.llDragProgress.visibility = View.GONE
                                if (!HelpUtils.isClearScreen) {
                                    binding.rlVideoTitle.visibility = View.VISIBLE
                                    binding.llVideoDesc.visibility = View.VISIBLE
                                    binding.llVideoMenus.visibility = View.VISIBLE
                                }
                                // The final position is read back from the seek bar, and
                                // onStopTrackingTouch gets the same SeekBar instance as
                                // onProgressChanged.
                                val progress = binding.videoSeekBar.seekBar.progress
                                binding.videoSeekBar.setProgress(progress)
                                listener?.onStopTrackingTouch(binding.videoSeekBar.seekBar)
                            }
                            isHorizontalScroll = false
                            hasInterceptedEvent = false
                            true
                        }

                        else -> false
                    }
            }
        }

        /** "Watch" on an episode card: opens the player at its drama (ClickHandler3 kind 28 calls it). */
        @JvmStatic
        fun openPlayerOnClick(videoInfoBean: VoEpisodeInfo, view: View) {
            // Both ids are force-unwrapped, so an episode lacking tvId or originalMediaSource
            // throws NullPointerException instead of navigating.
            Navigator.navigateWithParams(
                "/video_/video/player",
                "tvId" to videoInfoBean.tvId!!,
                "mediaSource" to videoInfoBean.originalMediaSource!!
            )
        }
    }
}
