package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import com.obnotra.velrotor.videoplayer.databinding.VideoNotificationVideoCoverLayoutBinding
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.visible
import unnamed.AnimationEndListener
import unnamed.Navigator

/**
 * The cover of a video that a referrer or notification points at, over the drama home. It stays
 * hidden until such a video is given; a tap on the cover opens the player at it, the close button
 * fades it out (AnimationEndListener hides it at the end).
 */
class NotificationVideoCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = VideoNotificationVideoCoverLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** True while the view is out of its window. */
    val detached: Boolean get() = !isAttachedToWindow

    init {
        visibility = GONE
        binding.ivClose.setOnClickListener {
            val hide = AlphaAnimation(1f, 0f).apply { duration = 300 }
            hide.setAnimationListener(AnimationEndListener(this, 1))
            startAnimation(hide)
        }
    }

    /** Loads the details of the referrer's video and shows its cover. */
    fun setVideoIdToLoadData(referrer: ReferrerInfo) {
        val tvId = referrer.tvId.toIntOrNull() ?: return
        val mediaSource = referrer.mediaSource.toIntOrNull() ?: 1001
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
            .getTvDetails(tvId, mediaSource, LanguageManager.getInstance().getCurrentLanguage())
            .request(object : FMCallBack<MSApiResponse<TvDetailResult?>>() {
                override fun onSuccess(body: MSApiResponse<TvDetailResult?>?) {
                    val info = body?.dataResult?.tvInfo ?: return
                    Glide.with(this@NotificationVideoCoverLayout).load(info.coverUrl).into(binding.videoCover)
                    binding.videoCover.setOnClickListener {
                        visibility = GONE
                        Navigator.navigateWithParams(
                            "/video_/video/player",
                            "tvId" to tvId,
                            "mediaSource" to mediaSource,
                            "episodeNum" to referrer.episodeNum.coerceAtLeast(1)
                        )
                    }
                    binding.rlCoverLayout.visible()
                    visibility = VISIBLE
                }
            })
    }
}
