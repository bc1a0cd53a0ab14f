/*
 * Binds one episode page of a paged short-video list: cover, episode label, subtitle layers,
 * control bar and click handlers are set up in onBind, and the shared adapter and player helper
 * from the base holder drive playback. For media source 1001, playback waits for the subtitle load
 * result: the first result starts the video only if this page's bound position equals the
 * adapter's play position, and taps and the LOADED state hold back until then. Player callbacks
 * then flow in through onProgressChanged and onPlaybackStateChanged, which push time into both
 * subtitle views and switch the loading, cover and error overlays. Clear-screen and subtitle
 * visibility live in global HelpUtils flags, so each page re-reads them when bound or selected.
 */
package com.obnotra.velrotor.videoplayer.viewHolders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.listener.OnLoadSubtitleListener
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.getScreenHeight
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.invisible
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.databinding.VideoPlayerItemViewBinding
import com.obnotra.velrotor.videoplayer.dialog.SubtitleFeedBackDialog
import com.obnotra.velrotor.videoplayer.util.HelpUtils

/**
 * Only the parent's context and the parent itself are used, to inflate the item layout without
 * attaching it, so the holder's root is the unattached binding root.
 */
class ShortListViewHolder(
    parent: ViewGroup,
    val binding: VideoPlayerItemViewBinding = VideoPlayerItemViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseShortViewHolder(binding.root) {

    // The SubtitleView drops its listener on detach; a page back from the view cache gets it again.
    private var subtitleListener: OnLoadSubtitleListener? = null

    /**
     * Here b is the adapter position being bound; it is stored as the subtitle view's tag and
     * captured by the listeners to match against adapter playPosition.
     */
    override fun onBind(b: Int, episodeInfo: VoEpisodeInfo?) {
        // Resets the page to its pre-play look: loading hidden and cover shown, until the PLAYING
        // or LOADED state hides the cover.
        gone(binding.videoFlLoading)
        visible(binding.videoIvCover)
        val application = ActivityManager.getInstance().application
        if (application != null) {
            // The cover URL comes from mTvDetail rather than the episode, and nothing is loaded
            // when the application is null.
            Glide.with(application).load(mTvDetail?.coverUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(binding.videoIvCover.width, binding.videoIvCover.height)
                .into(binding.videoIvCover)
        }
        val layoutParamsSubtitle =
            binding.subtitleView.layoutParams as RelativeLayout.LayoutParams
        // Margins scale with screen height; on a 2400 px screen the subtitle sits 600 px and the
        // description 720 px above the bottom, keeping the description above the main subtitle.
        layoutParamsSubtitle.bottomMargin = (getScreenHeight(appCxt) * 0.25).toInt()
        val layoutParamsSubtitleDesc =
            binding.subtitleDescLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParamsSubtitleDesc.bottomMargin = (getScreenHeight(appCxt) * 0.30).toInt()
        binding.control.setPlayer()
        val ep = binding.root.context.getString(com.velrotor.kt.core.R.string.core_video_ep)
        // With an ep string "EP", episode 3 of 80, the text reads "EP.3/EP.80"; a null episode or
        // detail prints as "null" through string concatenation.
        binding.videoTvEpNumber.text = ep + "." + episodeInfo?.episodeNum + "/" + ep + "." + mTvDetail?.episodesCount
        // The trailing lambda is the action the control bar runs to open the subtitle feedback
        // dialog for this episode.
        binding.control.setVideoInfo(episodeInfo, mTvDetail) {
            showSubtitleFeedbackDialog(this, episodeInfo)
        }
        binding.control.setShowControl()
        binding.subtitleView.tag = b
        //加载字幕
        binding.subtitleView.setOnLoadSubtitleListener(object : OnLoadSubtitleListener {
            // Returns -1 when there is no adapter, a position no page can have.
            override fun getPlayPosition(): Int {
                return adapter?.playPosition ?: -1
            }

            override fun onSubtitleLoadResult() {
                // Only the first load result after the flag is cleared counts, and it starts
                // playback only when this page is the one currently playing, so pages loading
                // subtitles off-screen stay idle.
                if (!isLoadSubtitleResult) {
                    isLoadSubtitleResult = true
                    LogUtils.d("isLoadSubtitleResult", "$isLoadSubtitleResult === $b")
                    //播放当前播放的视频
                    if (adapter != null && b == adapter?.playPosition) {
                        videoPlayerHelper?.playVideo()
                    }
                }
            }
        }.also { subtitleListener = it })
        //根据清屏状态设置缩放图标
        binding.videoBtnScale.setImageResource(if (!HelpUtils.isClearScreen) R.drawable.video_scale_off else R.drawable.video_scale_on)
        binding.control.setSeekListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The skip flag is set on every progress change, whether from the user or not,
                // since fromUser is not checked.
                try {
                    binding.subtitleView.setSkipMatchSubtitle(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeking happens only when the thumb is released, not while dragging.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    val progress = seekBar.progress.toLong()
                    videoPlayerHelper?.seekTo(progress, true)
                }
            }
        })
        //单击视频区域、底部操作按钮
        binding.videoFlContainer.setOnClickListener { toggleVideoPlayback(this, episodeInfo, it) }
        binding.videoBtnScale.setOnClickListener { toggleClearScreen(this, it) }
        binding.videoLlEpChoice.setOnClickListener { showEpisodeChoice(this, it) }
        //重试Btn
        binding.btnRetry.setOnClickListener {
            retryPlayback(
                this,
                b,
                it
            )
        }
    }

    /**
     * Handlers take the holder explicitly so the click lambdas in onBind can pass this.
     */
    companion object {
        //剧集反馈字幕
        fun showSubtitleFeedbackDialog(holder: ShortListViewHolder, episodeInfo: VoEpisodeInfo?) {
            try {
                SubtitleFeedBackDialog(holder.binding.root.context).apply {
                    setOnFeedBackCallBack {
                        reportSubtitleFeedback(
                            holder,
                            episodeInfo,
                            it
                        )
                    }
                    show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //剧集反馈字幕---事件上报
        private fun reportSubtitleFeedback(
            holder: ShortListViewHolder,
            episodeInfo: VoEpisodeInfo?,
            feedType: Int
        ) {
            // An existing ccReportBundle is reused and mutated in place by adding feedBackType;
            // otherwise a new bundle is built from the episode and the play-time pair.
            val extMap = if (holder.binding.subtitleView.ccReportBundle != null) {
                holder.binding.subtitleView.ccReportBundle!!.apply {
                    putInt("feedBackType", feedType)
                }
            } else {
                val ccPlayTime = holder.binding.subtitleView.playBundle
                Bundle().apply {
                    putInt("feedBackType", feedType)
                    // Episode number 0 reports svId; any other value, including a null episode
                    // whose number prints as "null", reports tvId and videoIndex, for example tvId
                    // plus "5" for episode 5.
                    if (episodeInfo?.episodeNum.toString() == "0") {
                        putString("svId", episodeInfo?.svId.toString())
                    } else {
                        putString("tvId", episodeInfo?.tvId.toString())
                        putString("videoIndex", episodeInfo?.episodeNum.toString())
                    }
                    putString("subtitleLanguage", HelpUtils.getSubtitleLanguage())
                    // playBundle is read as index 0 for the current time and index 1 for the start
                    // play time.
                    putLong(
                        "currentTimeMs", ccPlayTime[0]
                    )
                    putLong(
                        "startPlayTime", ccPlayTime[1]
                    )
                }
            }
            holder.ccFeedBackEventReport(extMap)
        }

        //单击视频区域：播放/暂停切换，字幕未加载完成时不播放
        private fun toggleVideoPlayback(holder: ShortListViewHolder, episodeInfo: VoEpisodeInfo?, it: View) {
            // A null helper also enters this branch, where the safe call then does nothing.
            if (holder.videoPlayerHelper?.playing != true) {
                val mediaSource = episodeInfo?.mediaSource
                // A tap on a 1001-source video whose subtitles have not loaded is ignored;
                // onSubtitleLoadResult starts it instead.
                if (mediaSource != null && mediaSource.toInt() == 1001 && !holder.isLoadSubtitleResult) {
                    return
                }
                holder.videoPlayerHelper?.playVideo()
            } else {
                holder.videoPlayerHelper?.pauseVideo(true)
            }
        }

        //清屏开关
        private fun toggleClearScreen(holder: ShortListViewHolder, it: View) {
            // The flag is global, so every page shares it; onPageSelect refreshes the icon on the
            // page that becomes visible.
            HelpUtils.isClearScreen = !HelpUtils.isClearScreen
            holder.binding.control.setShowControl()
            holder.binding.videoBtnScale.setImageResource(if (!HelpUtils.isClearScreen) R.drawable.video_scale_off else R.drawable.video_scale_on)
            (holder.binding.root.context as VideoPlayerActivity).showCoinAnimationLayout()
        }

        // 显示剧集选择
        private fun showEpisodeChoice(holder: ShortListViewHolder, it: View) {
            holder.onAdapterListener?.showNodeChoiceDialog()
        }

        //重试
        private fun retryPlayback(holder: ShortListViewHolder, position: Int, it: View) {
            // Shows loading in place of the error layout; a later PLAYING or ERROR state settles
            // which one remains.
            gone(holder.binding.rlErrorLayout)
            visible(holder.binding.videoFlLoading)
            holder.videoPlayerHelper?.reTryPlayer(position)
        }
    }

    /**
     * 查找字幕链接
     * @param info 剧集数据
     */
    override fun loadSubTitle(info: VoEpisodeInfo?) {
        super.loadSubTitle(info)
        // Restores the listener saved in onBind; before any onBind this sets null.
        binding.subtitleView.setOnLoadSubtitleListener(subtitleListener)
        if (info == null) {
            return
        }

        // 根据语言选择加载对应的字幕
        val curTrackList = info.getCurTrackListData(HelpUtils.getSubtitleLanguage())
        if (curTrackList == null) {
            return
        }

        // 加载字幕
        binding.subtitleView.loadSubtitlesWithRace(curTrackList.textTrackUrlList)

        // 使用 DescSubtitleLayout 加载描述字幕
        curTrackList.textTrackDescUrl?.let { descUrl ->
            binding.subtitleDescLayout.loadSubtitle(descUrl)
        }
    }

    /**
     * Re-reads the global clear-screen flag, which may have changed while another page was
     * showing.
     */
    override fun onPageSelect(position: Int) {
        //设置刷新
        binding.control.setShowControl()
        //设置缩放状态
        binding.videoBtnScale.setImageResource(if (!HelpUtils.isClearScreen) R.drawable.video_scale_off else R.drawable.video_scale_on)
    }

    override fun onProgressChanged(
        position: Int,
        currentPosition: Long,
        duration: Long
    ) {
        // Positions are narrowed from Long to Int for the control bar.
        binding.control.setPlayerProgress(currentPosition.toInt(), duration.toInt())
        //数据匹配
        if (HelpUtils.subtitleSwitch) {
            val info = adapter?.getItem(position)
            if (info != null) {
                if (info.mediaSource != null && info.mediaSource?.toInt() == 1001) {
                    binding.subtitleView.updateCurrentTime(currentPosition)
                    // 同时更新描述字幕
                    binding.subtitleDescLayout.updateCurrentTime(currentPosition)
                }
            }
        }
    }

    override fun onPlaybackStateChanged(
        position: Int,
        episodeInfo: VoEpisodeInfo,
        playState: PlayState
    ) {
        super.onPlaybackStateChanged(position, episodeInfo, playState)
        when (playState) {
            //播放中:页面加载完成，隐藏占位图
            PlayState.PLAYING -> {
                binding.control.setPlayer()
                gone(binding.videoFlLoading)
                // Hides the cover and error layout only when shown, so repeated PLAYING callbacks
                // cost nothing.
                if (binding.videoIvCover.visibility == View.VISIBLE) {
                    gone(binding.videoIvCover)
                }
                if (binding.rlErrorLayout.visibility == View.VISIBLE) {
                    gone(binding.rlErrorLayout)
                }
            }
            //暂停：播放->暂停
            PlayState.PAUSE -> {
                binding.control.setPause()
                gone(binding.videoFlLoading)
            }
            //play前准备
            PlayState.LOADED -> {
                gone(binding.videoIvCover)
                val ms = episodeInfo.mediaSource
                // While 1001 subtitles are pending the loading overlay stays up; the PLAYING state
                // that follows onSubtitleLoadResult hides it.
                if (ms != null && ms.toInt() == 1001 && !isLoadSubtitleResult) {
                } else {
                    gone(binding.videoFlLoading)
                }
            }

            //视频播放完成
            PlayState.COMPLETE -> {
                gone(binding.videoFlLoading)
                // Resets the bar after completion so the page is ready for a replay.
                binding.control.resetProgress()
            }
            //loading
            PlayState.LOADING -> {
                visible(binding.videoFlLoading)
            }
            //播放器报错、显示错误布局
            PlayState.ERROR -> {
                // The retry button in this layout calls retryPlayback with the bound position.
                gone(binding.videoFlLoading)
                visible(binding.rlErrorLayout)
            }

            else -> {}
        }
    }

    override fun onReportSubtitleEvent() {
        // Any failure while reporting is printed and swallowed so the caller goes on.
        try {
            binding.subtitleView.reportNotShowSubtitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun switchSubtitle() {
        if (HelpUtils.subtitleSwitch) {
            visible(binding.subtitleView)
            visible(binding.subtitleDescLayout)
        } else {
            // Invisible rather than gone keeps the views' space, so the bottom margins set in
            // onBind still hold when they are shown again.
            invisible(binding.subtitleView)
            invisible(binding.subtitleDescLayout)
        }
    }

    /**
     * Adds nothing beyond the base class cleanup.
     */
    override fun unBind() {
        super.unBind()
    }
}
