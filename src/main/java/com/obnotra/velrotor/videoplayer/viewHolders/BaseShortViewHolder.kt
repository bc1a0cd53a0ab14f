/*
 * Base for the pages of the short video list: subclasses implement onBind and onPageSelect and may
 * override the progress, playback state, subtitle and unBind hooks, which the base leaves empty or
 * only logs. The adapter wires in the player helper, adapter and listener through
 * setVideoPlayerHelper and the show detail through setVideoDetail. The base also tracks pause and
 * subtitle-loaded flags and sends subtitle feedback to analytics and, when allowed, to a server
 * log.
 */
package com.obnotra.velrotor.videoplayer.viewHolders

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.network.NetRequestManger
import com.velrotor.kt.core.utils.ext.getAppVersionName
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import com.obnotra.velrotor.videoplayer.adapter.VideoPlayListAdapter
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.util.VideoPlayerHelper

import org.json.JSONObject

/**
 *  video item 基类 viewHolder
 */
abstract class BaseShortViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Any argument may be null; each call overwrites all three references.
     */
    fun setVideoPlayerHelper(videoPlayerHelper: VideoPlayerHelper?, adapter: VideoPlayListAdapter?,adapterListener: VideoPlayListAdapter.OnAdapterListener?) {
        this.videoPlayerHelper = videoPlayerHelper
        this.adapter = adapter
        this.onAdapterListener = adapterListener
    }

    var videoPlayerHelper: VideoPlayerHelper? = null

    var onAdapterListener: VideoPlayListAdapter.OnAdapterListener? = null

    var adapter : VideoPlayListAdapter? = null

    var mTvDetail: VoVideInfo? = null

    fun setVideoDetail(videoDetail: VoVideInfo?) {
        this.mTvDetail = videoDetail
    }

    //字幕轨道为空列表或没有字幕轨道时标记字幕加载完成
    open fun loadSubTitle(voVideInfo: VoEpisodeInfo?) {
        // Returns early while the track list is non-empty, and also when textTrack exists but its
        // textTracks is null, because isEmpty() then yields null; the flag is set only for a null
        // episode, a null textTrack or an empty list, and is never cleared here.
        if (voVideInfo?.textTrack !=null && voVideInfo.textTrack?.textTracks?.isEmpty() != true) {
            return
        }
        isLoadSubtitleResult = true
    }

    var isLoadSubtitleResult:Boolean = false

    var isPauseStatus:Boolean = false


    abstract fun onBind(position: Int, data: VoEpisodeInfo?)

    // 页面被选中时调用
    abstract fun onPageSelect(position: Int)

    // 进度更新
    open fun onProgressChanged(position: Int, current: Long, duration: Long) {

    }

    // 播放状态改变
    open fun onPlaybackStateChanged(position: Int, episodeInfo: VoEpisodeInfo, state: PlayState) {
        LogUtils.d(TAG, "onPlaybackStateChanged ---${layoutPosition} == $this")

        // Any state other than PAUSE clears the flag.
        isPauseStatus = state == PlayState.PAUSE

    }

    // 页面被回收时调用
    open fun unBind() {
        LogUtils.d(TAG, "unBind ---${layoutPosition} == $this")

    }

    open fun switchSubtitle() {

    }

    open fun onReportSubtitleEvent() {

    }


    companion object {
        const val TAG = "BaseShortViewHolder"
    }

    /**
     * 上报字幕事件埋点
     */
    open fun ccFeedBackEventReport(bundle: Bundle?) {
        try {
            LogUtils.d("feedBackDialog", bundle.toString())
            // The toast is posted before the bundle is checked, so it appears even for a null
            // bundle or a failing report.
            itemView.postDelayed({
                showFeedbackSuccessToast(this@BaseShortViewHolder)
            }, 200)

            AnalyticsManager.getInstance().logEvent("cc_feedback_event", bundle)

            if (bundle != null) {
                val jsonObject = JSONObject()
                // Bundle keys named eventName, version, timestamp or userPseudoId are overwritten
                // by the fixed fields added below.
                bundle.keySet().forEach {
                    jsonObject.put(it,bundle.get(it))
                }
                jsonObject.put("eventName", "cc_feedback_event")
                //版本
                jsonObject.put("version", getAppVersionName(itemView.context))
                jsonObject.put("timestamp", System.currentTimeMillis())
                jsonObject.put("userPseudoId", FirebaseRemoteConfigManager.getInstance().firebaseUserId)
                LogUtils.d("feedBackDialog", jsonObject.toString())

                // The analytics event above is logged regardless of this remote switch; only the
                // server copy depends on it.
                val canReport = RateConfigManager.getInstance().subtitleLogReport();
                if (canReport) {
                    NetRequestManger.logReport(jsonObject, "subtitle_logreport")
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showFeedbackSuccessToast(holder: BaseShortViewHolder) {
        val tips =
            holder.itemView.context.resources.getString(R.string.video_feed_back_success)
        ToastUtils.show(tips)
    }


}
