/*
 * Binds one short-video episode to a list item and keeps the item's cover, loading spinner, error
 * panel, playback controls and two subtitle layers in step with the player. onBind loads the
 * cover, places the subtitle layers and wires the seek bar, taps, retry and subtitle-load
 * callbacks. Playback starts only after the subtitle view reports its first load result, and only
 * for the holder at the adapter's play position. After that, onPlaybackStateChanged switches the
 * overlays for each PlayState, and onProgressChanged feeds the current time to the controls and,
 * when the subtitle switch is on, to the subtitles. isLoadSubtitleResult, videoPlayerHelper and
 * adapter are shared with the base holder and the companion click handlers.
 */
package com.obnotra.velrotor.videoplayer.viewHolders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.listener.OnLoadSubtitleListener
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.getScreenHeight
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.invisible
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.databinding.VideoDiscoverPlayerItemViewBinding
import com.obnotra.velrotor.videoplayer.dialog.SubtitleFeedBackDialog
import com.obnotra.velrotor.videoplayer.util.HelpUtils

/**
 * The default binding inflates the item layout against parent without attaching it, so the caller
 * adds the root to the list.
 */
class DiscoverShortListViewHolder(
    parent: ViewGroup,
    val binding: VideoDiscoverPlayerItemViewBinding =
        VideoDiscoverPlayerItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
) : BaseShortViewHolder(binding.root) {

    /**
     * 给视图对象分配数据
     *
     * [position]  当前数据所在索引
     * [info]    当前数据
     */
    override fun onBind(position: Int, info: VoEpisodeInfo?) {
        //设置cover图片
        binding.videoFlLoading.gone()
        binding.videoIvCover.visible()
        ActivityManager.getInstance().application?.let {
            // Glide is bound to the application context, not this view's context. The target size
            // is read from the cover view's width and height at bind time. If there is no
            // application, no cover is loaded, but the cover view stays visible.
            Glide.with(it).load(info?.coverUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(binding.videoIvCover.width, binding.videoIvCover.height)
                .into(binding.videoIvCover)
        }
        val parmas = binding.subtitleView.layoutParams as RelativeLayout.LayoutParams
        // Both bottom margins scale with screen height and are changed in place. For example, a
        // 2000 px screen gives 500 px under the subtitle view and 600 px under the description
        // layout, which puts the description above the subtitles.
        parmas.bottomMargin = (getScreenHeight(appCxt) * 0.25).toInt()
        val subtitleDescLayoutParmas =
            binding.subtitleDescLayout.layoutParams as RelativeLayout.LayoutParams
        subtitleDescLayoutParmas.bottomMargin = (getScreenHeight(appCxt) * 0.30).toInt()

        //ControlView加载当前播放对象
        binding.control.setPlayer()
        binding.control.setVideoInfo(info) {
            showFeedbackDialog(info)
        }

        //进度条监听
        binding.control.setSeekListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {
                    // This runs for every progress change, whether it came from the user or not,
                    // because fromUser is never checked.
                    binding.subtitleView.skipMatchSubtitle = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeking happens once, when the drag is released, not on each step. The bar's
                // progress value is passed to the helper unchanged.
                seekBar ?: return
                val seekBarProgress: Long = seekBar.progress.toLong()
                videoPlayerHelper?.seekTo(seekBarProgress, true)
            }
        })
        binding.videoFlContainer.setOnClickListener {
            onVideoClick(it)
        }
        binding.subtitleView.tag = position
        binding.subtitleView.setOnLoadSubtitleListener(object : OnLoadSubtitleListener {
            override fun getPlayPosition(): Int {
                // Without an adapter this returns -1, which matches no bound position.
                return adapter?.playPosition ?: -1
            }

            override fun onSubtitleLoadResult() {
                // Only the first load result counts. On later loads the flag is already set, so
                // they never restart playback.
                if (!isLoadSubtitleResult) {
                    isLoadSubtitleResult = true
                    LogUtils.d("isLoadSubtitleResult", "$isLoadSubtitleResult === $position")
                    // A holder bound at position 3 while playPosition is 2 only sets the flag. It
                    // can start playback later through a tap in onVideoClick.
                    if (position == adapter?.playPosition) {
                        videoPlayerHelper?.playVideo()
                    }
                }
            }
        })
        binding.btnRetry.setOnClickListener {
            onRetryClick(position, it)
        }
    }

    /**
     * 加载字幕
     */
    override fun loadSubTitle(info: VoEpisodeInfo?) {
        // The base class runs first, so it still runs when info is null. Only the subtitle URLs
        // for the current subtitle language are loaded. The description layer loads only when a
        // description URL exists.
        super.loadSubTitle(info)
        info ?: return
        info.getCurTrackListData(HelpUtils.getSubtitleLanguage())?.let {
            binding.subtitleView.loadSubtitlesWithRace(it.textTrackUrlList)
            it.textTrackDescUrl?.let { descUrl ->
                binding.subtitleDescLayout.loadSubtitle(descUrl)
            }
        }
    }

    /**
     * 监听页面切换
     */
    override fun onPageSelect(position: Int) {

    }

    /**
     * 播放状态监听
     */
    override fun onPlaybackStateChanged(position: Int, episodeInfo: VoEpisodeInfo, state: PlayState) {
        super.onPlaybackStateChanged( position, episodeInfo, state)
         when (state) {
            PlayState.START -> {

            }
            PlayState.PLAYING -> {
                //播放状态
                binding.control.setPlayer()
                binding.videoFlLoading.gone()
                // Reaching PLAYING also clears the error panel left by a failed attempt or a
                // retry.
                if (binding.videoIvCover.isVisible) binding.videoIvCover.gone()
                if (binding.rlErrorLayout.isVisible) binding.rlErrorLayout.gone()
            }
            PlayState.PAUSE -> {
                binding.control.setPause()
                binding.videoFlLoading.gone()
            }
            PlayState.LOADED -> {
                //当视频缓冲完成，隐藏cover
                binding.videoIvCover.gone()
                // While the subtitles are still loading, the spinner stays up after buffering
                // ends. The PLAYING branch hides it.
                if (isLoadSubtitleResult) binding.videoFlLoading.gone()
            }
            PlayState.LOADING -> {
                //加载状态
                binding.videoFlLoading.visible()
            }
            PlayState.COMPLETE -> {
                //播放完成状态
                binding.videoFlLoading.gone()
                //重置进度
                binding.control.resetProgress()
            }
            PlayState.ERROR -> {
                //播放错误状态
                binding.videoFlLoading.gone()
                binding.rlErrorLayout.visible()
            }
            PlayState.IDLE -> {}
        }
    }

    /**
     * 进度监听
     */
    override fun onProgressChanged(position: Int, progress: Long, duration: Long) {
        //ControlView 更新进度
        binding.control.setPlayerProgress(progress.toInt(), duration.toInt())

        //Subtitle 更新进度
        if (HelpUtils.subtitleSwitch) {
            // The item is looked up by the callback's position, not by the position bound in
            // onBind. Progress is passed to the subtitles as a Long, but the controls above
            // receive it truncated to Int.
            val item = adapter?.getItem(position) as VoEpisodeInfo?
            if (item?.originalMediaSource == 1001) {
                binding.subtitleView.updateCurrentTime(progress) //卡拉ok 字幕进度刷新
                binding.subtitleDescLayout.updateCurrentTime(progress) //卡拉ok 字幕进度刷新
            }
        }
    }

    /**
     * 上报字幕未显示事件
     */
    override fun onReportSubtitleEvent() {
        try {
            binding.subtitleView.reportNotShowSubtitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏或显示字幕控件
     */
    override fun switchSubtitle() {
        // invisible keeps the layers' layout space, so switching subtitles off and on does not
        // move other views.
        if (HelpUtils.subtitleSwitch) {
            binding.subtitleView.visible()
            binding.subtitleDescLayout.visible()
        } else {
            binding.subtitleView.invisible()
            binding.subtitleDescLayout.invisible()
        }
    }

    /**
     * 释放资源
     */
    override fun unBind() {
        // Only delegates to the base release.
        super.unBind() //关键点  记得重写
    }

    /**
     * 打开CC字幕问题反馈弹窗
     */
    private fun showFeedbackDialog(info: VoEpisodeInfo?) {
        try {
            val context: Context = binding.root.context
            val subtitleFeedBackDialog = SubtitleFeedBackDialog(context)
            subtitleFeedBackDialog.onFeedBackCallBack = {
                reportFeedback(info, it)
            }
            subtitleFeedBackDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * CC字幕问题反馈
     */
    private fun reportFeedback(info: VoEpisodeInfo?, feedBackType: Int) {
        val ccReportBundle: Bundle
        // A bundle already held by the subtitle view is reused, so feedBackType overwrites any
        // earlier value in it.
        if (binding.subtitleView.ccReportBundle != null) {
            ccReportBundle = binding.subtitleView.ccReportBundle!!
            ccReportBundle.putInt("feedBackType", feedBackType)
        } else {
            val playParams = binding.subtitleView.playBundle
            ccReportBundle = Bundle()
            ccReportBundle.putInt("feedBackType", feedBackType)
            // A null info makes toString return "null", not "0", so that case takes the tvId
            // branch with "null" strings.
            if (info?.episodeNum.toString() == "0") {
                ccReportBundle.putString("svId", info?.svId.toString())
            } else {
                ccReportBundle.putString("tvId", info?.tvId.toString())
                ccReportBundle.putString("videoIndex", info?.episodeNum.toString())
            }
            // playBundle is read at fixed indices: 0 for the current time and 1 for the start
            // time.
            ccReportBundle.putLong("currentTimeMs", playParams[0])
            ccReportBundle.putLong("startPlayTime", playParams[1])
            ccReportBundle.putString("subtitleLanguage", HelpUtils.getSubtitleLanguage())
        }
        ccFeedBackEventReport(ccReportBundle)
    }


    /**
     * These private companion extensions can still be called from the class body, and they read
     * the holder's state through the receiver.
     */
    companion object {
        /**
         * 点击视频：播放中则暂停，否则在字幕加载完成后恢复播放
         */
        @JvmStatic
        private fun DiscoverShortListViewHolder.onVideoClick(view: View) {
            // A tap pauses if the video is playing. Otherwise it resumes only when the subtitles
            // have loaded, and does nothing before that.
            videoPlayerHelper?.run {
                if (playing) {
                    pauseVideo(true)
                } else if (isLoadSubtitleResult) playVideo()
            }
        }

        /**
         * 重试播放
         */
        @JvmStatic
        private fun DiscoverShortListViewHolder.onRetryClick(position: Int, view: View) {
            // The spinner replaces the error panel before the retry is requested, so the PLAYING
            // or ERROR state that follows decides what shows next.
            binding.rlErrorLayout.gone()
            binding.videoFlLoading.visible()
            videoPlayerHelper?.reTryPlayer(position)
        }
    }
}
